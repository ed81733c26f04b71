/*
 * Asks ParseSync to make sure the word is parsed; when its callback runs, it launches a coroutine
 * on the fragment's lifecycle scope to refresh that word's examples.
 */
package com.example.abcgrammar.activity

import androidx.lifecycle.lifecycleScope
import com.example.abcgrammar.activity.db.CacheWord
import kotlinx.coroutines.launch

internal suspend fun ensureParseCoroutine(
    fragment: WordCardViewFragment,
    word: CacheWord,
) {
    ParseSync.ensureParse(fragment.requireContext(), word) {
        fragment.lifecycleScope.launch { fragment.refreshExamplesAfterSync(word) }
    }
}
