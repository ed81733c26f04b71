package com.example.abcgrammar.activity.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 熟语本地缓存
 */
@Entity
class CollocationCache(
    var collocationId: Long = 0,

    var bookId: Int = 0,

    var position: Int = 0,

    var phrase: String = "",
    var explanation: String = "",
    var enExample: String = "",
    var cnExample: String = "",
    var enExample2: String = "",
    var cnExample2: String = "",

    // 挖空例句
    var blankEnExample: String = "",
    var blankEnExample2: String = "",

    var blankAnswer1: String = "",
    var blankAnswer2: String = "",

    var updateTime: String = "",

    @get:JvmName("getIsReview")
    var isReview: Int = 0,

    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
) {
    /** 测验页评论入口按这个名字读搭配原型 */
    val collocation get() = phrase
}
