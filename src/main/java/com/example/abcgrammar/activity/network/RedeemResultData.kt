/*
 * Redeem outcome; success defaults to false when missing, and the other fields are nullable.
 */
package com.example.abcgrammar.activity.network

data class RedeemResultData(
    val success: Boolean = false,
    val vipExpireTime: String? = null,
    val message: String? = null,
    val errMsg: String? = null
)
