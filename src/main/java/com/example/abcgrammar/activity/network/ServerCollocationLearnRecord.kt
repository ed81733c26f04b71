/*
 * Holds one user's study statistics for a single collocation phrase in a book as an immutable data
 * class, and because every property has a default, Kotlin also generates a no-argument
 * constructor.
 */
package com.example.abcgrammar.activity.network

/**
 * Timestamps stay unparsed strings and flags like isForget are Ints; the cost fields and
 * lastIsCorrect are nullable, so an absent value stays distinct from zero, while counters default
 * to 0.
 */
data class ServerCollocationLearnRecord(
    val id: Long = 0,
    val userId: Long = 0,
    val collocationId: Long = 0,
    val bookId: Long = 0,
    val position: Int = 0,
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
