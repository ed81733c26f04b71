/*
 * Returns how many collocations or words the DAO reports as new for an id under todayPrefix,
 * choosing the DAO by the flag. A missing database throws at !!.
 * Counts a book's new words for the period named by the caller-built prefix string, passing the
 * prefix unchanged to the view model.
 */
package com.example.abcgrammar.activity

import com.example.abcgrammar.activity.db.WordDatabase

internal class TodayNewCountTask(
    private val collocation: Boolean,
    private val fragment: AbcFragment,
    private val id: Int,
    private val todayPrefix: String
) {
    private var viaViewModel = false

    /**
     * ViewModel 包装：getTodayNewWordCountNow（今天新学单词数）
     */
    constructor(fragment: AbcFragment, bookId: Int, todayPrefix: String) : this(false, fragment, bookId, todayPrefix) {
        viaViewModel = true
    }

    operator fun invoke(): Int {
        if (viaViewModel) {
            return fragment.wordViewModel.getTodayNewWordCountNow(id, todayPrefix)
        }
        return if (collocation) {
            val db = WordDatabase.getInstance(fragment.requireContext())!!
            db.collocationDao.collocationStat_getTodayNewCount(id, todayPrefix)
        } else {
            val db = WordDatabase.getInstance(fragment.requireContext())!!
            db.wordUserStatDao.getTodayNewWordCount(id, todayPrefix)
        }
    }
}
