/*
 * Wraps a status string and the single comment item; the data may be null.
 */
package com.example.abcgrammar.activity.network

data class CommentPostResponse(
    val status: String,
    val data: CommentItem? = null
)
