/*
 * Marks a word as not to be learned by deleting the cached word through the fragment's view model
 * on the IO dispatcher. Back on the caller's context, it then shows a toast and loads the next
 * word.
 */
package com.example.abcgrammar.activity

import android.widget.Toast
import com.example.abcgrammar.activity.db.CacheWord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MarkWordNotLearnCoroutine(
    private val fragment: wordFragment,
    private val word: CacheWord
) {
    suspend fun run() {
        // The delete call is synchronous, so this switch keeps it off the caller's thread.
        // loadNextWord runs only after the delete has returned.
        withContext(Dispatchers.IO) {
            DeleteWordCoroutine(fragment, word).run()
        }
        Toast.makeText(fragment.context, "已标记为不背，以后不再背诵该单词", Toast.LENGTH_SHORT).show()
        fragment.loadNextWord()
    }

    class DeleteWordCoroutine(
        private val fragment: wordFragment,
        private val word: CacheWord
    ) {
        fun run() {
            fragment.wordViewModel.CacheWord_deleteWordSync(word)
        }
    }
}
