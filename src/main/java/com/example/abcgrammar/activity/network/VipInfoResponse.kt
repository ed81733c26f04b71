/*
 * Response wrapper pairing a status string with an optional VipInfoData payload.
 */
package com.example.abcgrammar.activity.network

data class VipInfoResponse(
    val status: String,
    val data: VipInfoData? = null
)
