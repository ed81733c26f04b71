/*
 * Fetches a comment count by calling CommentCountStore.fetchCommentCount(1, commentCount) and
 * writes the formatted label into tv_comment_entry. A null count, a missing view or any exception
 * leaves the label unchanged.
 */
package com.example.abcgrammar.activity

import android.widget.TextView
import com.example.abcgrammar.audio.CommentCountStore
import com.tiantianbdc.word.R

internal suspend fun fetchWordCardCommentCountCoroutine(commentCount: Int?, fragment: WordCardViewFragment) {
    try {
        val cnt = commentCount?.let {
            CommentCountStore.fetchCommentCount(1, it) } ?: return

        // The fetch suspends, so the fragment may have lost its view by now, and requireView would
        // throw without this check.
        if (fragment.view == null) return
        fragment.requireView().findViewById<TextView>(R.id.tv_comment_entry)
            .text = CommentCountStore.formatCommentLabel(cnt)
    } catch (e: Exception) {
        // 获取评论数失败时忽略
    }
}
