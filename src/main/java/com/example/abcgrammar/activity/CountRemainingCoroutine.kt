/*
 * Returns the row count of the collocation cache table, which the progress display treats as the
 * items still remaining.
 */
package com.example.abcgrammar.activity

import com.example.abcgrammar.activity.db.WordDatabase

suspend fun countRemainingCoroutine(fragment: CollocationLearnFragment): Int {
    val context = fragment.requireContext()
    val count = WordDatabase.getInstance(context)!!.getCollocationDao().collocationCache_count()
    return count
}
