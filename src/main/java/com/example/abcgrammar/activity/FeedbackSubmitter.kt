/*
 * Posts a user's feedback about a word to the server and reports the outcome with a Toast. The
 * dialog is dismissed only when the server answers success. Without a word, the chapter and
 * section ids are sent as null and the book id falls back to the fragment's bookPickerValue. On a
 * failed status or an exception the dialog stays open, so the user can submit again.
 */
package com.example.abcgrammar.activity

import android.app.Dialog
import android.widget.Toast
import com.example.abcgrammar.activity.db.CacheWord
import com.example.abcgrammar.activity.network.RetrofitClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 反馈提交器
 * 负责将用户的反馈信息上传到服务器
 */
class FeedbackSubmitter(
    private val dialog: Dialog,
    private val fragment: wordFragment,
    private val word: CacheWord?,
    private val feedbackType: Int,
    private val feedbackContent: String
) {

    suspend fun submit() {
        try {
            val response = withContext(Dispatchers.IO) {
                val apiService = RetrofitClient.apiService
                apiService.postFeedback(
                    word?.chapterId,
                    word?.sectionId,
                    word?.bookId ?: fragment.bookPickerValue,
                    feedbackType,
                    feedbackContent
                )
            }

            if (response.status == "success") {
                dialog.dismiss()
                Toast.makeText(fragment.context, "感谢反馈，我们会尽快处理", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(fragment.context, "提交失败，请重试", Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            // The exception's toString is shown to the user as the error text.
            Toast.makeText(fragment.context, "提交出错：${e}", Toast.LENGTH_SHORT).show()
        }
    }
}
