/*
 * Counts items for an id that fall due by minuteEndTime. The flag picks the collocation statistics
 * DAO or the word statistics DAO.
 */
package com.example.abcgrammar.activity

import com.example.abcgrammar.activity.db.WordDatabase

internal class DueAtNextTimeTask(
    private val collocation: Boolean,
    private val fragment: AbcFragment,
    private val id: Int,
    private val minuteEndTime: String
) {
    operator fun invoke(): Int {
        // The !! throws if no database instance is returned.
        val db = WordDatabase.getInstance(fragment.requireContext())!!
        return if (collocation) {
            db.collocationDao.collocationStat_getDueCountByTimePoint(id, minuteEndTime)
        } else {
            db.wordUserStatDao.getDueCountByTimePoint(id, minuteEndTime)
        }
    }
}
