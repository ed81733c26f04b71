/*
 * Room entity that holds one user's dictation statistics for one word within one learn group:
 * counts, timings, streaks, memory level, next review time, and skip and sentence flags.
 */
package com.example.abcgrammar.activity.db

import androidx.room.Entity
import androidx.room.Index

/**
 * The composite key lets the same word have a separate row for each learnGroup. statId is not part
 * of the key, so nothing makes it unique. Every index starts with userId and serves per-user
 * lookups by review time, by the forget flag, or by group.
 */
@Entity(
    tableName = "WordUserStat",
    primaryKeys = ["userId", "wordId", "learnGroup"],// 用户 + 单词 + 学习组 唯一
    indices = [
        Index(value = ["userId", "nextReviewTime"]),
        Index(value = ["userId", "isForget", "wordId"]),
        Index(value = ["userId", "learnGroup", "isForget"])
    ]
)
/**
 * Every parameter has a default, so a blank row can be built; the nullable timing fields stay null
 * until they are set.
 */
class WordUserStat(
    var statId: Int = 0,            // 统计ID
    var userId: Int = 0,              // 用户ID
    var wordId: Int = 0,            // 单词ID
    var learnGroup: Int = 1, // 学习组
    var bookId: Int = 0,              // 来源词库ID
    var bookIds:String?= null,
    var position: Int = 0,              // 单词在词库中的位置
    var word: String = ""             // 单词
           ,
    var totalDictTimes: Int = 0,    // 总听写次数
    var errorTimes: Int = 0,        // 填错次数（核心字段）
    var successTimes: Int = 0,      //写对的次数
    var sumCostSec: Int = 0,       // 总耗时（秒）
    var minCostSec: Int? = null,   // 最快耗时（秒）
    var maxCostSec: Int? = null,   // 最慢耗时（秒）
    var streakSuccess: Int = 0,   // 当前连续填对次数
    var streakError: Int = 0,       // 当前连续填错次数
    var firstDictTime: String? = null, // 首次听写时间
    var lastDictTime: String? = null,  // 最后一次听写时间
    var lastIsCorrect: Int? = null,   // 最后一次听写是否正确（0/1）
    var lastCostSec: Int? = null,     // 最后一次听写耗时（秒）

    var memoryLevel: Int = 0,        // 记忆等级
    var nextReviewTime: String? = null, // 下一次应该什么时候再出现这个单词

    @get:JvmName("getIsForget")
    var isForget: Int = 0,
    var priority: Int = 0, //复习/优先

    var skipStatus: Int = 0, // 0=不略过，1=主动略过，2=因过多错误（错误次数 >=阈值时）系统自动略过


    var sentenceStatus: Int = 0  // 0:未造句, 1:已造句

    ) {}
