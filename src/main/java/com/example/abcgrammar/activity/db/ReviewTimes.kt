/*
 * Turns a memory level into the next review time and gives the current time, both as yyyy-MM-dd
 * HH:mm:ss strings that the stat queries compare as text. nextReviewTime clamps the level, adds
 * the interval for that level and rounds the result up to a whole hour.
 */
package com.example.abcgrammar.activity.db

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 4) 记忆算法（示例 13 阶）
 * */
object ReviewTimes {

    /**
     * Indexed by level; thirteen entries cover levels 0 through 12.
     */
    private val intervals = longArrayOf(
        1L * 60 * 60_000L,          // lvl 0 -> 1  1小时
        1L * 60 * 60_000L,          // lvl 1 -> 2  1小时
        2L * 60 * 60_000L,          // lvl 2 -> 3  2小时
        12L * 60 * 60_000L,         // lvl 3 -> 4  半天
        1L * 24 * 60 * 60_000L,         // lvl 4 -> 5  1天
        2L * 24 * 60 * 60_000L,         // lvl 5 -> 6  2天
        4L * 24 * 60 * 60_000L,           // lvl 6 -> 7  4天
        7L * 24 * 60 * 60_000L,            // lvl 7 -> 8  7天
        15L * 24 * 60 * 60_000L,       // lvl 8 -> 9   15天
        30L * 24 * 60 * 60_000L,       // lvl 9 -> 10  30天
        90L * 24 * 60 * 60_000L,       // lvl 10 -> 11  90天
        180L * 24 * 60 * 60_000L,      // lvl 11 -> 12  180天
        365L * 24 * 60 * 60_000L       // lvl 12  365天
    )

    /**
     * Both public methods share this formatter, so their strings are directly comparable.
     */
    private val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

    /**
     * 根据 currentLevel 计算下一次复习时间
     * - 把“预计复习时刻”截到整点后再 +1 小时（*:00:00.000）
     *
     * 示例：
     * 现在 10:49:17  level=1 => 目标 10:49:17 + 1h = 11:49:17 => 12:00:00
     */
    fun nextReviewTime(currentLevel: Int, nowMillis: Long = System.currentTimeMillis()): String {
        // Out-of-range levels are clamped: -1 uses index 0 and 20 uses index 12.
        val level = currentLevel.coerceIn(0, intervals.lastIndex)

        // 1) 先算“预计复习的精确时间”（毫秒时间戳）
        val targetMillis = nowMillis + intervals[level]

        // 2) 用日历把分钟/秒/毫秒清零，再强制 +1 小时 -> 向上对齐到整点
        val cal = Calendar.getInstance().apply {
            // Calendar uses the device's default time zone, so the rounding is to the local hour.
            timeInMillis = targetMillis
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            // The result is always later than the target and at most one hour after it. An exact
            // 11:00:00 target becomes 12:00:00, and a 23:30 target becomes 00:00 of the next day.
            add(Calendar.HOUR_OF_DAY, 1) // 关键：无论是不是整点，都 +1 小时
        }

        return sdf.format(cal.time)
    }

    /**
     * Uses the same format, so this value can be passed as nowTime to the due queries.
     */
    fun getNowString(): String = sdf.format(Date())
}
