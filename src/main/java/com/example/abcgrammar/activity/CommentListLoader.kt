/*
 * Loads the first page of comments for the fragment's target and shows them in its list. loadList
 * checks connectivity and optionally shows the progress bar. It then runs the nested fetcher's
 * network call on the IO dispatcher. Back on the calling context, it replaces the fragment's
 * comments, refreshes the adapter and toggles the empty label. Any exception hides the progress
 * bar and shows a toast with its message.
 */
package com.example.abcgrammar.activity

import android.view.View
import android.widget.TextView
import android.widget.Toast

import com.example.abcgrammar.activity.network.CommentListResponse
import com.example.abcgrammar.activity.network.RetrofitClient

import com.tiantianbdc.word.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CommentListLoader(private val fragment: CommentFragment, private val showProgress: Boolean) {
    class CommentListFetcher(private val fragment: CommentFragment) {
        suspend fun fetch(): CommentListResponse {
            // Always requests page 1 with 20 items, so at most the first 20 comments for the
            // target are loaded.
            return RetrofitClient.getApiService().getCommentList(fragment.targetType, fragment.targetId, 1, 20)
        }
    }

    suspend fun loadList() {
        try {
            // When offline, this hides the progress bar and returns before any request is made.
            if (!RetrofitClient.hasInternet(fragment.requireContext())) {
                Toast.makeText(fragment.requireContext(), "网络不可用", Toast.LENGTH_SHORT).show()
                fragment.requireView().findViewById<android.widget.ProgressBar>(R.id.comment_progress).visibility = View.GONE
                return
            }

            if (showProgress) {
                fragment.requireView().findViewById<android.widget.ProgressBar>(R.id.comment_progress).visibility = View.VISIBLE
            }

            val fetcher = CommentListFetcher(fragment)
            val response = withContext(Dispatchers.IO) {
                fetcher.fetch()
            }

            // The progress bar is hidden before the status check, so it disappears on both success
            // and failure.
            fragment.requireView().findViewById<android.widget.ProgressBar>(R.id.comment_progress).visibility = View.GONE

            if (response.status == "success") {
                // Clearing before addAll replaces the list rather than appending to it; a null
                // data or list leaves it empty, which makes the empty label visible.
                fragment.comments.clear()
                fragment.comments.addAll(response.data?.list ?: emptyList())
                fragment.adapter.notifyDataSetChanged()
                fragment.requireView().findViewById<TextView>(R.id.comment_empty).visibility =
                    if (fragment.comments.isEmpty()) View.VISIBLE else View.GONE
            } else {
                Toast.makeText(fragment.requireContext(), "评论加载失败", Toast.LENGTH_SHORT).show()
            }

        } catch (e: Exception) {
            fragment.requireView().findViewById<android.widget.ProgressBar>(R.id.comment_progress).visibility = View.GONE
            Toast.makeText(fragment.requireContext(), "加载出错：${e.message}", Toast.LENGTH_SHORT).show()
        }
    }
}
