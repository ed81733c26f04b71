/*
 * Uploads learning records in the background when callers trigger it, gated by login state, a busy
 * flag, a ten-minute gap and a daily batch cap. The checks and the time stamp run on the caller's
 * thread. The upload runs in an IO coroutine, which saves the returned timestamp as the next
 * resume point.
 */
package com.example.abcgrammar.activity.network

import android.content.Context
import android.util.Log
import com.example.abcgrammar.activity.db.WordRepository
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 学习记录自动同步（内存节流 + SP断点续传，不触发Toast）。
 */
object LearnRecordAutoSync {

    private const val SP_NAME = "learn_auto_sync"
    private const val KEY_LAST_TS = "last_ts"
    private const val KEY_LAST_SYNC_MS = "last_sync_ms"

    // 同一天内自动同步最多上传的批次数
    private const val MAX_DAILY_UPLOAD = 5
    private const val KEY_LAST_DATE = "last_date"
    private const val KEY_DAY_COUNT = "day_count"

    /**
     * 最小间隔：距离上次自动同步超过 10 分钟才允许触发。
     */
    private const val MIN_INTERVAL_MS = 10 * 60_000L

    /**
     * Set by the compareAndSet below and cleared on every early return and in the coroutine's
     * finally, so two uploads never overlap.
     */
    private val syncing = AtomicBoolean(false)

    fun trySync(context: Context) {
        val appCtx = context.applicationContext
        val sp = appCtx.getSharedPreferences("Login", Context.MODE_PRIVATE)
        val token = sp.getString("token", "") ?: ""
        val userId = sp.getInt("userId", -1)
        if (token.isEmpty() || userId == -1) return
        if (!syncing.compareAndSet(false, true)) return

        val asp = appCtx.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        val now = System.currentTimeMillis()
        val lastSync = asp.getLong(KEY_LAST_SYNC_MS, 0)
        // Ten minutes is 600000 ms, so a call nine minutes after the last stamp gives 540000 and
        // is dropped.
        if (now - lastSync < MIN_INTERVAL_MS) { syncing.set(false); return }

        // ── 每日上传频率控制 ──
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
        val savedDate = asp.getString(KEY_LAST_DATE, "")
        // A stored date other than today counts as zero, so the cap resets each calendar day.
        val todayCount = if (savedDate == today) asp.getInt(KEY_DAY_COUNT, 0) else 0
        if (todayCount >= MAX_DAILY_UPLOAD) { syncing.set(false); return }

        // The stamp is written before the upload starts, so a failed or throwing sync still blocks
        // retries for ten minutes.
        asp.edit().putLong(KEY_LAST_SYNC_MS, now).apply()

        val lastTs = asp.getString(KEY_LAST_TS, "") ?: ""
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val repo = WordRepository(appCtx)
                val (ok, msg, ts) = repo.syncLearnRecordsSince(userId, lastTs)
                if (ok) {
                    // When the returned timestamp is empty, the local current time becomes the
                    // next resume point.
                    val finalTs = if (ts.isNullOrEmpty()) SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date()) else ts
                    // 每日计数：同一天+1，跨天从1开始
                    val newCount = if (asp.getString(KEY_LAST_DATE, "") == today) todayCount + 1 else 1
                    // The resume point, date and count are saved together only on success, so a
                    // failure leaves the previous cursor for the next attempt.
                    asp.edit().putString(KEY_LAST_TS, finalTs)
                        .putString(KEY_LAST_DATE, today)
                        .putInt(KEY_DAY_COUNT, newCount)
                        .apply()
                    Log.i("LearnAutoSync", "自动同步成功($newCount/$MAX_DAILY_UPLOAD): $msg")
                } else {
                    Log.i("LearnAutoSync", "自动同步跳过/失败: $msg")
                }
            } catch (e: Exception) {
                Log.e("LearnAutoSync", "自动同步异常: ${e.message}", e)
            } finally {
                syncing.set(false)
            }
        }
    }
}
