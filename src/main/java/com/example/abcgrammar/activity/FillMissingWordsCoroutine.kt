/*
 * Backfills missing word text for one position. The view model supplies the missing word ids on
 * the IO dispatcher, the words are fetched by id from the network, converted to cache entries and
 * written back through the view model, again on IO. The method returns early when no ids are
 * missing, when there is no connectivity, or when the status is not "success". Other exceptions
 * are only logged, so a failed backfill leaves stored data untouched.
 */
package com.example.abcgrammar.activity

import android.util.Log
import com.example.abcgrammar.activity.db.CacheWord
import com.example.abcgrammar.activity.network.RetrofitClient
import com.example.abcgrammar.activity.network.WordVO
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

private class FillMissingWordsCoroutine(private val fragment: AbcFragment,private val position: Int) {
    suspend fun run() {
        try {
            val missingIds = withContext(Dispatchers.IO) { MissingWordIdsCoroutine(fragment, position).run() }
            if (missingIds.isEmpty()) return
            val context = fragment.requireContext()
            if (!RetrofitClient.hasInternet(context)) return
            val resp = RetrofitClient.apiService.getWordsByIds(missingIds)
            if (resp.status != "success") return
            // Round-trips resp.data through JSON so Gson can rebuild it as List<WordVO>. The
            // WordVoListType subclass keeps that generic element type available at runtime.
            val json = Gson().toJson(resp.data)
            val list: List<WordVO> = Gson().fromJson(json, WordVoListType().getType())
            val cached = list.map { fragment.wordVOToCacheWord(it) }
            withContext(Dispatchers.IO) { BackfillWordTextCoroutine(fragment, position, cached).run() }
            Log.d("AbcFragment", "[进度] 已补全缺失单词文本 ${cached.size} 个")
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the calling coroutine is not swallowed by the generic
            // Exception catch below.
            throw e
        } catch (e: Exception) {
            Log.e("AbcFragment", "[进度] 补全缺失单词文本失败: ${e.message}")
        }
    }

    private class MissingWordIdsCoroutine(private val fragment: AbcFragment,private val position: Int) {
        suspend fun run(): List<Int> {
            return fragment.wordViewModel.WordUserStat_getMissingWordIdsNow(position)
        }
    }
    private class BackfillWordTextCoroutine(private val fragment: AbcFragment,private val position: Int,private val list: List<CacheWord>) {
        suspend fun run() {
            fragment.wordViewModel.WordUserStat_backfillWordTextSync(position, list)
        }
    }

    private class WordVoListType : TypeToken<List<WordVO>>()
}
