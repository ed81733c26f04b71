/*
 * Hands the book id and the nowTime string to the DAO's due-stat query and returns that result
 * unchanged.
 */
package com.example.abcgrammar.activity

import com.example.abcgrammar.activity.db.WordDatabase

private class DueCollocationItemsCoroutine(
    private val fragment: AbcFragment,
    private val bookId: Int,
    private val nowTime: String
) {
    suspend fun execute() =
        WordDatabase.getInstance(fragment.requireContext())!!.collocationDao.collocationStat_getDue(bookId, nowTime)
}
