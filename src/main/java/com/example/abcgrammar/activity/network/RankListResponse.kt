/*
 * Wraps ranking data with a status string; the data may be absent.
 */
package com.example.abcgrammar.activity.network

data class RankListResponse(
    val status: String,
    val data: RankListData? = null
)
