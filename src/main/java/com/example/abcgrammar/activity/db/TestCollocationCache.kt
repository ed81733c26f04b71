/*
 * Room table caching collocation entries together with their explanation, two example pairs and
 * fill-in-the-blank versions.
 */
package com.example.abcgrammar.activity.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "test_exclude_collocation_cache")
class TestCollocationCache(
    @PrimaryKey
    var collocationId: Long = 0,
    var bookId: Int = 0,
    var position: Int = 0,
    var phrase: String = "",
    var explanation: String = "",
    var enExample: String = "",
    var cnExample: String = "",
    var enExample2: String = "",
    var cnExample2: String = "",
    var blankEnExample: String = "",
    var blankEnExample2: String = "",
    var blankAnswer1: String = "",
    var blankAnswer2: String = "",
    var updateTime: String = "",
    @get:JvmName("getIsReview")
    val isReview: Int = 0,
    val id: Int = 0
)
