/*
 * Marks a word's user stat with skipStatus 2 and the current time as lastDictTime. It inserts a
 * new WordUserStat when none was passed in and otherwise updates the given one. It then records
 * the word in the picked book through recordWordInBookNow.
 */
package com.example.abcgrammar.activity

import com.example.abcgrammar.activity.db.CacheWord
import com.example.abcgrammar.activity.db.ReviewTimes
import com.example.abcgrammar.activity.db.WordUserStat

class RecordWordStatLambda(
        private val word: CacheWord,
        private val fragment: wordFragment,
        private val lessonId: Int,
        private val wordId: Int?,
        private val sourceType: Int
) : (WordUserStat?) -> Unit {
        override fun invoke(existing: WordUserStat?) {
                // A missing stat is built from the lesson, word id, source type and picked book,
                // with wordLength defaulting to 0 and dailyId set to the current time string.
                // wordId must be non-null both here and for the final record call.
                val stats = existing ?: WordUserStat(
                        lessonId = lessonId,
                        entityId = wordId!!,
                        entityType = sourceType,
                        bookId = fragment.bookPickerValue,
                        wordLength = word.wordLength ?: 0,
                        alphabetType = word.alphabetType,
                        dailyId = ReviewTimes.getNowString()
                )
                stats.skipStatus = 2
                stats.lastDictTime = ReviewTimes.getNowString()
                if (existing == null) {
                        fragment.wordViewModel.WordUserStat_insertStats(stats)
                } else {
                        fragment.wordViewModel.WordUserStat_updateStats(stats)
                }
                fragment.wordViewModel.recordWordInBookNow(lessonId, fragment.bookPickerValue, wordId!!, sourceType, word.wordLength ?: 0, 1)
        }
}
