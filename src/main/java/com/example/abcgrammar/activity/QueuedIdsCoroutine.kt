/*
 * Reads every cached word row and returns the non-null word ids in query order.
 */
package com.example.abcgrammar.activity

internal class QueuedIdsCoroutine(
    private val database: com.example.abcgrammar.activity.db.WordDatabase?
) {
    suspend operator fun invoke(): List<Int> {
        // With no database or DAO, the result is an empty list rather than null, so callers can
        // iterate it directly.
        val db = database?.testExcludeWordCacheDao ?: return emptyList()
        return db.getAll().orEmpty().mapNotNull { it.wordId }.toList()
    }
}
