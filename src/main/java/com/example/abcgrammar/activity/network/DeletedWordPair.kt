package com.example.abcgrammar.activity.network

/**
 * 删除实体模型
 */
data class DeletedWordPair(
    val bookId: Int,
    val wordId: Int
)
