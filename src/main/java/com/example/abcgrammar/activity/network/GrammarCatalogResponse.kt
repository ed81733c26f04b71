package com.example.abcgrammar.activity.network

/**
 * 语法分类目录响应模型
 */
data class GrammarCatalogResponse(
    val status: String,
    val data: List<GrammarItemVO>? = null
)
