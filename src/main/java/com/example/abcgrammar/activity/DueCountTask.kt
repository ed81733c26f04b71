/*
 * Counts due collocations or word groups for an id at nowTime. When excludePassed is set, it
 * leaves out ids recorded as passed for the fragment's picked book.
 */
package com.example.abcgrammar.activity

import com.example.abcgrammar.activity.db.WordDatabase

internal class DueCountTask(
    private val collocation: Boolean,
    private val fragment: AbcFragment,
    private val id: Int,
    private val nowTime: String,
    private val excludePassed: Boolean
) {
    operator fun invoke(): Int {
        if (collocation) {
            val dueList = WordDatabase.getInstance(fragment.requireContext())!!.collocationDao.collocationStat_getDue(id, nowTime)
            // Without exclusion the due list's size is the answer, so the passed ids are fetched
            // only when they are needed.
            if (!excludePassed) return dueList.size
            val db = WordDatabase.getInstance(fragment.requireContext())!!
            // Type code 2 selects collocation passes, while the word branch below asks for code 1.
            val excludeSet = db.testExcludeDao
                .getPassedWordIds(id, fragment.bookPickerValue, 2)
                .toSet()
            var count = 0
            for (s in dueList) {
                // With due ids 5, 7 and 9 and a passed set of {7}, the count is 2. Using a set
                // keeps each lookup cheap.
                if (s.collocationId.toInt() !in excludeSet) count++
            }
            return count
        }
        val dueList = WordDatabase.getInstance(fragment.requireContext())!!.wordUserStatDao.getDueWordGroups(id, nowTime)
        if (!excludePassed) return dueList.size
        val db = WordDatabase.getInstance(fragment.requireContext())!!
        val excludeSet = db.testExcludeDao
            .getPassedWordIds(id, fragment.bookPickerValue, 1)
            .toSet()
        var count = 0
        for (w in dueList) {
            if (w.wordId !in excludeSet) count++
        }
        return count
    }
}
