/*
 * Pulls example-sentence parse fields from the server into the local word cache, then stores the
 * server's parse version and the pull time in the "setting" preferences. ensureParse decides
 * whether a pull is due and which word ids to send. pullBatch requests those ids in chunks and
 * writes each returned word's three parse fields through the DAO. The syncing flag keeps calls
 * from overlapping, and the finally block clears it even on early returns. The callback is posted
 * to the main looper only when a pull runs to the end.
 */
package com.example.abcgrammar.activity

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.example.abcgrammar.activity.db.CacheWord
import com.example.abcgrammar.activity.db.WordDatabase
import com.example.abcgrammar.activity.network.RetrofitClient
import com.example.abcgrammar.activity.network.WordVO
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * parse 补拉器：后台将服务端的 parse 字段拉到本地，
 * 同时将服务端 parse_version 写入 SharedPreferences("setting").parse_version。
 */
object ParseSync {
    /**
     * Volatile so that a value set on one coroutine's thread is seen by the others; a call that
     * arrives while this is true returns without pulling.
     */
    @Volatile
    private var syncing = false

    /**
     * 缺失 parse 时补拉。
     * 在 IO 线程执行数据库与网络请求，完成后在主线程回调 [callback]。
     */
    suspend fun ensureParse(
        context: Context,
        word: CacheWord?,  // 用于取 bookId（可选）
        callback: (() -> Unit)? = null
    ) {
        // 无网络时跳过
        if (!RetrofitClient.hasInternet(context)) {
            Log.d("ParseSync", "无网络，跳过 parse 补拉")
            return
        }
        if (syncing) return
        syncing = true
        try {
            val db = WordDatabase.getInstance(context)
            val sp = context.getSharedPreferences("setting", Context.MODE_PRIVATE)
            val localVersion = sp.getInt("parse_version", 0)
            val lastPull = sp.getLong("last_parse_pull", 0L)
            val now = System.currentTimeMillis()
            val dayMs = 24L * 3600L * 1000L

            // 本地版本为 0 时视为首次，做全量拉取
            val isFirstFullPull = localVersion == 0

            // 日增量保底：1 天内只做一次
            if (!isFirstFullPull && now - lastPull < dayMs) {
                return
            }

            val allWords = withContext(Dispatchers.IO) { db.wordDao.CacheWord_getAll() }
            if (allWords.isEmpty()) {
                return
            }
            val bookId = word?.bookId

            // 缺项补拉：首次拉全部词，否则只拉 3 个 parse 字段全为空的词
            val candidateWords = if (isFirstFullPull) {
                allWords
            } else {
                allWords.filter { w ->
                    w.enExample1Parse.isNullOrBlank() &&
                    w.enExample2Parse.isNullOrBlank() && w.enExample3Parse.isNullOrBlank()
                }
            }
            val pendingIds = candidateWords.mapNotNull { it.wordId }.distinct()
            if (pendingIds.isEmpty()) {
                // 无待补项，仅刷新日增量时间戳
                sp.edit().putLong("last_parse_pull", now).apply()
                return
            }

            var pulled = 0
            var serverVer: Int? = null

            // The lambda keeps the last non-null version any batch reports, so a batch that
            // returns none does not erase an earlier value.
            pulled += pullBatch(db, pendingIds, bookId) { serverVer = it ?: serverVer }
            val serverVersion = serverVer

            // 版本回填：服务端版本高于本地时，补拉其余未拉过的词
            if (serverVersion != null && serverVersion > localVersion) {
                // Only ids outside the first request are fetched here, and this pass does not add
                // to pulled.
                val pulledSet = pendingIds.toSet()
                val allIds = allWords.mapNotNull { it.wordId }
                val missing = allIds.filter { it !in pulledSet }.distinct()
                if (missing.isNotEmpty()) {
                    pullBatch(db, missing, bookId) { serverVer = it ?: serverVer }
                }
            }

            // 持久化与回调
            val ed = sp.edit()
            // The version is saved only if some batch returned one, but the timestamp is saved
            // either way.
            if (serverVersion != null) ed.putInt("parse_version", serverVersion)
            ed.putLong("last_parse_pull", now)
            ed.apply()

            Log.d("ParseSync", "parse 补拉完成 回填=$pulled 本地版本=$localVersion 服务端版本=$serverVer")
            callback?.let { Handler(Looper.getMainLooper()).post(Runnable { it() }) }
        } catch (e: Exception) {
            Log.w("ParseSync", "parse 补拉异常: ${e.message}")
        } finally {
            syncing = false
        }
    }

    // 分批（≤100）补拉，每批将 parse 写入，返回写入条数；接口失败时停止
    private suspend fun pullBatch(
        db: WordDatabase,
        ids: List<Int>,
        bookId: Int?,
        onVersion: (Int?) -> Unit
    ): Int {
        var total = 0
        // For example, 250 ids become requests of 100, 100 and 50.
        for (batch in ids.chunked(100)) {
            val resp = withContext(Dispatchers.IO) {
                RetrofitClient.apiService.getWordsByIds(batch, bookId)
            }
            if (resp.status != "success") {
                Log.w("ParseSync", "补拉接口失败 status=${resp.status}")
                // A non-success status stops all remaining batches, and the returned count covers
                // only words already written.
                break
            }
            onVersion(resp.parseVersion)

            val data = resp.data
            val list: List<WordVO> = if (data == null) {
                emptyList()
            } else {
                try {
                    // The untyped payload is written back to JSON and read as a typed list; if
                    // that fails, the batch writes nothing but the loop goes on.
                    Gson().fromJson(Gson().toJson(data), object : TypeToken<List<WordVO>>() {}.type)
                } catch (e: Exception) {
                    emptyList<WordVO>()
                }
            }

            // 写入本批 parse，并计数
            withContext(Dispatchers.IO) {
                list.forEach { vo ->
                    val ww = vo.wordId ?: return@forEach
                    // A null field is stored as an empty string, which still counts as blank in
                    // the next run's missing-parse filter.
                    val e1 = vo.enExample1Parse ?: ""
                    val e2 = vo.enExample2Parse ?: ""
                    val e3 = vo.enExample3Parse ?: ""
                    db.wordDao.CacheWord_updateParseSync(ww, e1, e2, e3)
                    total++
                }
            }
        }
        return total
    }
}
