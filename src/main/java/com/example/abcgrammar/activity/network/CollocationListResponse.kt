/*
 * Pairs a required status string with an optional list of CollocationItem entries.
 */
package com.example.abcgrammar.activity.network

data class CollocationListResponse(
    val status: String,
    val data: List<CollocationItem>? = null
)
