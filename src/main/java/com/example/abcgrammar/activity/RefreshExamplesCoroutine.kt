/*
 * Forwards one word to the card fragment's post-sync example refresh so that call can be launched
 * as a suspend step.
 */
package com.example.abcgrammar.activity

import com.example.abcgrammar.activity.db.CacheWord

/**
 * 刷新该词的例句。
 */
internal class RefreshExamplesCoroutine(
    private val fragment: WordCardViewFragment,
    private val word: CacheWord,
) {
    suspend fun run() {
                    fragment.refreshExamplesAfterSync(
                        word = word
                    )
                }
}
