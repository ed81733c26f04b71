package com.example.abcgrammar.activity.network

/**
 * 语法详情响应模型
 */
data class GrammarDetailResponse(
    val status: String,
    val data: GrammarDetailVO? = null
)
