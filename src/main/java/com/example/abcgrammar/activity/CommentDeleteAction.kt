/*
 * Deletes one comment by id on the IO dispatcher, then reloads the fragment's list on success or
 * shows a toast on failure.
 */
package com.example.abcgrammar.activity

import android.widget.Toast
import com.example.abcgrammar.activity.network.RetrofitClient
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 删除评论，成功后刷新列表
 */
class CommentDeleteAction(
    private val fragment: CommentFragment,
    private val commentId: Int
) {
    /**
     * Call from a coroutine on the main thread: after withContext the toast and loadList run on
     * the caller's dispatcher, and requireContext needs the fragment attached.
     */
    suspend fun delete() {
        try {
            val resp = withContext(Dispatchers.IO) {
                RetrofitClient.apiService.deleteComment(commentId)
            }
            if (resp.status == "success") {
                fragment.loadList(false)
            } else {
                Toast.makeText(fragment.requireContext(), "删除失败", Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Toast.makeText(fragment.requireContext(), "删除出错：${e.message}", Toast.LENGTH_SHORT).show()
        }
    }
}
