/*
 * Carries one grammar entry's id, title, category and content; every field may be null.
 */
package com.example.abcgrammar.activity.network

data class GrammarDetailVO(
    val id: Int? = null,
    val title: String? = null,
    val category: String? = null,
    val content: String? = null
)
