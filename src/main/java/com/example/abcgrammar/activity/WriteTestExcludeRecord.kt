/*
 * Records on the IO dispatcher that a word is known, by upserting a TestExcludeRecord. The record
 * takes the fragment's user and book ids, the given word id and sequence, and the cache entry's
 * word and position. Its change time is the current epoch milliseconds as text.
 */
package com.example.abcgrammar.activity

import com.example.abcgrammar.activity.db.TestExcludeRecord
import com.example.abcgrammar.activity.db.TestWordCache
import com.example.abcgrammar.activity.db.WordDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun writeTestExcludeRecord(
        fragment: TestExcludeWordFragment,
        wordId: Int, cache: TestWordCache, wordSeq: Int
    ) {
        withContext(Dispatchers.IO) {
            val db = WordDatabase.getInstance(fragment.requireContext())
            // If getInstance returns null, the safe calls skip the write without any error.
            db?.getTestExcludeDao()?.upsert(
                TestExcludeRecord(
                    userId = fragment.userId,
                    bookId = fragment.bookId,
                    wordId = wordId,
                    isKnown = 1,
                    word = cache.word,
                    wordSeq = wordSeq,
                    position = cache.position,
                    changeTime = System.currentTimeMillis().toString()
                )
            )
        }
    }
