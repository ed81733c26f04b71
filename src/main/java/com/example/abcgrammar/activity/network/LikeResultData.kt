/*
 * Holds a comment's like outcome; missing fields default to null, false and zero.
 */
package com.example.abcgrammar.activity.network

data class LikeResultData(
    val commentId: Int? = null,
    val liked: Boolean = false,
    val likeCount: Int = 0
)
