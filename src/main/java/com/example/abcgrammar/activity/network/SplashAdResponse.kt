package com.example.abcgrammar.activity.network

// 开屏广告响应
data class SplashAdResponse(
    val status: String,
    val data: SplashAdData? = null
)
