package com.example.abcgrammar.activity.network

/**
 * 服务器返回的学习记录数据模型
 */
data class ServerLearnRecord(
    // 主键ID
    val id: Long = 0,
    
    // 用户ID
    val userId: Long = 0,
    
    // 单词ID
    val wordId: Long = 0,
    
    // 课本ID
    val bookId: Long = 0,
    
    // 课本ID列表
    val bookIds: String? = null,
    
    // 词序
    val position: Int = 0,
    
    // 学习分组
    val learnGroup: Int = 1,
    
    // 单词
    val word: String = "",
    
    // 总听写次数
    val totalDictTimes: Int = 0,
    
    // 总错误次数
    val errorTimes: Int = 0,
    
    // 总成功次数
    val successTimes: Int = 0,
    
    // 累计耗时（秒）
    val sumCostSec: Int = 0,
    
    // 最低耗时（秒）
    val minCostSec: Int? = null,
    
    // 最高耗时（秒）
    val maxCostSec: Int? = null,
    
    // 当前连续对的次数
    val streakSuccess: Int = 0,
    
    // 当前连续错的次数
    val streakError: Int = 0,
    
    // 首次听写时间
    val firstDictTime: String? = null,
    
    // 上次听写时间
    val lastDictTime: String? = null,
    
    // 上次听写是否正确
    val lastIsCorrect: Int? = null,
    
    // 上次听写耗时（秒）
    val lastCostSec: Int? = null,
    
    // 当前记忆等级
    val memoryLevel: Int = 0,
    
    // 下次计划复习时间
    val nextReviewTime: String? = null,
    
    // 是否忘记
    val isForget: Int = 0,
    
    // 优先级
    val priority: Int = 0,
    
    // 跳过状态
    val skipStatus: Int = 0
)
