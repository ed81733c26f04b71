/*
 * Returns the DAO's learned-stat result for one book unchanged, opening the database from the
 * fragment's context.
 */
package com.example.abcgrammar.activity

import com.example.abcgrammar.activity.db.WordDatabase

private class LearnedCollocationCountCoroutine(
    private val fragment: AbcFragment,
    private val bookId: Int
) {
    suspend fun execute() =
        WordDatabase.getInstance(fragment.requireContext())!!.collocationDao.collocationStat_getAllLearned(bookId)
}
