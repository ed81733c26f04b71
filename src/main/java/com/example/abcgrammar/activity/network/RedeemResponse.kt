/*
 * Redeem call response: a status string plus an optional result payload.
 */
package com.example.abcgrammar.activity.network

data class RedeemResponse(
    val status: String,
    val data: RedeemResultData? = null
)
