package com.example.abcgrammar.activity.network

/**
 * 上传头像 响应
 */
data class AvatarUploadResponse(
    val status: String? = null,
    val data: AvatarUploadData? = null,
    val errMsg: String? = null
)
