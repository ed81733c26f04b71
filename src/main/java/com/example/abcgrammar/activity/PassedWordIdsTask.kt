/*
 * Reads the ids of passed words for a book and the current picker value directly from the database
 * and returns them as a set.
 */
package com.example.abcgrammar.activity

import com.example.abcgrammar.activity.db.WordDatabase

/**
 * 数据库直连：testExcludeDao.getPassedWordIds，任一环节为 null 时返回空集
 */
class PassedWordIdsTask(
    private val fragment: AbcFragment,
    private val bookId: Int
) {
    operator fun invoke(): Set<Int> {
        return WordDatabase.getInstance(fragment.requireContext())
            ?.testExcludeDao
            ?.getPassedWordIds(bookId, fragment.bookPickerValue, 1)
            ?.toSet()
            ?: emptySet()
    }
}
