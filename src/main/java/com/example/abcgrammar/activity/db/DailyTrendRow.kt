/*
 * One day's record count for the daily trend.
 */
package com.example.abcgrammar.activity.db

/**
 * day holds the first ten characters of lastDictTime.
 */
data class DailyTrendRow(
    val day: String,
    val cnt: Int
) {
    // the home page's weekly chart reads the count as count
    val count: Int get() = cnt
}

typealias DailyCount = DailyTrendRow
