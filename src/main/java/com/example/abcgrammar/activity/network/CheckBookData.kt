package com.example.abcgrammar.activity.network

/* --------------------- 返回体 --------------------- */
data class CheckBookData(
    val count: Int,        // 单词条数
    val hasWords: Boolean  // 是否有单词
)
