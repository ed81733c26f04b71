/*
 * Collects a book's learned positions under the current picker value into a set, so duplicate
 * positions collapse.
 */
package com.example.abcgrammar.activity

class LearnedPositionsTask(
    private val fragment: AbcFragment,
    private val bookId: Int
) {
    operator fun invoke(): Set<Int> {
        return fragment.wordViewModel.getLearnedPositionsInBookNow(bookId, fragment.bookPickerValue).toSet()
    }
}
