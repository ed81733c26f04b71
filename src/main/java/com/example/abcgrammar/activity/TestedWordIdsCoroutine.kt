/*
 * Fetches the ids of words already tested for the fragment's userId and bookId, returning an empty
 * list when the database, its DAO or the query result is null.
 */
package com.example.abcgrammar.activity

internal class TestedWordIdsCoroutine(
    private val database: com.example.abcgrammar.activity.db.WordDatabase?,
    private val fragment: TestExcludeWordFragment
) {
    suspend operator fun invoke(): List<Int> {
        val db = database?.testExcludeDao ?: return emptyList()
        return db.getTestedWordIds(
            fragment.userId,
            fragment.bookId,
            1
        )?.toList() ?: emptyList()
    }
}
