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
) {
    // the home page's stat card reads the same row as status and count
    val status: Int get() = skipStatus
    val count: Int get() = cnt
}

typealias StatCount = StatCountRow
