/*
 * Fetches a book's word groups due at the caller-supplied time string by delegating to the
 * fragment's view model.
 */
package com.example.abcgrammar.activity

/**
 * ViewModel 包装：getDueWordGroupsNow
 */
class DueWordGroupsTask(
    private val fragment: AbcFragment,
    private val bookId: Int,
    private val nowTime: String
) {
    operator fun invoke() = fragment.wordViewModel.getDueWordGroupsNow(bookId, nowTime)
}
