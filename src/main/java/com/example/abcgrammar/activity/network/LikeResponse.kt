/*
 * Wraps a like-action reply: a status string plus an optional LikeResultData payload.
 */
package com.example.abcgrammar.activity.network

data class LikeResponse(
    val status: String,
    val data: LikeResultData? = null
)
