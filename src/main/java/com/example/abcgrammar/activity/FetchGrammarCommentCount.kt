/*
 * Fetches the comment count for the fragment's grammarId on an IO thread and, back on the main
 * thread, writes it into the comment entry label; a non-success status or any exception leaves the
 * label unchanged.
 */
package com.example.abcgrammar.activity

import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.example.abcgrammar.activity.network.RetrofitClient
import com.tiantianbdc.word.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun GrammarDetailFragment.fetchCommentCount() {
    lifecycleScope.launch {
        try {
            // 子线程拿数据
            val response = withContext(Dispatchers.IO) {
                val service = RetrofitClient.apiService
                service.getCommentCount(2, grammarId)
            }

            // 主线程更新 UI
            if (view == null) return@launch
            if (response.status == "success") {
                // A missing data or count becomes 0, which shows the bare label; a count of 3
                // shows 评论区(3).
                val count = response.data?.count ?: 0L
                requireView().findViewById<TextView>(R.id.tv_gcomment_entry).text =
                    if (count > 0L) "评论区($count)" else "评论区"
            }
        } catch (e: Exception) {
            // 获取失败时不更新评论数
        }
    }
}
