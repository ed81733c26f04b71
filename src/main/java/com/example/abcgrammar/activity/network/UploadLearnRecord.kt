/*
 * Holds one user's dictation statistics for a single word as an immutable value, with the same
 * counters, streaks, cost seconds and nullable times as the collocation record, plus a learning
 * group and an optional bookIds string beside bookId.
 */
package com.example.abcgrammar.activity.network

/**
 * Only userId and wordId must be passed; learnGroup defaults to 1 while every other number
 * defaults to 0, and the time fields are plain strings that are never parsed here.
 */
data class UploadLearnRecord(
    val userId: Long,
    val wordId: Long,
    val bookId: Long = 0,
    val bookIds: String? = null,
    val position: Int = 0,                    // 默认 0
    val learnGroup: Int = 1,                  // 默认 1
    val word: String = "",
    val totalDictTimes: Int = 0,
    val errorTimes: Int = 0,
    val successTimes: Int = 0,
    val sumCostSec: Int = 0,
    val minCostSec: Int? = null,
    val maxCostSec: Int? = null,
    val streakSuccess: Int = 0,
    val streakError: Int = 0,
    val firstDictTime: String? = null,
    val lastDictTime: String? = null,
    val lastIsCorrect: Int? = null,
    val lastCostSec: Int? = null,
    val memoryLevel: Int = 0,
    val nextReviewTime: String? = null,
    val isForget: Int = 0,
    val priority: Int = 0,
    val skipStatus: Int = 0
)
