/*
 * Checks whether the DAO has a stat record for the given cache item's collocation id in this book.
 * It returns true when one exists.
 */
package com.example.abcgrammar.activity

import com.example.abcgrammar.activity.db.CollocationCache
import com.example.abcgrammar.activity.db.WordDatabase

private class UnlearnedCacheExistsCoroutine(
    private val fragment: AbcFragment,
    private val bookId: Int,
    private val item: CollocationCache
) {
    suspend fun execute(): Boolean =
        WordDatabase.getInstance(fragment.requireContext())!!.collocationDao.collocationStat_exists(bookId, item.collocationId)
}
