/*
 * Holds one word's dictation progress as an immutable row and derives its display strings each
 * time they are read. Success rate uses integer division, so 2 successes in 3 tries shows 66%.
 * Memory percent maps level 5 to 41, is capped at 100 from level 12 upward, and drops to 0 for
 * negative levels. displayIndex is a mutable body property, so equals, hashCode and copy leave it
 * out.
 */
package com.example.abcgrammar.activity.wordprogress

/**
 * 单词进度条目的数据模型。
 */
data class WordProgressItem(
    // 单词 ID
    val wordId: Int,

    // 单词
    val word: String,

    // 释义
    val meaning: String,

    // 美式音标（可为空）
    val phoneticUs: String?,

    // 记忆等级
    val memoryLevel: Int,

    // 累计听写次数
    val totalDictTimes: Int,

    // 累计成功次数
    val successTimes: Int,

    // 连续成功次数
    val streakSuccess: Int,

    // 下次复习时间（可为空）
    val nextReviewTime: String?,

    // 最近一次听写时间（可为空）
    val lastDictTime: String?,

    // 状态：1=跳过/2=不背/3=已掌握，其他值按等级显示
    val skipStatus: Int,

    // 例句状态，默认 0
    val sentenceStatus: Int = 0,
) {
    /**
     * 展示序号（不参与 equals/hashCode）
     */
    var displayIndex: Int = 0

    /**
     * 首页进度列表按最近学习时间排序，同时间再按书号
     */
    var bookId: Int = 0
    val lastStudyTime: String? get() = lastDictTime

    /**
     * 成功率文本
     * ・totalDictTimes > 0 时返回 "${successTimes * 100 / totalDictTimes}%"，否则 "—"
     */
    val successRate: String
        get() = if (totalDictTimes > 0) "${(successTimes * 100) / totalDictTimes}%" else "—"

    /**
     * 记忆进度（%）
     * 公式：memoryLevel * 100 / 12，限制在 0..100
     */
    val memoryPercent: Int
        get() = ((memoryLevel * 100) / 12).coerceIn(0, 100)

    /**
     * 状态文本
     * ・skipStatus=1：显示"已跳过"
     * ・skipStatus=2：显示"不背"
     * ・skipStatus=3：显示"已掌握"
     * ・其他：显示 "Lv.{memoryLevel}"
     */
    val statusText: String
        get() = when (skipStatus) {
            // Status codes 1 to 3 take priority over the level, so such a word never shows its
            // memoryLevel; any other code, such as 0 with level 5, yields "Lv.5".
            1 -> "已跳过"
            2 -> "不背"
            3 -> "已掌握"
            else -> "Lv.$memoryLevel"
        }
}
