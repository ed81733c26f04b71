/*
 * The current user's ranking row, with every field nullable and defaulting to null.
 */
package com.example.abcgrammar.activity.network

data class RankMe(
    val userId: Long? = null,
    val nickname: String? = null,
    val rankNo: Long? = null,
    val value: Long? = null
)
