/*
 * Hands the user id and the nowTime string to the DAO's due-stat query and returns that result
 * unchanged.
 */
package com.example.abcgrammar.activity

import com.example.abcgrammar.activity.db.WordDatabase

internal class DueCollocationItemsCoroutine(
    private val fragment: AbcFragment,
    private val userId: Int,
    private val nowTime: String
) {
    suspend fun execute() =
        WordDatabase.getInstance(fragment.requireContext())!!.collocationDao.collocationStat_getDue(userId, nowTime)
}
