/*
 * Ranking payload: list type, stat date, ranked entries and the caller's own row.
 */
package com.example.abcgrammar.activity.network

data class RankListData(
    val type: String? = null,
    val statDate: String? = null,
    val list: List<RankItem>? = null,
    val me: RankMe? = null
)
