package com.example.abcgrammar.activity.db

/**
 * 学习进度用的小数据类：SQL 查询只拿必要字段（Room 投影）。
 */
data class LearnedWordBookRow(val wordId: Int, val learnGroup: Int, val bookId: Int)
