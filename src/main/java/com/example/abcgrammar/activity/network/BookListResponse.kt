/*
 * Book list reply with a status and a non-nullable list of BookItem entries.
 */
package com.example.abcgrammar.activity.network

data class BookListResponse(
    val status: String,
    val data: List<BookItem>
)
