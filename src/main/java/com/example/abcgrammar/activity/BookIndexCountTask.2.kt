/*
 * Returns the book index count for one book, reading the fragment's picker value when invoked
 * rather than when constructed.
 */
package com.example.abcgrammar.activity

/**
 * ViewModel 包装：getBookIndexCountInBook
 */
class BookIndexCountTask(
    private val fragment: AbcFragment,
    private val bookId: Int
) {
    operator fun invoke(): Int {
        return fragment.wordViewModel.getBookIndexCountInBook(bookId, fragment.bookPickerValue)
    }
}
