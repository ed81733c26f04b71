/*
 * Counts tested words for the fragment's userId and bookId, getting the database from the
 * fragment's context and returning 0 when no database, DAO or count is available.
 */
package com.example.abcgrammar.activity

internal class TestedCountCoroutine(private val fragment: TestExcludeWordFragment) {
    suspend operator fun invoke(): Long {
        val db = com.example.abcgrammar.activity.db.WordDatabase.getInstance(fragment.requireContext())
        return db?.testExcludeDao?.countTested(
            fragment.userId,
            fragment.bookId,
            1
        ) ?: 0L
    }
}
