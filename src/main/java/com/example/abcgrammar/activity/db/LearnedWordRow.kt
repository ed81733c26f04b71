package com.example.abcgrammar.activity.db

/**
 * 用于“展示历史学习组”时使用的最小投影（wordId + learnGroup）。
 */
data class LearnedWordRow(val wordId: Int, val learnGroup: Int)
