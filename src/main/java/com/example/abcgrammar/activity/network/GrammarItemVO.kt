package com.example.abcgrammar.activity.network

/**
 * 语法目录项模型
 */
data class GrammarItemVO(
    val id: Int? = null,
    val title: String? = null,
    val category: String? = null,
    val summary: String? = null,
    val sortOrder: Int? = null
)
