/*
 * Callback for a List<StatCountRow> source. Each delivered list is stored in leftRef, then
 * AbcFragment.mergeStatCardLists10 is called with leftRef first, rightRef second, and the target
 * liveData.
 */
package com.example.abcgrammar.activity

import androidx.lifecycle.MutableLiveData
import com.example.abcgrammar.activity.db.StatCountRow
import kotlin.jvm.internal.Ref

class WordStatMergeLambda(
    private val leftRef: Ref.ObjectRef<List<StatCountRow>>,
    private val rightRef: Ref.ObjectRef<List<StatCountRow>>,
    private val liveData: MutableLiveData<List<StatCountRow>>
) : (List<StatCountRow>) -> Unit {
    override fun invoke(right: List<StatCountRow>) {
        leftRef.element = right
        AbcFragment.mergeStatCardLists10(leftRef, rightRef, liveData)
    }
}
