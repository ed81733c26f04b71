/*
 * Converts collocation progress rows into WordProgressItem entries and stores them in listRef. It
 * then passes both holders to AbcFragment.initRecyclerViewLambda5Merge with otherListRef first,
 * the reverse of the order MergeRowsLambda uses.
 */
package com.example.abcgrammar.activity

import androidx.lifecycle.s
import com.example.abcgrammar.activity.db.CollocationProgressRow
import com.example.abcgrammar.activity.wordprogress.WordProgressItem
import kotlin.jvm.internal.Ref

class ToAdapterItemsLambda(
        private val listRef:      Ref.ObjectRef<List<WordProgressItem>>,
        private val otherListRef: Ref.ObjectRef<List<WordProgressItem>>,
        private val mergeMode:    Int,
        private val liveData:     s<List<WordProgressItem>>
) : (List<CollocationProgressRow>) -> Unit {
        override fun invoke(rows: List<CollocationProgressRow>) {
                // Each collocation gets an empty translation, a null fourth argument and a
                // trailing 0, and is marked with displayIndex 1. Its collocationId is converted
                // with toInt to fill entityId, and the phrase becomes the spelling.
                listRef.element = rows.map { r ->
                        WordProgressItem(
                                entityId         = r.collocationId.toInt(),
                                spelling         = r.phrase,
                                translation      = "",
                                null,
                                memoryLevel      = r.memoryLevel,
                                totalDictTimes   = r.totalDictTimes,
                                successTimes     = r.successTimes,
                                streakSuccess    = r.streakSuccess,
                                nextReviewTime   = r.nextReviewTime,
                                lastDictTime     = r.lastDictTime,
                                skipStatus       = r.skipStatus,
                                0
                        ).apply { displayIndex = 1 }
                }
                AbcFragment.initRecyclerViewLambda5Merge(otherListRef, listRef, mergeMode, liveData)
        }
}
