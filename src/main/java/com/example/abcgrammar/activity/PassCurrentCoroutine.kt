/*
 * Records the current cached test item with value 1, increments knownCount and runs
 * afterTestFinished, in that order; loadingQuiz is reset even if any step throws.
 */
package com.example.abcgrammar.activity

import com.example.abcgrammar.activity.db.TestCollocationCache

internal class PassCurrentCoroutine(
    private val fragment: TestExcludeCollocationFragment,
    private val cache: TestCollocationCache,
) {
    suspend operator fun invoke() {
        try {
            fragment.writeRecordSync(cache, 1)
            fragment.knownCount++
            fragment.afterTestFinished(cache)
        } finally {
            fragment.loadingQuiz = false
        }
    }
}
