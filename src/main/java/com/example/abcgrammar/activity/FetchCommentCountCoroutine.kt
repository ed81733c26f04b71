/*
 * Fetches the comment count for a collocation off the main thread and writes it into the
 * fragment's comment label.
 */
package com.example.abcgrammar.activity

import android.util.Log
import android.widget.TextView
import com.example.abcgrammar.activity.db.CollocationCache
import com.tiantianbdc.word.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// 获取评论总数
// 用法：丢一个异步请求到后台，等请求真正拿到服务器返回的数据后再上屏

internal suspend fun fetchCommentCountCoroutine(fragment: CollocationLearnFragment, cache: CollocationCache) {
    // Any failure, including a network error, is only logged and leaves the label unchanged.
    try {
        val response = withContext(Dispatchers.IO) {
            fetchCommentCountRequestCoroutine(cache)
        }

        // The fragment may have been detached while the request ran, and its views must not be
        // touched then.
        if (!fragment.isAdded) return

        if (response.status == "success") {
            val count = response.data?.count ?: 0L
            val tvCount = fragment.getCachedView(R.id.tv_col_learn_comment) as TextView
            // A zero or missing count shows the plain label with no number.
            tvCount.text = if (count > 0) "评论区 ($count)" else "评论区"
        }
    } catch (e: Exception) {
        Log.e(fragment.TAG, "评论数获取失败：${e.message}")
    }
}
