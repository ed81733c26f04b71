/*
 * Sends a like request for one comment and applies the returned liked flag and count to the
 * fragment, or shows a short toast on failure.
 */
package com.example.abcgrammar.activity

import android.widget.Toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LikeCoroutine(
    private val fragment: CommentFragment,
    private val commentId: Int
) {
    suspend operator fun invoke() {
        try {
            // Only the request runs on IO, and the UI work below resumes on the calling
            // dispatcher.
            val response = withContext(Dispatchers.IO) {
                LikeRequestCoroutine(commentId).invoke()
            }

            if (response.status == "success" && response.data != null) {
                fragment.applyLike(commentId, response.data.liked, response.data.likeCount)
            } else {
                Toast.makeText(
                    fragment.requireContext(),
                    "操作失败",
                    Toast.LENGTH_SHORT
                ).show()
            }
        } catch (e: Exception) {
            // Exceptions are reported as a toast with their message rather than rethrown.
            Toast.makeText(
                fragment.requireContext(),
                "操作出错：${e.message}",
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
