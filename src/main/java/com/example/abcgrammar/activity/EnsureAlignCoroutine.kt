/*
 * Fetches the US and UK phonetic alignment for one word from the API and stores it on the
 * in-memory CacheWord and in the database. It then redraws the word and phonetic views, but only
 * if the card still shows that word. Every exception is swallowed, so a failed request leaves the
 * word and the card as they were.
 */
package com.example.abcgrammar.activity

import android.widget.TextView
import com.example.abcgrammar.activity.db.CacheWord
import com.example.abcgrammar.activity.db.WordDatabase
import com.example.abcgrammar.activity.network.RetrofitClient
import com.example.abcgrammar.activity.network.WordVO
import com.google.gson.Gson
import com.tiantianbdc.word.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 确保 phoneticAlignUs / phoneticAlignUk 已写入 CacheWord。
 * 从 API 获取并写入 DB + 内存。
 * 成功后刷新卡片上的单词与音标显示。
 */
internal class EnsureAlignCoroutine(
    private val word: CacheWord,
    private val fragment: WordCardViewFragment,
    private val wordId: Int
) {
    suspend fun run() {
        try {
            val response = withContext(Dispatchers.IO) {
                RetrofitClient.getApiService().getWordsByIds(listOf(wordId), word.bookId)
            }
            // Any status other than "success" returns before the word is changed.
            if (response.status != "success") return
            // response.data is turned back into JSON and parsed with WordVOListTypeToken, which
            // gives a typed List<WordVO>.
            val results = Gson().fromJson<List<WordVO>>(
                Gson().toJson(response.data),
                WordVOListTypeToken().type
            )
            // Only the entry whose wordId matches is used; if none matches, nothing changes.
            val match = results.firstOrNull { it.wordId == wordId } ?: return
            // A null alignment is stored as an empty string.
            word.phoneticAlignUs = match.phoneticAlignUs ?: ""
            word.phoneticAlignUk = match.phoneticAlignUk ?: ""
            // The database write has its own try, so if it fails, the in-memory values and the
            // card refresh still go ahead.
            withContext(Dispatchers.IO) {
                try {
                    val db = WordDatabase.getInstance(fragment.requireContext().applicationContext)
                    db?.getWordDao()?.CacheWord_updateAlignSync(word.id, word.phoneticAlignUs ?: "", word.phoneticAlignUk ?: "")
                } catch (_: Exception) {}
            }
            // The redraw happens only when the card's currentWord has the same id as this word and
            // its view is not null. This keeps a late response from overwriting a card that has moved
            // on to another word.
            if (fragment.currentWord != null && fragment.currentWord!!.id == word.id && fragment.view != null) {
                fragment.requireView().findViewById<TextView>(R.id.tv_word).text = fragment.buildColoredWord(word.word, fragment.getPhoneticText(word))
                fragment.requireView().findViewById<TextView>(R.id.tv_PT).text = fragment.buildPhoneticSpan(word)
            }
        } catch (_: Exception) {}
    }
}
