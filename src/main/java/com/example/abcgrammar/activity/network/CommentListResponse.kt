/*
 * Wraps a comment page with a status string; the data may be absent.
 */
package com.example.abcgrammar.activity.network

data class CommentListResponse(
    val status: String,
    val data: CommentListData? = null
)
