/*
 * One book entry, pairing its integer id with its display name.
 */
package com.example.abcgrammar.activity.network

data class BookItem(val bookId: Int, val bookName: String)
