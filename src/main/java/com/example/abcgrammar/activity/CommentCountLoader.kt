/*
 * Fetches the comment count for the target id in a coroutine and writes the formatted label into
 * the review comment text view; failures are only logged.
 */
package com.example.abcgrammar.activity

import android.util.Log
import android.widget.TextView
import com.example.abcgrammar.audio.CommentCountStore
import com.tiantianbdc.word.R

/**
 * 评论数加载器：挂起获取评论数，页面仍附着时写入评论数文本
 * 生命周期：只负责加载评论数的全过程
 */
class CommentCountLoader(
    private val targetId: Int,
    private val fragment: ReviewFragment
) {
    suspend fun load() {
        try {
            // A null count ends the load without touching the view.
            val count = CommentCountStore.fetchCommentCount(1, targetId) ?: return
            // The fetch suspends, so the fragment may have detached in the meantime; stop then
            // instead of reaching for its view.
            if (!fragment.isAdded) return
            fragment.requireView().findViewById<TextView>(R.id.tv_review_comment).text =
                CommentCountStore.formatCommentLabel(count)

        } catch (e: Exception) {
            Log.e("XYZ-ReviewFragment", "评论数获取失败：" + e.message)
        }
    }
}
