/*
 * Collocation check result; when not given, count defaults to 0 and hasData to false.
 */
package com.example.abcgrammar.activity.network

data class CheckCollocationData(
    val count: Int = 0,
    val hasData: Boolean = false
)
