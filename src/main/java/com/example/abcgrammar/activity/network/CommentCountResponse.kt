/*
 * Pairs a required status string with an optional CommentCountData payload, null by default.
 */
package com.example.abcgrammar.activity.network

data class CommentCountResponse(
    val status: String,
    val data: CommentCountData? = null
)
