/*
 * One ranking entry with user id, rank number, nickname and value, each optional.
 */
package com.example.abcgrammar.activity.network

data class RankItem(
    val userId: Long? = null,
    val rankNo: Int? = null,
    val nickname: String? = null,
    val value: Long? = null
)
