/*
 * Fetches the unread-comment count on the IO dispatcher, caches it in prefs with a bumped fetch
 * counter and timestamp, and updates the account badge. A request error, a parse error or a
 * non-success status all yield null, and the badge then shows the cached count passed in as code.
 */
package com.example.abcgrammar.activity

import android.content.SharedPreferences
import android.util.Log
import com.example.abcgrammar.activity.network.RetrofitClient
import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun AccountFragment.CommentBadgeRefresh(
    code: Int,
    prefs: SharedPreferences,
    times: Int) {
    withContext(Dispatchers.IO) {
        try {
            val body = RetrofitClient.apiService.getMyUnreadCount().string()
            val json = Gson().fromJson(body, JsonObject::class.java)
            if (json.get("status")?.asString == "success") {
                // A missing unread field counts as 0. A missing data object makes the get call
                // throw, which the catch turns into null.
                json.getAsJsonObject("data").get("unread")?.asInt ?: 0
            } else null
        } catch (e: Exception) {
            Log.d("AccountFragment", "未读角标查询失败：${e.message}")
            null
        }
    }?.also { newCount ->
        prefs.edit()
            .putInt("unread", newCount)
            .putInt("times",  times + 1)
            .putLong("lastTs", System.currentTimeMillis())
            .apply()
        updateCommentBadge(newCount)
    } ?: run {
        // 失败就用缓存
        updateCommentBadge(code)
    }
}
