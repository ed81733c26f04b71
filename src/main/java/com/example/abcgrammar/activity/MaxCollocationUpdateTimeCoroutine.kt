/*
 * Returns the cache's maximum update time from the DAO, or null when the DAO returns none.
 */
package com.example.abcgrammar.activity

import com.example.abcgrammar.activity.db.WordDatabase

private class MaxCollocationUpdateTimeCoroutine(
    private val fragment: AbcFragment
) {
    suspend fun execute(): String? =
        WordDatabase.getInstance(fragment.requireContext())!!.collocationDao.collocationCache_maxUpdateTime()
}
