package com.example.abcgrammar.activity.db

/**
 * 复习队列用的小数据类：SQL 查询只拿必要字段（Room 投影）。
 */
data class DueWordRow(val wordId: Int, val learnGroup: Int)
