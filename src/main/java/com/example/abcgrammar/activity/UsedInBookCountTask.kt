/*
 * Counts collocation statistics for an id in the fragment's picked book. It always queries
 * collocations and never word statistics.
 */
package com.example.abcgrammar.activity

import com.example.abcgrammar.activity.db.WordDatabase

internal class UsedInBookCountTask(
    private val fragment: AbcFragment,
    private val id: Int
) {
    operator fun invoke(): Int {
        return WordDatabase.getInstance(fragment.requireContext())!!
            .collocationDao.collocationStat_countInBook(
                id, fragment.bookPickerValue
            )
    }
}
