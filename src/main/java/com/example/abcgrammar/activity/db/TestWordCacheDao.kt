/*
 * Room DAO that uses test_word_cache_table as a queue ordered by id. getFirst reads the lowest-id
 * row and deleteFirst removes it, while TestExcludeDao.removeTestedFromQueue prunes rows from
 * outside.
 */
package com.example.abcgrammar.activity.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface TestWordCacheDao {
    @Query("SELECT * FROM test_word_cache_table ORDER BY id")
    fun getAll(): List<TestWordCache>

    @Query("SELECT * FROM test_word_cache_table ORDER BY id LIMIT 1")
    fun getFirst(): TestWordCache?

    @Query("DELETE FROM test_word_cache_table WHERE id = (SELECT MIN(id) FROM test_word_cache_table)")
    fun deleteFirst()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(list: List<TestWordCache>)

    @Query("DELETE FROM test_word_cache_table")
    fun clearAll()

    @Query("SELECT COUNT(*) FROM test_word_cache_table")
    fun count(): Int
}
