/*
 * Fetches the learned positions for a book from the DAO, also passing the fragment's
 * bookPickerValue, and returns them as a list of Int.
 */
package com.example.abcgrammar.activity

import com.example.abcgrammar.activity.db.WordDatabase

private class LearnedPositionsCoroutine(
    private val fragment: AbcFragment,
    private val bookId: Int
) {
    suspend fun execute(): List<Int> =
        WordDatabase.getInstance(fragment.requireContext())!!.collocationDao.collocationStat_getLearnedPositions(bookId, fragment.bookPickerValue)
}
