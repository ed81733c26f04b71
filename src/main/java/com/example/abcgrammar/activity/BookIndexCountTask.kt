/*
 * Asks the fragment's view model for the id's index count in the picked book.
 */
package com.example.abcgrammar.activity

internal class BookIndexCountTask(
    private val fragment: AbcFragment,
    private val id: Int
) {
    operator fun invoke(): Int {
        return fragment.wordViewModel.getBookIndexCountInBook(id, fragment.bookPickerValue)
    }
}
