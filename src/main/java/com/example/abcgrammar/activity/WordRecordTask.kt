/*
 * Records one word in a book through the fragment's view model, using the book, group and position
 * given at construction and the picker value read at call time.
 */
package com.example.abcgrammar.activity

import com.example.abcgrammar.activity.network.WordVO

/**
 * ViewModel 包装：recordWordInBookNow
 */
class WordRecordTask(
    private val fragment: AbcFragment,
    private val bookId: Int,
    private val groupId: Int,
    private val positionId: Int,
    private val word: WordVO
) {
    operator fun invoke() {
        // A word with a null position is recorded at 0, and the last argument is always 0.
        fragment.wordViewModel.recordWordInBookNow(bookId, fragment.bookPickerValue, groupId, positionId, word.position ?: 0, 0)
    }
}
