/*
 * Holds a titled agreement text, and either field may be absent.
 */
package com.example.abcgrammar.activity.network

data class AgreementData(
    val title: String? = null,
    val content: String? = null
)
