/*
 * Callback for a List<DailyTrendRow> source. Each delivered list is stored in leftRef, then
 * AbcFragment.mergeStatCardLists15 is called with leftRef first, rightRef second, and the target
 * liveData.
 */
package com.example.abcgrammar.activity

import androidx.lifecycle.MutableLiveData
import com.example.abcgrammar.activity.db.DailyTrendRow
import kotlin.jvm.internal.Ref

class PhoneticStatMergeLambda(
    private val leftRef: Ref.ObjectRef<List<DailyTrendRow>>,
    private val rightRef: Ref.ObjectRef<List<DailyTrendRow>>,
    private val liveData: MutableLiveData<List<DailyTrendRow>>
) : (List<DailyTrendRow>) -> Unit {
    override fun invoke(right: List<DailyTrendRow>) {
        leftRef.element = right
        AbcFragment.mergeStatCardLists15(leftRef, rightRef, liveData)
    }
}
