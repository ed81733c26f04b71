/*
 * Stores, lists and trims each user's sentence records per word. touchExisting returns the number
 * of rows it refreshed, so 0 tells a caller that no matching sentence is stored yet.
 */
package com.example.abcgrammar.activity.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * SentenceDao：
 * - 用于“单词造句记录”的保存与查询。
 */
@Dao
interface SentenceDao {

    //冲突时忽略，不新增一行
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(record: SentenceRecord): Long

    /**
     * Groups the records by word, with the newest first within each word.
     */
    @Query(
        "SELECT * FROM sentence_record " +
                "WHERE userId = :userId " +
                "ORDER BY wordId ASC, createdAt DESC"
    )
    fun getAllByUser(userId: Int): List<SentenceRecord>

    /**
     * The subquery picks the keep newest rows for this word; every other row for the word is
     * deleted and the count is returned. A keep of 0 deletes all of them.
     */
    @Query(
        "DELETE FROM sentence_record " +
                "WHERE userId = :userId AND wordId = :wordId AND id NOT IN (" +
                "  SELECT id FROM sentence_record " +
                "  WHERE userId = :userId AND wordId = :wordId " +
                "  ORDER BY createdAt DESC LIMIT :keep" +
                ")"
    )
    fun pruneWord(userId: Int, wordId: Int, keep: Int): Int

    //同一 userId + wordId 下，user_sentence（经 trim 后）相同的记录只更新 updatedAt，返回更新的行数
    @Query(
        "UPDATE sentence_record " +
                "SET updatedAt = :updatedAt " +
                "WHERE userId = :userId AND wordId = :wordId " +
                "AND TRIM(user_sentence) = :userText"
    )
    /**
     * Only the stored text is trimmed, so userText must be passed already trimmed or a padded
     * string never matches.
     */
    fun touchExisting(
        userId: Int,
        wordId: Int,
        userText: String,
        updatedAt: String
    ): Int

    /** 该用户这个词的句子，新的在前 */
    @Query(
        "SELECT * FROM sentence_record " +
                "WHERE userId = :userId AND wordId = :wordId " +
                "ORDER BY createdAt DESC"
    )
    fun getByWord(userId: Int, wordId: Int): List<SentenceRecord>
}
