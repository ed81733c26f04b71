package com.example.abcgrammar.activity.network

/**
 * 登录响应对象
 */
data class LoginResponse(
    val status: String,
    val data: LoginData? = null
)
