/*
 * Reports whether the DAO finds a stat record for this collocation id within the given book.
 */
package com.example.abcgrammar.activity

import com.example.abcgrammar.activity.db.WordDatabase

private class CollocationExistsInStatCoroutine(
    private val fragment: AbcFragment,
    private val bookId: Int,
    private val collocationId: Long
) {
    suspend fun execute(): Boolean =
        WordDatabase.getInstance(fragment.requireContext())!!.collocationDao.collocationStat_exists(bookId, collocationId)
}
