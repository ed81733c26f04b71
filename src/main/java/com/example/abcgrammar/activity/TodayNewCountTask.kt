/*
 * Returns how many collocations or words the DAO reports as new for an id under todayPrefix,
 * choosing the DAO by the flag. A missing database throws at !!.
 */
package com.example.abcgrammar.activity

import com.example.abcgrammar.activity.db.WordDatabase

internal class TodayNewCountTask(
    private val collocation: Boolean,
    private val fragment: AbcFragment,
    private val id: Int,
    private val todayPrefix: String
) {
    operator fun invoke(): Int {
        return if (collocation) {
            val db = WordDatabase.getInstance(fragment.requireContext())!!
            db.collocationDao.collocationStat_getTodayNewCount(id, todayPrefix)
        } else {
            val db = WordDatabase.getInstance(fragment.requireContext())!!
            db.wordUserStatDao.getTodayNewWordCount(id, todayPrefix)
        }
    }
}
