/*
 * Requests a single word by wrapping its id in a one-element list for getWordsByIds.
 */
package com.example.abcgrammar.activity

import com.example.abcgrammar.activity.network.RetrofitClient

internal class FetchWordCoroutine(private val wordId: Int) {
    suspend operator fun invoke() =
        RetrofitClient.apiService.getWordsByIds(listOf(wordId))
}
