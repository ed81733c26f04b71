package com.example.abcgrammar.activity.network

/**
 * 派生词模型
 */
data class DerivativeItem(
    val word: String? = null,
    val meaning: String? = null,
    val relation: String? = null
)
