/*
 * Refreshes already cached words from the server for the currently picked book. Database reads and
 * writes run on the IO dispatcher, while the network call runs in the caller's context. Exceptions
 * are caught and logged, so every path, including the early return, ends by storing lastSyncDate.
 */
package com.example.abcgrammar.activity

import android.util.Log
import com.example.abcgrammar.activity.network.WordVO
import kotlinx.coroutines.withContext

/**
 * 内容同步：以本地缓存词最大 updateTime 为游标增量拉取变化词，刷新已缓存的词。
 * 无论成败都更新 last_content_sync_date，今天不再重试。
 */
suspend fun AbcFragment.contentSyncTask(preferences: android.content.SharedPreferences, lastSyncDate: String) {
    try {
        // 用本地缓存词最大 updateTime 作增量游标
        val localMax = withContext(kotlinx.coroutines.Dispatchers.IO) {
            wordViewModel.CacheWord_maxUpdateTimeNow()
        }
        // A null or blank max means nothing is cached, so there is nothing to refresh and the
        // network call is skipped.
        if (localMax.isNullOrBlank()) {
            Log.d("AbcFragment", "[内容同步] 本地无缓存单词，跳过增量同步")
            preferences.edit().putString("last_content_sync_date", lastSyncDate).apply()
            return
        }
        val cursor = formatAfterForSync(localMax)
        val response = com.example.abcgrammar.activity.network.RetrofitClient.apiService
            .contentUpdates(bookPickerValue, cursor)

        // Any status other than exactly "success" is only logged, and nothing is written.
        if (response.status != "success") {
            Log.w("AbcFragment", "[内容同步] 接口失败: ${response.status}（今天不再重试）")
        } else {
            val vos = withContext(kotlinx.coroutines.Dispatchers.IO) {
                // Round-tripping response.data through Gson turns its untyped content into a typed
                // List<WordVO>.
                val list = com.google.gson.Gson().fromJson(
                    com.google.gson.Gson().toJson(response.data),
                    object : com.google.gson.reflect.TypeToken<List<WordVO>>() {}.type
                ) as List<WordVO>
                // 只刷新本地已缓存的词，保留本地的学习分组、更新时间和等级
                val merged = list.mapNotNull { vo ->
                    val id = vo.wordId ?: return@mapNotNull null
                    // Words with a null wordId, or with no cached row, are dropped here.
                    val local = wordViewModel.CacheWord_getByWordIdSync(id) ?: return@mapNotNull null
                    wordVOToCacheWord(vo).also {
                        it.learnGroup = local.learnGroup
                        it.updateTime = local.updateTime
                        it.level = local.level
                    }
                }
                if (merged.isNotEmpty()) wordViewModel.CacheWord_updateAllSync(merged)
                // This pair holds the counts for the log: for example, 5 returned with 3 cached
                // gives (5, 3).
                list.size to merged.size
            }
            android.util.Log.d("AbcFragment", "[内容同步] 增量同步完成：服务端返回 ${vos.first} 个变化词，刷新 ${vos.second} 个缓存词（游标 $cursor）")
        }
    } catch (e: Exception) {
        Log.e("AbcFragment", "[内容同步] 失败（今天不再重试）", e)
    }
    // 无论成败都标记今日已同步，今天不再重试
    preferences.edit().putString("last_content_sync_date", lastSyncDate).apply()
}
