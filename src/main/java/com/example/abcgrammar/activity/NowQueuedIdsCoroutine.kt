/*
 * Returns the word ids of all rows in the word cache table.
 */
package com.example.abcgrammar.activity

internal class NowQueuedIdsCoroutine(private val database: com.example.abcgrammar.activity.db.WordDatabase?) {
    suspend operator fun invoke(): List<Int> {
        val db = database?.testExcludeWordCacheDao ?: return emptyList()
        // A null result from getAll becomes an empty list, rows without a wordId are dropped, and
        // with no database the result is empty.
        return db.getAll().orEmpty().mapNotNull { it.wordId }.toList()
    }
}
