/*
 * Room table that maps a user's book to its word ids, with group, position and origin values.
 */
package com.example.abcgrammar.activity.db

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Allows at most one row per user, book and word, and the second index serves lookups by group.
 */
@Entity(
    tableName = "WordBookIndex",
    indices = [
        Index(value = ["userId", "bookId", "wordId"], unique = true),
        Index(value = ["userId", "bookId", "learnGroup"])
    ]
)
class WordBookIndex(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val userId: Int = 0,
    val bookId: Int = 0,
    val wordId: Int = 0,
    val learnGroup: Int = 1,
    val position: Int = 0,
    val origin: Int = 1,
)
