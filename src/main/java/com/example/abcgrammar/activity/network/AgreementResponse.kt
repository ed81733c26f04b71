/*
 * Wraps agreement data with a status string, and the data may be null.
 */
package com.example.abcgrammar.activity.network

data class AgreementResponse(
    val status: String,
    val data: AgreementData? = null
)
