/*
 * Returns the next review time after nowTime for an id, from collocation or word statistics
 * according to the flag. A null from the DAO is passed through, and a missing database throws at
 * !!.
 */
package com.example.abcgrammar.activity

import com.example.abcgrammar.activity.db.WordDatabase

internal class NextReviewTimeTask(
    private val collocation: Boolean,
    private val fragment: AbcFragment,
    private val id: Int,
    private val nowTime: String
) {
    operator fun invoke(): String? {
        return if (collocation) {
            val db = WordDatabase.getInstance(fragment.requireContext())!!
            db.collocationDao.collocationStat_getNextReviewTime(id, nowTime)
        } else {
            val db2 = WordDatabase.getInstance(fragment.requireContext())!!
            db2.wordUserStatDao.getNextReviewTime(id, nowTime)
        }
    }
}
