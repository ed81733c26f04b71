/*
 * Asks the fragment's view model to merge the current book into the book ids for one group and
 * position, passing the picker value current at invoke time.
 */
package com.example.abcgrammar.activity

class MergeWordBookIdsTask(
    private val fragment: AbcFragment,
    private val bookId: Int,
    private val groupId: Int,
    private val positionId: Int
) {
    operator fun invoke() {
        fragment.wordViewModel.mergeCurrentBookIntoBookIdsNow(bookId, fragment.bookPickerValue, groupId, positionId)
    }
}
