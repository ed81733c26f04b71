package com.example.abcgrammar.activity.network

// 响应数据
data class SloganListResponse(
    val status: String? = null,
    val data: List<String>? = null
)
