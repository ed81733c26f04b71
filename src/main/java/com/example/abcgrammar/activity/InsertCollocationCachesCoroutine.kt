/*
 * Inserts the given cache rows through the collocation DAO. requireContext means the fragment must
 * be attached when execute runs.
 */
package com.example.abcgrammar.activity

import com.example.abcgrammar.activity.db.CollocationCache
import com.example.abcgrammar.activity.db.WordDatabase

private class InsertCollocationCachesCoroutine(
    private val fragment: AbcFragment,
    private val caches: List<CollocationCache>
) {
    suspend fun execute() {
        WordDatabase.getInstance(fragment.requireContext())!!.collocationDao.collocationCache_insertAll(caches)
    }
}
