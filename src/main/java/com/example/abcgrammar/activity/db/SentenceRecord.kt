package com.example.abcgrammar.activity.db

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * 首字母组句结果表（本地 SQLite）
 */
@Entity(
    tableName = "SentenceRecord",
    indices = [
        Index(value = ["userId", "wordId"], unique = false),
        Index(value = ["userId", "createdAt"], unique = false)
    ]
)
/**
 * The userId and wordId index is not unique, so one word can have several rows; createdAt and
 * updatedAt are plain strings.
 */
class SentenceRecord(
    val userId: Int = 0,

    /** 多窗口句子对应的单词ID */
    val wordId: Int = 0,

    /** 多窗口句子对应的 General Order 组序号（通常 1..N） */
    val learnGroup: Int = 1,

    val bookId: Int = 0,

    val word: String = "",

    val cnExample: String = "",
    val enExample: String = "",

    /** 当前正在练习的例句：1=例句1，2=例句2 */
    val exampleIndex: Int = 1,

    /** 用户输入（首字母组句，空格连接） */
    val userText: String = "",

    /** 判定方式：rule/ai */
    val judgeBy: String = "rule",

    val costSec: Int = 0,
    val attempts: Int = 1,

    val createdAt: String = "",
    val updatedAt: String = "",

    @PrimaryKey(autoGenerate = true)
    val id: Long = 0
)
