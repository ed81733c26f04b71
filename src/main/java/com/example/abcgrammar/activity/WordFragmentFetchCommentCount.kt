/*
 * Fetches the comment count under type 1 for the given count value. It writes the formatted label
 * into the comment entry view only while the fragment is still added and has a view. Any exception
 * is caught and only logged, so the label keeps its previous text.
 */
package com.example.abcgrammar.activity

import android.util.Log
import android.widget.TextView
import com.example.abcgrammar.audio.CommentCountStore
import com.tiantianbdc.word.R

class WordFragmentFetchCommentCount(private val count: Int?, private val fragment: wordFragment) {
        suspend fun run() {
                try {
                        val tableId = CommentCountStore.fetchCommentCount(1, count!!)
                        if (tableId != null && fragment.isAdded && fragment.view != null) {
                                fragment.requireView().findViewById<TextView>(R.id.tv_comment_entry)
                                        .text = CommentCountStore.formatCommentLabel(tableId)
                        }
                } catch (e: Exception) {
                        Log.d("WordFragment", "评论数获取失败：${e.message}")
                }
        }
}
