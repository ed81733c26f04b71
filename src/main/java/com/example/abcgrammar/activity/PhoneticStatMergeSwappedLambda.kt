/*
 * Mirror of PhoneticStatMergeLambda with reversed argument order. The delivered list still goes
 * into leftRef, but mergeStatCardLists15 receives rightRef first and leftRef second.
 */
package com.example.abcgrammar.activity

import androidx.lifecycle.MutableLiveData
import com.example.abcgrammar.activity.db.DailyTrendRow
import kotlin.jvm.internal.Ref

class PhoneticStatMergeSwappedLambda(
    private val leftRef: Ref.ObjectRef<List<DailyTrendRow>>,
    private val rightRef: Ref.ObjectRef<List<DailyTrendRow>>,
    private val liveData: MutableLiveData<List<DailyTrendRow>>
) : (List<DailyTrendRow>) -> Unit {
    override fun invoke(right: List<DailyTrendRow>) {
        leftRef.element = right
        AbcFragment.mergeStatCardLists15(rightRef, leftRef, liveData)
    }
}
