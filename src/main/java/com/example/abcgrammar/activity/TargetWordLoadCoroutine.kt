/*
 * Asks the view model for the user's stat on one word and stores the result in the fragment's
 * userStat when the callback delivers it.
 */
package com.example.abcgrammar.activity

import com.example.abcgrammar.activity.db.CacheWord

/** Loads the user's stats for the target word. [ReviewFragment] 的辅助类。 */
internal class TargetWordLoadCoroutine(
    private val fragment: ReviewFragment,
    private val word: CacheWord,
) {
    fun load() {
        // A null wordId is sent as 0, with wordText passed alongside.
        fragment.wordViewModel.WordUserStat_getByUserAndWord(
            fragment.userId,
            word.wordId ?: 0,
            word.wordText,
        ) { stat -> fragment.userStat = stat }
    }
}
