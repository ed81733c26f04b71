/*
 * Top-level search reply carrying status, result data or an error message, each nullable.
 */
package com.example.abcgrammar.activity.network

data class WordSearchResponse(
    val status: String? = null,
    val data: WordSearchData? = null,
    val errMsg: String? = null
)
