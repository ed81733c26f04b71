/*
 * Returns every learned word group for a book by delegating directly to the fragment's view model.
 */
package com.example.abcgrammar.activity

/**
 * ViewModel 包装：getAllLearnedWordGroupsNow
 */
class LearnedWordGroupsTask(
    private val fragment: AbcFragment,
    private val bookId: Int
) {
    operator fun invoke() = fragment.wordViewModel.getAllLearnedWordGroupsNow(bookId)
}
