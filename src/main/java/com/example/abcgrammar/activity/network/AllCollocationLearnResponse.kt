/*
 * Carries a status and an optional list of collocation learn records.
 */
package com.example.abcgrammar.activity.network

data class AllCollocationLearnResponse(
    val status: String,
    val data: List<ServerCollocationLearnRecord>?
)
