/*
 * Loads all collocation cache rows through the DAO as a list, opening the database from the
 * attached fragment's context.
 */
package com.example.abcgrammar.activity

import com.example.abcgrammar.activity.db.CollocationCache
import com.example.abcgrammar.activity.db.WordDatabase

private class AllCollocationCacheCoroutine(
    private val fragment: AbcFragment
) {
    suspend fun execute(): List<CollocationCache> =
        WordDatabase.getInstance(fragment.requireContext())!!.collocationDao.collocationCache_getAll()
}
