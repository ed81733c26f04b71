/*
 * Holds search results; the list defaults to null, not an empty list.
 */
package com.example.abcgrammar.activity.network

data class WordSearchData(
    val list: List<WordSearchItem>? = null
)
