/*
 * Reads one word from the local cache and binds it to the card fragment, falling back to the
 * fragment's server fetch when no cached row is found. The database read runs on the IO
 * dispatcher, and binding happens on the calling context.
 */
package com.example.abcgrammar.activity

import android.widget.Toast

import androidx.navigation.fragment.NavHostFragment

import com.example.abcgrammar.activity.db.CacheWord
import com.example.abcgrammar.activity.db.WordDatabase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WordCardLoader(private val fragment: WordCardViewFragment, private val wordId: Int) {
    class CachedWordFetcher(private val fragment: WordCardViewFragment, private val wordId: Int) {
        suspend fun fetch(): CacheWord? {
            return try {
                val db = WordDatabase.getInstance(fragment.requireContext())
                db!!.getWordDao().CacheWord_getByWordIdSync(wordId)
            } catch (e: Exception) {
                null
            }
        }
    }

    suspend fun loadWord() {
        val word = withContext(Dispatchers.IO) {
            CachedWordFetcher(fragment, wordId).fetch()
        }

        // The fragment may have been detached while the read ran, so this stops before touching
        // its views.
        if (!fragment.isAdded || fragment.view == null) return

        if (word == null) {
            val fetched = fragment.fetchFromServer(wordId)
            // Only a false result shows the toast; a successful server fetch returns without
            // binding here.
            if (!fetched) {
                Toast.makeText(fragment.context, "词卡详情加载失败，检查一下网络再试", Toast.LENGTH_SHORT).show()
                // 跳转
                NavHostFragment.findNavController(fragment).popBackStack()
            }
            return
        }

        // currentWord is set before bindWord runs.
        fragment.currentWord = word
        fragment.bindWord(word)
    }
}
