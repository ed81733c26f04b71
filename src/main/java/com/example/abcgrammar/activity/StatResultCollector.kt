/*
 * Hands a query result to a thread waiting on the latch: the result goes into the shared ObjectRef
 * first, and only then does countDown release the waiter.
 */
package com.example.abcgrammar.activity

import com.example.abcgrammar.activity.db.WordUserStat
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

/**
 * 统计结果采集器：接收查询结果，存入Ref并countDown
 * 生命周期：只负责收集统计结果的全过程
 */
class StatResultCollector(
    private val result: Ref.ObjectRef<WordUserStat?>,
    private val latch: CountDownLatch
) : (WordUserStat?) -> Unit {
    override fun invoke(stat: WordUserStat?) {
        result.element = stat
        latch.countDown()
    }
}
