/*
 * Stores per-user practice statistics for each collocation as a Room table and updates them after
 * each answer using a spaced-review schedule. A caller passes a loaded row to markRight or
 * markWrong, which change it in place, and the row must then be saved for the change to last. The
 * memory level (0 to 10) picks an interval from reviewIntervals. computeNextReviewTime turns that
 * interval into a timestamp in the same pattern as the other time columns.
 */
package com.example.abcgrammar.activity.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.max
import kotlin.math.min

/**
 * 句式统计表（本地 SQLite）
 */
@Entity(
    tableName = "CollocationStat",
    indices = [
        Index(value = ["user_id", "collocation_id"], unique = true),
        Index(value = ["user_id", "phrase"]),
        Index(value = ["user_id", "next_review_time"])
    ]
)
/**
 * The unique index allows only one row per user and collocation; statId defaults to 0 so Room
 * assigns the key on insert.
 */
class CollocationStat(
    @PrimaryKey(autoGenerate = true)
    val statId: Int = 0,

    @ColumnInfo(name = "user_id")
    var userId: Int = 0,

    @ColumnInfo(name = "collocation_id")
    var collocationId: Long = 0,

    @ColumnInfo(name = "book_id")
    var bookId: Int = 0,

    @ColumnInfo(name = "position")
    var position: Int = 0,

    @ColumnInfo(name = "phrase")
    var phrase: String = "",

    // 听拼次数
    @ColumnInfo(name = "total_dict_times")
    var totalDictTimes: Int = 0,

    // 累计错误次数（累计）
    @ColumnInfo(name = "error_times")
    var errorTimes: Int = 0,

    // 累计正确次数（累计）
    @ColumnInfo(name = "success_times")
    var successTimes: Int = 0,

    // 累计用时（秒）
    @ColumnInfo(name = "sum_cost_sec")
    var sumCostSec: Int = 0,

    // 最短用时（秒）
    @ColumnInfo(name = "min_cost_sec")
    var minCostSec: Int? = null,

    // 最长用时（秒）
    @ColumnInfo(name = "max_cost_sec")
    var maxCostSec: Int? = null,

    // 最近一次用时（秒）
    @ColumnInfo(name = "last_cost_sec")
    var lastCostSec: Int? = null,

    // 连对
    @ColumnInfo(name = "streak_success")
    var streakSuccess: Int = 0,

    // 连错
    @ColumnInfo(name = "streak_error")
    var streakError: Int = 0,

    // 首听时间（yyyy-MM-dd HH:mm:ss）
    @ColumnInfo(name = "first_dict_time")
    var firstDictTime: String? = null,

    // 最近听拼时间
    @ColumnInfo(name = "last_dict_time")
    var lastDictTime: String? = null,

    // 最近一次对错（0/1/null）
    @ColumnInfo(name = "last_is_correct")
    var lastIsCorrect: Int? = null,

    // 记忆值（0~10）
    @ColumnInfo(name = "memory_level")
    var memoryLevel: Int = 0,

    // 下次复习时间（yyyy-MM-dd HH:mm:ss）
    @ColumnInfo(name = "next_review_time")
    var nextReviewTime: String? = null,

    // 是否遗忘（0/1）
    @ColumnInfo(name = "is_forget")
    @get:JvmName("getIsForget")
    var isForget: Int = 0,

    // 优先级
    @ColumnInfo(name = "priority")
    var priority: Int = 0,

    // 掌握状态（记忆值满 10 时置为 3）
    @ColumnInfo(name = "skip_status")
    var skipStatus: Int = 0
) {
    companion object {
        private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

        fun currentTimeString(): String = dateFormat.format(Date())

        /**
         * Milliseconds indexed by memory level: 1 h, 1 h, 2 h, 12 h, 1 d, 2 d, 4 d, 7 d, 15 d, 30
         * d, 90 d, 180 d and 365 d.
         */
        private val reviewIntervals = longArrayOf(
            1000L * 60 * 60, 1000L * 60 * 60, 1000L * 60 * 60 * 2, 1000L * 60 * 60 * 12, 1000L * 60 * 60 * 24,
            1000L * 60 * 60 * 24 * 2, 1000L * 60 * 60 * 24 * 4, 1000L * 60 * 60 * 24 * 7, 1000L * 60 * 60 * 24 * 15,
            1000L * 60 * 60 * 24 * 30, 1000L * 60 * 60 * 24 * 30 * 3, 1000L * 60 * 60 * 24 * 30 * 6, 1000L * 60 * 60 * 24 * 365
        )

        /**
         * The level is clamped to 0..12 and its interval is added to baseTime. Minutes and smaller
         * units are then dropped and one hour is added, so the result is always a whole hour. For
         * example, level 3 at 10:25 gives 22:25, which is cut to 22:00 and returned as 23:00.
         */
        private fun computeNextReviewTime(level: Int, baseTime: Long = System.currentTimeMillis()): String {
            val index = level.coerceIn(0, reviewIntervals.size - 1)
            val next = Calendar.getInstance().apply {
                timeInMillis = baseTime + reviewIntervals[index]
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
                add(Calendar.HOUR_OF_DAY, 1)
            }
            return dateFormat.format(next.time)
        }

        /**
         * The level drops by one but not below 0, so a level-0 item is due again between one and
         * two hours later. skipStatus goes back to 0 even for a mastered item. totalDictTimes, the
         * cost fields and firstDictTime are left unchanged.
         */
        fun markWrong(stat: CollocationStat) {
            stat.memoryLevel = max(stat.memoryLevel - 1, 0)
            stat.errorTimes += 1
            stat.streakError += 1
            stat.streakSuccess = 0
            stat.lastIsCorrect = 0
            stat.lastDictTime = currentTimeString()
            stat.nextReviewTime = computeNextReviewTime(stat.memoryLevel)
            stat.skipStatus = 0
        }

        /**
         * The level rises by one up to 10, and the next review is computed from the new level.
         * Reaching 10 sets skipStatus to 3, and in this code only markWrong resets it.
         */
        fun markRight(stat: CollocationStat) {
            stat.memoryLevel = min(stat.memoryLevel + 1, 10)
            stat.successTimes += 1
            stat.streakSuccess += 1
            stat.streakError = 0
            stat.lastIsCorrect = 1
            stat.lastDictTime = currentTimeString()
            stat.nextReviewTime = computeNextReviewTime(stat.memoryLevel)

            if (stat.memoryLevel >= 10) {
                stat.skipStatus = 3
            }
        }
    }
}
