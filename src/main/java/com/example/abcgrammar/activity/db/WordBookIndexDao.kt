/*
 * Room DAO over word_book_index, which links a student's word and learn group to the books and
 * positions that contain it. Its userId parameters are matched against the studentId column.
 * Inserts ignore conflicts, so indexing the same rows again is harmless. The reads answer which
 * books hold a word, and which words, groups and positions a book holds.
 */
package com.example.abcgrammar.activity.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface WordBookIndexDao {
    /**
     * IGNORE keeps the existing row when a conflicting key is inserted again, so the first stored
     * values, including origin, stay as they were.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertIgnore(row: WordBookIndex)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertAllIgnore(rows: List<WordBookIndex>)

    @Query("SELECT DISTINCT bookId FROM word_book_index WHERE studentId = :userId AND wordId = :wordId AND learnGroup = :learnGroup")
    fun getBooksByUserWordGroup(userId: Int, wordId: Int, learnGroup: Int): List<Int>

    @Query("SELECT DISTINCT wordId FROM word_book_index WHERE studentId = :userId AND bookId = :bookId")
    fun getWordIdsInBook(userId: Int, bookId: Int): List<Int>

    /**
     * learnGroup > 0 drops rows with no group. DISTINCT collapses a word-group pair that appears
     * at several positions into one row.
     */
    @Query("SELECT DISTINCT wordId, learnGroup FROM word_book_index WHERE studentId = :userId AND bookId = :bookId AND learnGroup > 0")
    fun getWordGroupsInBook(userId: Int, bookId: Int): List<LearnedWordRow>

    @Query("SELECT DISTINCT position FROM word_book_index WHERE studentId = :userId AND bookId = :bookId")
    fun getPositionsInBook(userId: Int, bookId: Int): List<Int>

    @Query("SELECT COUNT(DISTINCT wordId) FROM word_book_index WHERE studentId = :userId AND bookId = :bookId")
    fun countByBook(userId: Int, bookId: Int): Int

    /**
     * The return type is nullable because MAX over a book with no rows gives NULL.
     */
    @Query("SELECT MAX(position) FROM word_book_index WHERE studentId = :userId AND bookId = :bookId")
    fun getMaxPositionInBook(userId: Int, bookId: Int): Int?

    @Query("DELETE FROM word_book_index WHERE studentId = :userId AND bookId = :bookId AND wordId = :wordId AND learnGroup = :learnGroup")
    fun deleteByUserBookWordGroup(userId: Int, bookId: Int, wordId: Int, learnGroup: Int)

    @Query("UPDATE word_book_index SET origin = 1 WHERE studentId = :userId AND bookId = :bookId AND wordId = :wordId AND learnGroup = :learnGroup")
    fun markOriginReal(userId: Int, bookId: Int, wordId: Int, learnGroup: Int)
}
