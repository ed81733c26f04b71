/*
 * Empties the word cache table and then the collocation cache table, each skipped if its DAO is
 * missing.
 */
package com.example.abcgrammar.activity

internal class ClearCachesCoroutine(private val fragment: TestExcludeWordFragment) {
    suspend operator fun invoke(): Unit? {
        val db = com.example.abcgrammar.activity.db.WordDatabase.getInstance(fragment.requireContext())
        db?.testExcludeWordCacheDao?.clearAll()
        // The result reflects only the collocation clear, so it is null when that DAO or the
        // database is absent.
        return db?.testExcludeCollocationCacheDao?.clearAll()
    }
}
