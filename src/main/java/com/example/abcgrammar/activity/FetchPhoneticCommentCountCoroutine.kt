/*
 * Fetches a word's comment count on the IO dispatcher and writes it into the phonetic-learn
 * comment label. Any exception, from the request or from the view lookup, is only logged.
 */
package com.example.abcgrammar.activity

import android.util.Log
import android.widget.TextView
import com.example.abcgrammar.activity.network.CommentCountResponse
import com.example.abcgrammar.activity.network.RetrofitClient
import com.tiantianbdc.word.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FetchPhoneticCommentCountCoroutine(
    private val fragment: PhoneticLearnFragment,
    private val wordId: Int
) {
    suspend fun run() {
        try {
            val resp = withContext(Dispatchers.IO) {
                FetchCommentResponseCoroutine(wordId).run()
            }
            // Skips the update when the fragment was detached during the request, since
            // requireView would then fail.
            if (!fragment.isAdded) return@run
            // Any status other than "success" leaves the label unchanged.
            if (resp.status == "success") {
                // A missing data or count becomes 0. For example, a count of 3 shows "评论区 (3)",
                // while 0 shows just "评论区".
                val cnt = resp.data?.count ?: 0L
                fragment.requireView().findViewById<TextView>(R.id.tv_phonetic_learn_comment).text =
                    if (cnt > 0) "评论区 ($cnt)" else "评论区"
            }
        } catch (e: Exception) {
            Log.e("PhoneticLearn", "评论数获取失败：${e.message}")
        }
    }

    class FetchCommentResponseCoroutine(private val wordId: Int) {
        suspend fun run(): CommentCountResponse {
            return RetrofitClient.getApiService().getCommentCount(3, wordId)
        }
    }
}
