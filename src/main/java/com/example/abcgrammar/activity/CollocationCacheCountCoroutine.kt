/*
 * Suspend helper that counts the fragment's collocation cache entries.
 */
package com.example.abcgrammar.activity

import com.example.abcgrammar.activity.db.WordDatabase

class CollocationCacheCountCoroutine internal constructor(
    private val fragment: TestExcludeCollocationFragment
) {
    suspend fun countCollocationCache(): Int {
        val db = WordDatabase.getDatabase(fragment.requireContext())
        // A null database, DAO or count yields 0, so callers never get null.
        return db?.getTestExcludeCollocationCacheDao()?.count() ?: 0
    }
}
