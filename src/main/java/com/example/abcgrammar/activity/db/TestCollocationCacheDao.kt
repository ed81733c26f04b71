/*
 * Room DAO that uses test_collocation_cache_table as a queue ordered by id. getFirst reads the
 * lowest-id row and deleteFirst removes that same row, so calling them in that order takes one
 * item off the queue.
 */
package com.example.abcgrammar.activity.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface TestCollocationCacheDao {
    @Query("SELECT * FROM test_collocation_cache_table ORDER BY id")
    fun getAll(): List<TestCollocationCache>

    @Query("SELECT * FROM test_collocation_cache_table ORDER BY id LIMIT 1")
    fun getFirst(): TestCollocationCache?

    @Query("DELETE FROM test_collocation_cache_table WHERE id = (SELECT MIN(id) FROM test_collocation_cache_table)")
    fun deleteFirst()

    /**
     * REPLACE overwrites any stored row whose primary key collides with an inserted one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(list: List<TestCollocationCache>)

    @Query("DELETE FROM test_collocation_cache_table")
    fun clearAll()

    @Query("SELECT COUNT(*) FROM test_collocation_cache_table")
    fun count(): Int
}
