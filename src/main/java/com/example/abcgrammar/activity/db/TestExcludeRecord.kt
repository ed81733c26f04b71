/*
 * Room table of per-user word test results.
 */
package com.example.abcgrammar.activity.db

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "test_exclude_record",
    indices = [
        Index(value = ["userId", "bookId", "wordId"], unique = true),
        Index(value = ["userId", "testedAt"])
    ]
)
class TestExcludeRecord(
    val userId: Int = 0,
    val bookId: Int = 0,
    val wordId: Int = 0,
    val wordType: Int = 1,
    val word: String? = null,
    val passed: Int = 1,
    val position: Int? = null,
    val testedAt: String = "",
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0
)
