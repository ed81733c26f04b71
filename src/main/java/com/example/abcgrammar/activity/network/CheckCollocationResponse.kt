/*
 * Collocation check reply with a status; data defaults to null when absent.
 */
package com.example.abcgrammar.activity.network

data class CheckCollocationResponse(
    val status: String,
    val data: CheckCollocationData? = null
)
