/*
 * One joined row of collocation progress, ready for display.
 */
package com.example.abcgrammar.activity.db

import com.example.abcgrammar.activity.wordprogress.WordProgressItem

/**
 * Field names must match the query's column aliases for Room to map them.
 */
data class CollocationProgressRow(
    val collocationId: Long,
    val phrase: String,
    val memoryLevel: Int,
    val totalDictTimes: Int,
    val successTimes: Int,
    val streakSuccess: Int,
    val nextReviewTime: String?,
    val lastDictTime: String?,
    val skipStatus: Int
)

/** A collocation as a row of the home page's progress list, shown as "搭配 · phrase". */
fun CollocationProgressRow.toProgressItem() = WordProgressItem(
    collocationId.toInt(), phrase, "", null, memoryLevel, totalDictTimes, successTimes, streakSuccess,
    nextReviewTime, lastDictTime, skipStatus
).also { it.displayIndex = 1 }
