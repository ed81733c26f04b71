/*
 * Defines a Room table, test_exclude_word_cache, where each row holds one word's text, meaning,
 * phonetics, inflections, examples, tips and numeric metadata, plus group and review fields.
 * Optional numbers are nullable Ints stored as NULL, while missing text defaults to an empty string.
 */
package com.example.abcgrammar.activity.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The id defaults to 0 so that Room generates a new key on insert. isReview is stored in the
 * is_review column and defaults to 0, and learnGroup defaults to 1.
 */
@Entity(tableName = "test_exclude_word_cache")
class TestWordCache(
    val word: String = "",
    val wordId: Int? = null,
    val meaning: String = "",
    val pos: String = "",
    val phoneticUs: String = "",
    val phoneticUk: String = "",
    val audioUrl: String = "",
    val frequency: Int? = null,
    val bnc: Int? = null,
    val frq: Int? = null,
    val thirdSingular: String = "",
    val presentParticiple: String = "",
    val pastTense: String = "",
    val pastParticiple: String = "",
    val position: Int? = null,
    val enExample1: String = "",
    val enExample2: String = "",
    val enExample3: String = "",
    val tip1: String = "",
    val tip2: String = "",
    val tip3: String = "",
    val cnExample1: String = "",
    val cnExample2: String = "",
    val cnExample3: String = "",
    val createTime: String = "",
    val updateTime: String = "",
    val meaningTip: String = "",
    val phoneticTip: String = "",
    val wordTip: String = "",
    val derivatives: String = "",
    val level: Int? = null,
    val bookid: Int? = null,
    @ColumnInfo(name = "learnGroup")
    val learnGroup: Int = 1,
    @ColumnInfo(name = "is_review")
    @get:JvmName("getIsReview")
    val isReview: Int = 0,
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0
)
