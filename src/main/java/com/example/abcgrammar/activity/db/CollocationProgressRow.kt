/*
 * One joined row of collocation progress, ready for display.
 */
package com.example.abcgrammar.activity.db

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
