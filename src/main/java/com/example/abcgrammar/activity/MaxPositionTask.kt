/*
 * Reports the highest index position for a book, looked up with the fragment's picker value at the
 * moment of the call.
 */
package com.example.abcgrammar.activity

/**
 * ViewModel 包装：getBookIndexMaxPositionNow，为 null 时取 0
 */
class MaxPositionTask(
    private val fragment: AbcFragment,
    private val bookId: Int
) {
    operator fun invoke(): Int {
        return fragment.wordViewModel.getBookIndexMaxPositionNow(bookId, fragment.bookPickerValue) ?: 0
    }
}
