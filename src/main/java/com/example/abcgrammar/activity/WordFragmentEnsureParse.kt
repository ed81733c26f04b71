/*
 * Runs ParseSync.ensureParse for one word and, when its callback fires, launches
 * refreshExamplesAfterSync on the fragment's lifecycle scope.
 */
package com.example.abcgrammar.activity

import androidx.lifecycle.lifecycleScope
import com.example.abcgrammar.activity.db.CacheWord
import kotlinx.coroutines.launch

class WordFragmentEnsureParse(private val fragment: wordFragment, private val word: CacheWord) {
        suspend fun run() {
                ParseSync.ensureParse(fragment.requireContext(), word) {
                        fragment.lifecycleScope.launch {
                                fragment.refreshExamplesAfterSync(word)
                        }
                }
        }
}
