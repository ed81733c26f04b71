/*
 * Checks straight in the database, not through the view model, whether a user stat row exists for
 * a book, group and position.
 */
package com.example.abcgrammar.activity

import com.example.abcgrammar.activity.db.WordDatabase

/**
 * 数据库直连：检查 wordDao.wordUserStat_exists
 */
class WordStatExistsTask(
    private val fragment: AbcFragment,
    private val bookId: Int,
    private val groupId: Int,
    private val positionId: Int
) {
    /**
     * requireContext throws if the fragment is detached, and the non-null assertion throws if no
     * database instance is returned.
     */
    operator fun invoke() =
        WordDatabase.getInstance(fragment.requireContext())!!.wordDao
             .wordUserStat_exists(bookId, groupId, positionId)
}
