/*
 * Applies an incremental server update to the local collocation cache, refreshing only rows that
 * already exist there. The response payload is turned into CollocationItem objects, each item is
 * matched to its cached row by id, and matching rows are rebuilt from server content. The local
 * learning status and last review time are carried over. The results go back in one batch update.
 */
package com.example.abcgrammar.activity

import android.util.Log
import com.example.abcgrammar.activity.db.WordDatabase
import com.example.abcgrammar.activity.network.CollocationItem
import com.example.abcgrammar.activity.network.CollocationListResponse
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

private class CollocationSyncCoroutine(
    private val response: CollocationListResponse,
    private val fragment: AbcFragment,
    private val cursor: String
) {
    suspend fun execute(): Int {
        val collocationDao = WordDatabase.getInstance(fragment.requireContext())!!.collocationDao
        // Serialising response.data and parsing it back turns it into a typed
        // List<CollocationItem>, for example a list of plain maps into item objects.
        val updates = response.data.let { raw ->
            Gson().fromJson(
                Gson().toJson(raw),
                object : TypeToken<List<CollocationItem>>() {}.type
            ) as List<CollocationItem>
        }

        // 只保留本地已有缓存的项
        val cacheList = updates.mapNotNull { item ->
            val collocationId = item.id
            // An item with a null id gets no lookup and so is dropped, like an uncached item.
            val local = collocationId?.let { collocationDao.collocationCache_getByCollocationId(it) }
            if (local == null) {
                // 本地无缓存的项不写入
                null
            } else {
                // 用服务端内容重建缓存记录
                val updated = fragment.collocationItemToCache(item)
                // 覆盖学习进度与最后复习时间为本地值
                updated.learnStatus = local.learnStatus
                updated.lastReviewTime = local.lastReviewTime
                updated
            }
        }

        // 批量更新缓存（仅本地已有项）
        if (cacheList.isNotEmpty()) {
            // An empty list skips the batch update, so the DAO is never called with nothing to
            // write.
            collocationDao.collocationCache_updateAllSync(cacheList)
        }
        // The log line reports server items against refreshed rows; for example, 5 returned with 2
        // cached logs 5 and 2.
        return Log.d(
            "AbcFragment",
            "[搭配内容同步] 增量同步完成：服务端返回 ${updates.size} 个变化搭配，刷新 ${cacheList.size} 个缓存（游标 $cursor）"
        )
    }
}
