/*
 * Counts a book's new words for the period named by the caller-built prefix string, passing the
 * prefix unchanged to the view model.
 */
package com.example.abcgrammar.activity

/**
 * ViewModel 包装：getTodayNewWordCountNow（今天新学单词数）
 */
class TodayNewCountTask(
    private val fragment: AbcFragment,
    private val bookId: Int,
    private val todayPrefix: String
) {
    operator fun invoke(): Int {
        return fragment.wordViewModel.getTodayNewWordCountNow(bookId, todayPrefix)
    }
}
