/*
 * One row of collocationStat_getCountsLive.
 */
package com.example.abcgrammar.activity.db

/**
 * A skipStatus value and its record count.
 */
data class StatCountRow(
    val skipStatus: Int,
    val cnt: Int
)
