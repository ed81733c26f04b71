/*
 * Holds a comment count for one target; count defaults to zero, never null.
 */
package com.example.abcgrammar.activity.network

data class CommentCountData(
    val targetType: Int? = null,
    val targetId: Int? = null,
    val count: Long = 0
)
