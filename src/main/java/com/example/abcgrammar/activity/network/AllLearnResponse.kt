/*
 * Carries a status and an optional list of word learn records.
 */
package com.example.abcgrammar.activity.network

data class AllLearnResponse(
    val status: String,
    val data: List<ServerLearnRecord>?
)
