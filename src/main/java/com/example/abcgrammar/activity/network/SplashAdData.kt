package com.example.abcgrammar.activity.network

// 开屏广告数据
data class SplashAdData(
    val enabled: Boolean = false,
    val imageUrl: String? = null,
    val link: String? = null,
    val duration: Int = 3
)
