/*
 * Returns which of the given word ids the fragment's user has learned. It yields an empty set when
 * the database is null or any Throwable occurs.
 */
package com.example.abcgrammar.activity

import com.example.abcgrammar.activity.db.WordDatabase

internal class LoadLearnedWordIds(private val fragment: WordSearchFragment,private val wordIds: List<Int>) {
    suspend fun run(): Set<Int> = try {
        val context = fragment.requireContext()
        val db = WordDatabase.getInstance(context)
        db?.getWordUserStatDao()?.learnedWordIdsIn(fragment.userId, wordIds)?.toSet() ?: emptySet()
    } catch (_: Throwable) {
        emptySet()
    }
}
