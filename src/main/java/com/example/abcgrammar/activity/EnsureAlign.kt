/*
 * Re-fetches one word's aligned phonetics from the server and copies the US and UK alignments onto
 * the cached word. It then persists them through saveAlignToDb on an IO thread, and redraws the
 * word and phonetic views on the main thread only if that word is still the one shown. Failures
 * are logged and otherwise ignored.
 */
package com.example.abcgrammar.activity

import android.util.Log
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.example.abcgrammar.activity.db.CacheWord
import com.example.abcgrammar.activity.network.RetrofitClient
import com.example.abcgrammar.activity.network.WordVO
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tiantianbdc.word.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun wordFragment.ensureAlign(word: CacheWord, wordId: Int) {
    lifecycleScope.launch {
        try {
            // 子线程拉数据
            val response = withContext(Dispatchers.IO) {
                val service = RetrofitClient.apiService
                service.getWordsByIds(listOf(wordId), word.bookId)
            }

            // 解析结果
            if (response.status != "success") {
                Log.w("WordFragment", "[音标对齐] 接口失败 status=${response.status}")
                return@launch
            }
            // Round-trips the response data through Gson JSON to turn its untyped shape into a
            // typed WordVO list.
            val json = Gson().toJson(response.data)
            val itemType = object : TypeToken<List<WordVO>>() {}.type
            val items: List<WordVO> = Gson().fromJson(json, itemType)
            // Only the entry matching the requested wordId is used; if none matches, nothing is
            // saved or redrawn.
            val item = items.firstOrNull { it.wordId == wordId } ?: return@launch

            // Null alignments become empty strings, so these two fields are non-null before
            // saving.
            word.phoneticAlignUs = item.phoneticAlignUs ?: ""
            word.phoneticAlignUk = item.phoneticAlignUk ?: ""

            // 子线程存数据库
            withContext(Dispatchers.IO) {
                saveAlignToDb(word)
            }

            // 主线程更新 UI
            if (currentWord?.wordId == word?.wordId) {
                    requireView().findViewById<TextView>(R.id.tv_word).text =
                        highlightWord(word.word, getPhonetic(word))
                    requireView().findViewById<TextView>(R.id.tv_PT).text = buildPhoneticSpan(word)
            }
            Log.d("WordFragment", "[音标对齐] wordId=$wordId 补拉完成 us=${(word.phoneticUs ?: "").take(60)}")
        } catch (e: Exception) {
            Log.w("WordFragment", "[音标对齐] 补拉失败: ${e.message}")
        }
    }
}
