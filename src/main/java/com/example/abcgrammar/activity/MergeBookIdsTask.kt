/*
 * Delegates to the view model with the group and the picked book value.
 */
package com.example.abcgrammar.activity

/** 把当前书并入该组词的 bookIds */
suspend fun AbcFragment.mergeBookIdsTask(group: Int) {
    wordViewModel.mergeCurrentBookIntoBookIdsForBookNow(group, bookPickerValue)
}
