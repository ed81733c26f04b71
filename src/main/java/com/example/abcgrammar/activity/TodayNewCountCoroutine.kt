/*
 * Wraps one database query as a suspend function object, so a coroutine can fetch a count for a
 * given type and date prefix.
 */
package com.example.abcgrammar.activity

import com.example.abcgrammar.activity.db.WordDatabase
import kotlinx.coroutines.CoroutineScope

// Counts today's new collocations of the given type from the local database.
internal class TodayNewCountCoroutine(
    private val fragment: AbcFragment,
    private val type: Int,
    private val todayPrefix: String
) : suspend (CoroutineScope) -> Int {

    override suspend fun invoke(p1: CoroutineScope): Int {
        // requireContext throws while the fragment is detached, and the !! throws if getInstance
        // returns null.
        return WordDatabase.getInstance(fragment.requireContext())!!
            .collocationDao
            .collocationStat_getTodayNewCount(type, todayPrefix)
    }
}
