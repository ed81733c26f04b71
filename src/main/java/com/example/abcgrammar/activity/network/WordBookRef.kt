/*
 * Links a word id to a book and its position there; any field may be null.
 */
package com.example.abcgrammar.activity.network

data class WordBookRef(
    val wordId: Int? = null,
    val bookId: Int? = null,
    val bookName: String? = null,
    val position: Int? = null
)
