/*
 * Generic payload with an optional error message and untyped user information.
 */
package com.example.abcgrammar.activity.network

data class ResponseData(
    val errMsg: String? = null,
    val userInfo: Any? = null
)
