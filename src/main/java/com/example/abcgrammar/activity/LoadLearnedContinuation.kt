/*
 * Suspending wrapper that calls the fragment's loadLearned with null.
 */
package com.example.abcgrammar.activity

internal class LoadLearnedContinuation(private val fragment: WordSearchFragment) {

    suspend fun loadLearned() {
        fragment.loadLearned(null)
    }
}
