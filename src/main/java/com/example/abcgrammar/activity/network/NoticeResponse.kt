/*
 * Pairs a status string with an optional NoticeData payload that defaults to null.
 */
package com.example.abcgrammar.activity.network

data class NoticeResponse(
    val status: String,
    val data: NoticeData? = null
)
