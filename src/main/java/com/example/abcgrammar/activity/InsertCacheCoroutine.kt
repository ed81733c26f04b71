/*
 * Inserts a list of TestWordCache rows in one DAO call, or returns null without inserting when the
 * database is null.
 */
package com.example.abcgrammar.activity

internal class InsertCacheCoroutine(
    private val database: com.example.abcgrammar.activity.db.WordDatabase?,
    private val list: List<com.example.abcgrammar.activity.db.TestWordCache>
) {
    suspend operator fun invoke(): Unit? {
        val db = database?.testExcludeWordCacheDao ?: return null
        return db.insertAll(list)
    }
}
