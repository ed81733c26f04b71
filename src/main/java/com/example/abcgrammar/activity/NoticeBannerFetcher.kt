/*
 * Fetches the current notice for AbcFragment, stores it in SharedPreferences with today's date,
 * and shows it if its content is non-blank. When there is no connection or any exception occurs,
 * it shows the cached notice passed in at construction instead.
 */
package com.example.abcgrammar.activity

import android.content.SharedPreferences
import android.util.Log

import com.example.abcgrammar.activity.network.RetrofitClient
import com.google.gson.Gson

internal class NoticeBannerFetcher(
    private val fragment: AbcFragment,
    private val cachedNotice: String?,
    private val prefs: SharedPreferences,
    private val today: String
) {

    /**
     * 拉取当前公告并写入缓存；无网络或拉取失败时回退到旧缓存。
     */
    suspend fun fetch() {
        try {
            if (!RetrofitClient.hasInternet(fragment.requireContext())) {
                fragment.loadCachedNotice(cachedNotice)
                return
            }

            val data = RetrofitClient.instance.getCurrentNotice().data
            val jsonData = data?.let { Gson().toJson(it) }
            // The date is written even when data is null. In that case the null string clears the
            // cachedNotice key, as putString with null removes it.
            prefs.edit()
                .putString("lastFetchDate", today)
                .putString("cachedNotice", jsonData)
                .apply()

            // A notice with blank content is cached but neither shown nor replaced by the old
            // cache.
            data?.takeIf { !it.content.isNullOrBlank() }?.let { fragment.showNotice(it) }
        } catch (e: Exception) {
            Log.d("AbcFragment", "[公告] 拉取失败，回退旧缓存(不阻塞): ${e.message}")
            fragment.loadCachedNotice(cachedNotice)
        }
    }

}
