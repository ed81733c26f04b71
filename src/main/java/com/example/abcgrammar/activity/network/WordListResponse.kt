/*
 * Wraps a word list reply; only status is required, and data stays untyped as Any.
 */
package com.example.abcgrammar.activity.network

data class WordListResponse(
    val status: String,
    val data: Any? = null,
    val parseVersion: Int? = null
)
