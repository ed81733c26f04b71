package com.example.abcgrammar.activity.network

/**
 * 删除实体响应包装
 */
data class DeletedWordsAllResponse(
    val status: String,
    val data: List<DeletedWordPair>? = null
)
