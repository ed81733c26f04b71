/*
 * Marks the current collocation test as failed. It writes the record with status 0, adds one to
 * the unknown count, then runs the fragment's post-test step.
 */
package com.example.abcgrammar.activity

import com.example.abcgrammar.activity.db.TestCollocationCache

class FailCurrentCoroutine internal constructor(
    private val fragment: TestExcludeCollocationFragment,
    private val cache: TestCollocationCache
) {
    suspend fun failCurrent() {
        try {
            // 以状态 0 写入本次测试记录
            fragment.writeRecordSync(cache, 0)
            fragment.unknownCount++
            fragment.afterTestFinished(cache)
        } finally {
            // Runs even if writing or finishing throws, so the loading flag is always cleared.
            fragment.loadingQuiz = false
        }
    }
}
