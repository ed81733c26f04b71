/*
 * Room DAO for wordTest_exclude, which records the words a user has already tested for a given
 * book and word type. Every query is scoped by the same userId, bookId and wordType, and two of
 * them use these records to delete tested words from the pending test queues.
 */
package com.example.abcgrammar.activity.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface TestExcludeDao {

    @Query("SELECT wordId FROM wordTest_exclude WHERE userId = :userId AND bookId = :bookId AND wordType = :wordType AND passed = 1")
    fun getPassedWordIds(userId: Int, bookId: Int, wordType: Int): List<Int>

    @Query("SELECT wordId FROM wordTest_exclude WHERE userId = :userId AND bookId = :bookId AND wordType = :wordType")
    fun getTestedWordIds(userId: Int, bookId: Int, wordType: Int): List<Int>

    @Query("SELECT COUNT(1) FROM wordTest_exclude WHERE userId = :userId AND bookId = :bookId AND wordType = :wordType")
    fun countTested(userId: Int, bookId: Int, wordType: Int): Long

    @Query("SELECT MAX(testPosition) FROM wordTest_exclude WHERE userId = :userId AND bookId = :bookId AND wordType = :wordType")
    fun getMaxPosition(userId: Int, bookId: Int, wordType: Int): Int

    /**
     * REPLACE means recording the same word again overwrites its existing row on a key collision
     * instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun upsert(record: TestExcludeRecord)

    @Query("DELETE FROM wordTest_exclude WHERE userId = :userId AND bookId = :bookId AND wordType = :wordType")
    fun deleteByBook(userId: Int, bookId: Int, wordType: Int)

    @Query(
        """
        DELETE FROM test_word_cache_table
        WHERE wordType = :wordType
          AND wordId IN (
            SELECT wordId FROM wordTest_exclude
            WHERE userId = :userId AND bookId = :bookId AND wordType = :wordType
          )
        """
    )
    /**
     * Deletes queued test words that have an exclusion record for this user, book and type.
     * wordType must match on both sides, so a word tested under one type stays queued under
     * another.
     */
    fun removeTestedFromQueue(userId: Int, bookId: Int, wordType: Int)

    @Query(
        """
        DELETE FROM test_word_cache_table
        WHERE wordType = :wordType
          AND wordId IN (
            SELECT wordId FROM wordTest_exclude
            WHERE userId = :userId AND bookId = :bookId AND wordType = :wordType AND passed = 1
          )
        """
    )
    /** 只删这本书测词通过（passed = 1）的词 */
    fun removePassedFromQueue(userId: Int, bookId: Int, wordType: Int)

    @Query(
        """
        DELETE FROM test_collocation_cache_table
        WHERE wordcollocationId IN (
            SELECT wordId FROM wordTest_exclude
            WHERE userId = :userId AND bookId = :bookId AND wordType = :wordType
        )
        """
    )
    /**
     * Does the same pruning on the collocation queue, matching wordcollocationId against wordId.
     * Only the exclusion side is filtered by type.
     */
    fun removeTestedFromCollocationQueue(userId: Int, bookId: Int, wordType: Int)

    @Query(
        """
        DELETE FROM test_collocation_cache_table
        WHERE wordcollocationId IN (
            SELECT wordId FROM wordTest_exclude
            WHERE userId = :userId AND bookId = :bookId AND wordType = :wordType AND passed = 1
        )
        """
    )
    /** 只删这本书测词通过（passed = 1）的搭配 */
    fun removePassedFromCollocationQueue(userId: Int, bookId: Int, wordType: Int)

    @Query(
        """
        SELECT CASE WHEN :wordType = 2 THEN (
            SELECT COUNT(1) FROM test_collocation_cache_table
            WHERE wordcollocationId NOT IN (
                SELECT wordId FROM wordTest_exclude
                WHERE userId = :userId AND bookId = :bookId AND wordType = :wordType
            )
        ) ELSE (
            SELECT COUNT(1) FROM test_word_cache_table
            WHERE wordType = :wordType
              AND wordId NOT IN (
                SELECT wordId FROM wordTest_exclude
                WHERE userId = :userId AND bookId = :bookId AND wordType = :wordType
              )
        ) END
        """
    )
    /** 本书还在测词缓存里、尚未测的词数（wordType 1 单词，2 固定搭配） */
    fun countUntested(userId: Int, bookId: Int, wordType: Int): Int
}
