/*
 * Removes one tested entry for the fragment's currently picked book, sending it to the collocation
 * queue or the word queue depending on the flag fixed at construction.
 */
package com.example.abcgrammar.activity

import com.example.abcgrammar.activity.db.TestExcludeDao

internal class RemoveTestedTask(
    private val collocation: Boolean,
    private val dao: TestExcludeDao,
    private val id: Int,
    private val fragment: AbcFragment,
    private val index: Int
) {
    operator fun invoke() {
        if (collocation) {
            dao.removeTestedFromCollocationQueue(id, fragment.bookPickerValue, index)
        } else {
            dao.removeTestedFromQueue(id, fragment.bookPickerValue, index)
        }
    }
}
