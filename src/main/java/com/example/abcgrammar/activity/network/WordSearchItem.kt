/*
 * One search hit with word, meaning, US and UK phonetics, level and the books listing it; all
 * fields nullable.
 */
package com.example.abcgrammar.activity.network

data class WordSearchItem(
    val wordId: Int? = null,
    val word: String? = null,
    val meaning: String? = null,
    val pos: String? = null,
    val phoneticUs: String? = null,
    val phoneticUk: String? = null,
    val level: Int? = null,
    val books: List<WordBookRef>? = null
)
