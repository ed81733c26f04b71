/*
 * Reads a CacheWord by wordId through the synchronous DAO call, using the application context to
 * get WordDatabase. It returns null when getInstance or wordDao yields null.
 */
package com.example.abcgrammar.activity

import com.example.abcgrammar.activity.db.CacheWord
import com.example.abcgrammar.activity.db.WordDatabase

class LoadFreshExampleCoroutine(
    private val fragment: wordFragment,
    private val wordId: Int
) {
    suspend fun run(): CacheWord? {
        val db = WordDatabase.getInstance(fragment.requireContext().applicationContext)
        return db?.wordDao?.CacheWord_getByWordIdSync(wordId)
    }
}
