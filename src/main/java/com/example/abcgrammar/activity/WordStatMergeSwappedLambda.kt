/*
 * Same as WordStatMergeLambda except for argument order. The delivered list is still stored in
 * leftRef, but mergeStatCardLists10 receives rightRef first and leftRef second.
 */
package com.example.abcgrammar.activity

import androidx.lifecycle.MutableLiveData
import com.example.abcgrammar.activity.db.StatCountRow
import kotlin.jvm.internal.Ref

class WordStatMergeSwappedLambda(
    private val leftRef: Ref.ObjectRef<List<StatCountRow>>,
    private val rightRef: Ref.ObjectRef<List<StatCountRow>>,
    private val liveData: MutableLiveData<List<StatCountRow>>
) : (List<StatCountRow>) -> Unit {
    override fun invoke(right: List<StatCountRow>) {
        leftRef.element = right
        AbcFragment.mergeStatCardLists10(rightRef, leftRef, liveData)
    }
}
