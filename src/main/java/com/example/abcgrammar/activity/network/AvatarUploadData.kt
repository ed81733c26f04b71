package com.example.abcgrammar.activity.network

data class AvatarUploadData(
    val url: String? = null,
    val errMsg: String? = null
)
