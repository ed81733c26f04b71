/*
 * Pairs a status string with an optional list of PhoneticSymbolVO entries.
 */
package com.example.abcgrammar.activity.network

data class PhoneticSymbolResponse(
    val status: String,
    val data: List<PhoneticSymbolVO>? = null
)
