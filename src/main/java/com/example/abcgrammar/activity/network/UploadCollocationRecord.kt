/*
 * Holds one user's dictation statistics for a single collocation as an immutable value, in which
 * counts, streaks and cost seconds default to zero, while the minimum, maximum and last cost, the
 * times and the last result are nullable, so that absence stays distinct from zero.
 */
package com.example.abcgrammar.activity.network

/**
 * Only userId and collocationId must be passed, and equality compares every field.
 */
data class UploadCollocationRecord(
    val userId: Long,
    val collocationId: Long,
    val bookId: Long = 0,
    val position: Int = 0,            // 默认 0
    val phrase: String = "",
    val totalDictTimes: Int = 0,
    val errorTimes: Int = 0,
    val successTimes: Int = 0,
    val sumCostSec: Int = 0,
    val minCostSec: Int? = null,
    val maxCostSec: Int? = null,
    val lastCostSec: Int? = null,
    val streakSuccess: Int = 0,
    val streakError: Int = 0,
    val firstDictTime: String? = null,
    val lastDictTime: String? = null,
    val lastIsCorrect: Int? = null,
    val memoryLevel: Int = 0,
    val nextReviewTime: String? = null,
    val isForget: Int = 0,
    val priority: Int = 0,
    val skipStatus: Int = 0
)
