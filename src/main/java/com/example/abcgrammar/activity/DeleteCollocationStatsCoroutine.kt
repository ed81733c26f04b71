/*
 * Passes one book id and the removed collocation ids to the DAO's stat deletion call. The database
 * comes from the fragment's context.
 */
package com.example.abcgrammar.activity

import com.example.abcgrammar.activity.db.WordDatabase

private class DeleteCollocationStatsCoroutine(
    private val fragment: AbcFragment,
    private val bookId: Int,
    private val removedIds: List<Long>
) {
    suspend fun execute() {
        WordDatabase.getInstance(fragment.requireContext())!!.collocationDao.collocationStat_deleteByCollocationIds(bookId, removedIds)
    }
}
