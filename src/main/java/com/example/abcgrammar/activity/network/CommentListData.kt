/*
 * Holds one page of comments for a target; it defaults to page 1 with 20 items.
 */
package com.example.abcgrammar.activity.network

data class CommentListData(
    val targetType: Int? = null,
    val targetId: Int? = null,
    val total: Long = 0,
    val totalAll: Long = 0,
    val pageNum: Int = 1,
    val pageSize: Int = 20,
    val list: List<CommentItem>? = null
)
