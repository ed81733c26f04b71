/*
 * Asks the fragment's view model for the id's index count in the picked book, reading the
 * fragment's picker value when invoked rather than when constructed.
 */
package com.example.abcgrammar.activity

/**
 * ViewModel 包装：getBookIndexCountInBook
 */
internal class BookIndexCountTask(
    private val fragment: AbcFragment,
    private val id: Int
) {
    operator fun invoke(): Int {
        return fragment.wordViewModel.getBookIndexCountInBook(id, fragment.bookPickerValue)
    }
}
