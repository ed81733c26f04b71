/*
 * Stores the incoming row list in listRef, turning null into an empty list, then hands both list
 * holders, the merge mode and the live data to AbcFragment.initRecyclerViewLambda5Merge to combine
 * them.
 */
package com.example.abcgrammar.activity

import androidx.lifecycle.s
import com.example.abcgrammar.activity.wordprogress.WordProgressItem
import kotlin.jvm.internal.Ref

class MergeRowsLambda(
        private val listRef:      Ref.ObjectRef<List<WordProgressItem>>,
        private val otherListRef: Ref.ObjectRef<List<WordProgressItem>>,
        private val mergeMode:    Int,
        private val liveData:     s<List<WordProgressItem>>
) : (List<WordProgressItem>?) -> Unit {
        override fun invoke(rows: List<WordProgressItem>?) {
                listRef.element = rows ?: emptyList()
                AbcFragment.initRecyclerViewLambda5Merge(listRef, otherListRef, mergeMode, liveData)
        }
}
