/*
 * Looks up the highest stored position for the fragment's userId and bookId, falling back to 0
 * when there is no database or no result.
 */
package com.example.abcgrammar.activity

internal class MaxPositionCoroutine(
    private val database: com.example.abcgrammar.activity.db.WordDatabase?,
    private val fragment: TestExcludeWordFragment
) {
    suspend operator fun invoke(): Int =
        database?.testExcludeDao?.getMaxPosition(fragment.userId, fragment.bookId, 1) ?: 0
}
