/*
 * Accumulates per-module usage seconds in SharedPreferences and uploads them when the app goes to
 * the background. Pages call enterModule and exitModule, which close the running interval through
 * recordModuleTime and add whole seconds to one key per date and module. An activity-lifecycle
 * counter detects when the last started activity stops and calls onBackground. onBackground closes
 * the active interval and, if a login token exists, launches reportBuckets on the IO dispatcher.
 * reportBuckets reads the oldest non-empty date, sends it, and subtracts exactly the seconds it
 * sent. init must run first, because every storage step returns early while appContext is null.
 */
package com.example.abcgrammar.activity.network

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 模块级使用时长上报器
 *
 * 存储格式：每 module+天 独立 key，天然按天聚合
 * key 格式：d:yyyy-MM-dd:module → Int(seconds)
 * 向后兼容：启动时迁移旧格式数据到新格式
 *
 * 时间精度：记录模块切换时间点，而非简单二值 —— 用户在 A 模块 3s、切换到 B 模块 2s 后
 * 再退后台，两个模块各自分别记录 3s / 2s，不会合算到同一个模块。
 *
 * 使用方式：
 * - 启动时 → UsageTracker.init(context)
 * - 各页面 → enterModule(MODULE) / exitModule(MODULE)
 * - 前/后台自动切换 → 退后台上报
 */
object UsageTracker {

    /**
     * Preferences file holding both the per-day buckets and the legacy single-day keys that init
     * migrates.
     */
    private const val SP_NAME = "usage_tracker"

    // 新格式：d:{date}:{module} → seconds
    private const val BUCKET_PREFIX = "d:"

    /**
     * Field suffixes for bucket keys; readOldestBucket, deductBucket and the migration all use
     * this same order, so the indices of Bucket.secs line up with it.
     */
    private const val F_WORD = "word"
    private const val F_COLLOCATION = "collocation"
    private const val F_PHONETIC = "phonetic"
    private const val F_GRAMMAR = "grammar"
    private const val F_COMMENT = "comment"
    private const val F_OTHER = "other"

    // 旧格式 key（仅用于迁移读取）
    private const val KEY_DATE = "date"
    /**
     * Legacy totals sharing one date stored under KEY_DATE; only flushOldSchemaToBuckets reads
     * them, and it then removes them.
     */
    private const val KEY_WORD = "word_sec"
    private const val KEY_COLLOCATION = "collocation_sec"
    private const val KEY_PHONETIC = "phonetic_sec"
    private const val KEY_GRAMMAR = "grammar_sec"
    private const val KEY_COMMENT = "comment_sec"
    private const val KEY_OTHER = "other_sec"

    /**
     * Caps successful uploads per background transition, so an older backlog drains over later
     * transitions.
     */
    private const val MAX_BUCKETS_PER_REPORT = 3

    /** 模块枚举 */
    enum class Module {
        WORD,
        COLLOCATION,
        PHONETIC,
        GRAMMAR,
        COMMENT, // 评论区
        OTHER    // 其他杂项页面使用的秒数
    }

    /**
     * Application context set by init; while it is null, recording, reading and deducting all do
     * nothing.
     */
    private var appContext: Context? = null
    private var foreground = false
    /**
     * Count of started but not yet stopped activities; a drop from 1 to 0 marks the move to the
     * background.
     */
    private var startedActivities = 0
    /**
     * Set while a report coroutine runs, so a second background transition does not start an
     * overlapping upload.
     */
    private var reporting = false

    // 当前活跃模块（null = 不在任何模块页面）
    private var activeModule: Module? = null
    // 当前模块开始时间
    private var moduleStartMs: Long = 0

    /** 构造 date:module 格式的 SP key */
    private fun bucketKey(date: String, field: String) = "$BUCKET_PREFIX$date:$field"

    // ===== 初始化：注册生命周期 + 前/后台判定 =====

    fun init(context: Context) {
        appContext = context.applicationContext
        // 迁移旧格式数据到新格式（向后兼容）
        flushOldSchemaToBuckets()

        // The cast requires init to receive a context whose application context is the
        // Application.
        val app = context.applicationContext as Application
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityStarted(activity: Activity) {
                startedActivities++
                if (startedActivities == 1) {
                    foreground = true
                }
            }
            override fun onActivityStopped(activity: Activity) {
                startedActivities--
                if (startedActivities == 0) {
                    // Only the last stop triggers it, so moving between two activities, where B
                    // starts before A stops, never counts as leaving.
                    onBackground()
                }
            }
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    /**
     * 进入某模块：先补记上一个模块的累计秒数（重置计时起点），再激活新模块。
     * 这样 A（5s）→ B（3s）→ 后台时，能正确记 A=5、B=3 两个桶，不会合算。
     */
    fun enterModule(module: Module) {
        // Re-entering the running module keeps its start time instead of splitting the interval.
        if (activeModule == module) return
        // Closes the previous module's interval first: WORD for 5s then GRAMMAR for 3s gives two
        // separate keys of 5 and 3.
        recordModuleTime(activeModule)
        activeModule = module
        moduleStartMs = System.currentTimeMillis()
    }

    /** 退出当前模块：补记该模块时长并清除活跃模块。 */
    fun exitModule(module: Module) {
        // A late exit from a page whose module was already replaced is ignored, so it cannot end
        // the new module's timing.
        if (activeModule == module) {
            recordModuleTime(module)
            activeModule = null
        }
    }

    /** 后台时自动调用：补记当前模块时间、切后台、上报 */
    private fun onBackground() {
        foreground = false
        recordModuleTime(activeModule)
        activeModule = null
        // A zero start time makes later recordModuleTime calls do nothing until enterModule sets a
        // new start.
        moduleStartMs = 0
        val ctx = appContext ?: return
        // Uploading needs a non-empty token in the "Login" preferences; without one, the seconds
        // stay stored.
        val prefs = ctx.getSharedPreferences("Login", Context.MODE_PRIVATE)
        val token = prefs.getString("token", "") ?: ""
        if (token.isNotEmpty() && !reporting) {
            reporting = true
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    reportBuckets()
                } catch (e: Exception) {
                    // 上报失败：未扣减的数据保留，下次退后台再上报
                } finally {
                    reporting = false
                }
            }
        }
        // Runs on every background transition, whatever the token or upload state.
        appContext?.let { LearnRecordAutoSync.trySync(it) }
    }

    // ===== 核心：记录当前模块已累计的时长 =====

    @Synchronized
    private fun recordModuleTime(module: Module?) {
        val ctx = appContext ?: return
        // Nothing is recorded without an active module and a start time.
        if (module == null || moduleStartMs <= 0) return
        val now = System.currentTimeMillis()
        // Only whole seconds are counted, and the start moves to now either way, so fractions are
        // dropped: 5.8s records 5, and 0.6s records nothing.
        val sec = ((now - moduleStartMs) / 1000).toInt()
        moduleStartMs = now
        if (sec <= 0) return

        val prefs = ctx.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        // Time is filed under the date on which the interval closes; Locale.US keeps the digits in
        // the key ASCII.
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
        val field = when (module) {
            Module.WORD -> F_WORD
            Module.COLLOCATION -> F_COLLOCATION
            Module.PHONETIC -> F_PHONETIC
            Module.GRAMMAR -> F_GRAMMAR
            Module.COMMENT -> F_COMMENT
            Module.OTHER -> F_OTHER
        }
        val key = bucketKey(today, field)
        val old = prefs.getInt(key, 0)
        // Adds to the existing count, so repeated visits on one day build up in a single key.
        prefs.edit().putInt(key, old + sec).apply()
    }

    // ===== 上报流水线 =====

    private fun readOldestBucket(): Bucket? {
        synchronized(this) {
            val ctx = appContext ?: return null
            val prefs = ctx.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
            val allKeys = prefs.all.keys
            // Only three-part keys starting with "d" yield a date, and legacy keys have no colon,
            // so they are skipped. Dates in yyyy-MM-dd form sort in time order, so the first date
            // with a positive total is the oldest pending day.
            val dates = allKeys
                .mapNotNull { key ->
                    key.split(":").takeIf { it.size == 3 && it[0] == "d" }?.get(1)
                }
                .toSortedSet()
            for (date in dates) {
                val w = prefs.getInt(bucketKey(date, F_WORD), 0)
                val col = prefs.getInt(bucketKey(date, F_COLLOCATION), 0)
                val ph = prefs.getInt(bucketKey(date, F_PHONETIC), 0)
                val gm = prefs.getInt(bucketKey(date, F_GRAMMAR), 0)
                val cm = prefs.getInt(bucketKey(date, F_COMMENT), 0)
                val ot = prefs.getInt(bucketKey(date, F_OTHER), 0)
                // The total includes OTHER seconds, which have no separate field in UsageReport.
                val total = w + col + ph + gm + cm + ot
                if (total > 0) {
                    // secs keeps the exact values sent, so the later deduction removes only what
                    // the server accepted.
                    return Bucket(date, intArrayOf(w, col, ph, gm, cm, ot),
                        UsageReport(
                            statDate = date,
                            totalSec = total,
                            wordSec = w,
                            collocationSec = col,
                            phoneticSec = ph,
                            grammarSec = gm,
                            commentSec = cm
                        ))
                }
            }
            return null
        }
    }

    private suspend fun reportBuckets() {
        var rounds = 0
        while (rounds < MAX_BUCKETS_PER_REPORT) {
            val bucket = readOldestBucket() ?: break
            // A thrown network error leaves the loop and is caught in onBackground, so the bucket
            // is kept for the next attempt.
            val resp = RetrofitClient.apiService.reportUsage(bucket.report)
            val ok = resp.status == "success"
            if (ok) {
                // Subtracting the sent amounts instead of deleting the keys keeps time recorded
                // during the request: stored 100, sent 60, 30 added meanwhile leaves 70.
                synchronized(this) { deductBucket(bucket.date, bucket.secs) }
                rounds++
            } else {
                // A non-success status ends the round, so the same bucket is retried next time
                // instead of skipping to newer days.
                break
            }
        }
    }

    private fun deductBucket(date: String, secs: IntArray) {
        synchronized(this) {
            val ctx = appContext ?: return
            val prefs = ctx.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
            val fields = arrayOf(F_WORD, F_COLLOCATION, F_PHONETIC, F_GRAMMAR, F_COMMENT, F_OTHER)
            val edit = prefs.edit()
            for (i in fields.indices) {
                val key = bucketKey(date, fields[i])
                val old = prefs.getInt(key, 0)
                // Clamped at zero; a key that reaches zero is removed, so its date drops out of
                // readOldestBucket's scan.
                val next = (old - secs[i]).coerceAtLeast(0)
                if (next <= 0) edit.remove(key) else edit.putInt(key, next)
            }
            edit.apply()
        }
    }

    /**
     * Holds the date, the six raw counts in field order, and the request built from them.
     */
    private class Bucket(val date: String, val secs: IntArray, val report: UsageReport)

    // ===== 迁移：旧格式 → 新格式 =====

    private fun flushOldSchemaToBuckets() {
        synchronized(this) {
            val ctx = appContext ?: return
            val prefs = ctx.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
            val oldDate = prefs.getString(KEY_DATE, "") ?: ""
            // With no stored legacy date there is nothing to migrate, so later init calls skip
            // this step.
            if (oldDate.isEmpty()) return
            val oldKeys = arrayOf(KEY_WORD, KEY_COLLOCATION, KEY_PHONETIC, KEY_GRAMMAR, KEY_COMMENT, KEY_OTHER)
            val fields = arrayOf(F_WORD, F_COLLOCATION, F_PHONETIC, F_GRAMMAR, F_COMMENT, F_OTHER)
            val edit = prefs.edit()
            for (i in oldKeys.indices) {
                val old = prefs.getInt(oldKeys[i], 0)
                // Legacy counts are added to any bucket already holding that date instead of
                // replacing it.
                if (old > 0) {
                    val key = bucketKey(oldDate, fields[i])
                    val existing = prefs.getInt(key, 0)
                    edit.putInt(key, existing + old)
                }
                // Legacy keys are removed even when zero, so the migration runs only once.
                edit.remove(oldKeys[i])
            }
            edit.remove(KEY_DATE)
            edit.apply()
        }
    }
}
