/*
 * Saves the WordUserStat as it was passed in, through the fragment's view model, once the sentence
 * step is confirmed, and then logs the sentence status and word. The stat object is not changed
 * here.
 */
package com.example.abcgrammar.activity

import android.util.Log
import com.example.abcgrammar.activity.db.CacheWord
import com.example.abcgrammar.activity.db.WordUserStat

/** Writes the word stats back once the sentence step is confirmed. [ReviewFragment] 的辅助类。 */
internal class SentenceStatusSaver(
    private val fragment: ReviewFragment,
    private val stat: WordUserStat,
    private val sentenceStatus: Int,
    private val word: CacheWord,
) {
    fun save() {
        fragment.wordViewModel.WordUserStat_updateStats(stat)
        Log.d("LGQ-ReviewFragment", "造句确认完成，已补写sentenceStatus=" + sentenceStatus + "：word=" + word.word)
    }
}
