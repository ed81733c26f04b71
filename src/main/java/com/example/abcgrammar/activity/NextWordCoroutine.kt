/*
 * Returns the first row of the word cache table, or null when there is no database or the table is
 * empty.
 */
package com.example.abcgrammar.activity

internal class NextWordCoroutine(private val fragment: TestExcludeWordFragment) {
    suspend operator fun invoke(): com.example.abcgrammar.activity.db.TestWordCache? {
        // requireContext throws if the fragment is not attached, so call this only while it is.
        val db = com.example.abcgrammar.activity.db.WordDatabase.getInstance(fragment.requireContext())
        return db?.testExcludeWordCacheDao?.getFirst()
    }
}
