/*
 * Collects passed word ids from the test-exclude DAO for the book and the fragment's
 * bookPickerValue, with a fixed argument of 2. Safe calls turn a null database, DAO or result into
 * an empty list.
 */
package com.example.abcgrammar.activity

import com.example.abcgrammar.activity.db.WordDatabase

private class PassedWordIdsCoroutine(
    private val fragment: AbcFragment,
    private val bookId: Int
) {
    suspend fun execute(): List<Int> =
        WordDatabase.getInstance(fragment.requireContext())?.testExcludeDao?.getPassedWordIds(
            bookId,
            fragment.bookPickerValue,
            2
        )?.toList().orEmpty()
}
