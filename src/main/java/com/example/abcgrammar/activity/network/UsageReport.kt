package com.example.abcgrammar.activity.network

/**
 * 用户模块使用时间上报请求
 * 按模块+天存储，退后台上报，失败可重试
 */
data class UsageReport(
    val statDate: String,
    val totalSec: Int,
    val wordSec: Int,
    val collocationSec: Int,
    val phoneticSec: Int,
    val grammarSec: Int,
    val commentSec: Int
)
