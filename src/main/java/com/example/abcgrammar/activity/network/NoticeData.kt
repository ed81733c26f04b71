/*
 * Notice fields, all nullable and null by default, with times kept as unparsed strings.
 */
package com.example.abcgrammar.activity.network

data class NoticeData(
    val id: Int? = null,
    val title: String? = null,
    val content: String? = null,
    val status: Int? = null,
    val startTime: String? = null,
    val endTime: String? = null
)
