/*
 * Room DAO for words_table, a local cache of words. Here groupId 0 marks a word not yet started
 * and groupId above 0 marks a word in learning. The targeted UPDATE statements set dirty = 1 and
 * increment _version together with the field they change. Reads come in three forms: plain lists,
 * single rows and LiveData, which re-queries when the table changes.
 */
package com.example.abcgrammar.activity.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface CacheWordDao {

    /**
     * IGNORE leaves an existing row unchanged when a conflicting key is inserted again, and the
     * other rows in the call are still inserted.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun CacheWord_insertWords(vararg words: CacheWord)

    @Update
    fun CacheWord_updateWords(vararg words: CacheWord)

    @Delete
    fun CacheWord_deleteWords(vararg words: CacheWord)

    @Query("DELETE FROM words_table")
    fun CacheWord_deleteAllWords()


    @Query(
        """
    SELECT * FROM words_table
    WHERE wordId = :pattern
    LIMIT 1
    """
    )
    fun CacheWord_findWordsWithPattern(pattern: Int): LiveData<CacheWord?>

    @Query("SELECT * FROM words_table ORDER BY id  ASC")
    fun CacheWord_getAll(): List<CacheWord>

    @Query("SELECT wordId FROM words_table")
    fun CacheWord_getAllWordIds(): List<Int>

    @Query("SELECT MAX(wordId) FROM words_table")
    fun CacheWord_getMaxWordId(): Int?


    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertAll_CacheWord(words: List<CacheWord>)

    @Query("DELETE FROM words_table")
    fun clearAll_CacheWords()

    @Query("SELECT * FROM words_table WHERE book_id = :bId ORDER BY id")
    fun getByBookId_CacheWords(bId: Int): List<CacheWord>

    /**
     * Returns the lowest-id word with groupId 0, meaning the next word not yet started, or null if
     * every word has begun.
     */
    @Query("SELECT * FROM words_table WHERE groupId=0 ORDER BY id LIMIT 1")
    fun CacheWord_getNewWord(userId: Int): CacheWord?

    @Query("SELECT * FROM words_table WHERE groupId > 0 ORDER BY id")
    fun CacheWord_getAllNewWords(userId: Int): List<CacheWord>

    /**
     * nextReviewTime is compared as text, so its format must sort in time order. The most overdue
     * word comes first.
     */
    @Query("SELECT * FROM words_table WHERE groupId > 0 AND nextReviewTime < :now ORDER BY nextReviewTime ASC LIMIT 1")
    fun CacheWord_getDueWord(userId: Int, now: String): CacheWord?

    @Query("SELECT * FROM words_table ORDER BY id LIMIT 1")
    fun CacheWord_getFirst(): CacheWord?

    @Query("SELECT * FROM words_table WHERE wordId = :wordId LIMIT 1")
    fun CacheWord_getByWordIdSync(wordId: Int): CacheWord?

    @Query("UPDATE words_table SET groupId = 0, learnPosition = 999999, _version = _version + 1, dirty = 1 WHERE id = :id")
    fun CacheWord_moveToEnd(id: Int)

    /**
     * Writes both alignment audio URLs, bumps _version and marks the row dirty in a single
     * statement.
     */
    @Query("UPDATE words_table SET usAlignMp3Url = :us, ukAlignMp3Url = :uk, _version = _version + 1, dirty = 1 WHERE id = :id")
    fun CacheWord_updateAlignSync(id: Int, us: String, uk: String)

    @Query("UPDATE words_table SET usParseMp3Url = :us, ukParseMp3Url = :uk, parseSegments = :parseResult, _version = _version + 1, dirty = 1 WHERE id = :id")
    fun CacheWord_updateParseSync(id: Int, us: String, uk: String, parseResult: String)

    /**
     * MAX over the text column updateTime, which is null when the table is empty.
     */
    @Query("SELECT MAX(updateTime) AS maxTime FROM words_table")
    fun CacheWord_maxUpdateTimeSync(): String?

    @Query("SELECT * FROM words_table ORDER BY id")
    fun CacheWord_getAllWordsLive(): LiveData<List<CacheWord>>


    @Query("SELECT EXISTS(SELECT 1 FROM words_table  WHERE wordId=:wordId   LIMIT 1)")

    fun wordUserStat_exists(userId: Int, wordId: Int, learnGroup: Int): Boolean

    /**
     * 本书到期复习数：本书（WordBookIndex 或首学书）中到期且未跳过/不背/已掌握的学习记录；
     * excludeTested 时不计测词排除已通过的词。
     */
    fun countDueReview(userId: Int, bookId: Int, now: String, excludeTested: Boolean): Int

    /** 本书在 day（yyyy-MM-dd）首次学习的单词数 */
    fun countLearnedOn(userId: Int, bookId: Int, day: String): Int

    /** 本书已进入学习索引（WordBookIndex）的行数 */
    fun countIndexRows(userId: Int, bookId: Int): Int

    /** 本书 now 之后最早的一次复习时间，没有时为 null */
    fun getNextReviewTime(userId: Int, bookId: Int, now: String): String?

    /**
     * 把 CacheWord 整理成本次学习队列并返回：本书到期复习词（isReview = 1）在前，
     * 其后是本书未学过的新词，按书中位置，最多 target 个；其余缓存行移出队列。
     */
    fun getLearnQueue(userId: Int, bookId: Int, target: Int, now: String): List<CacheWord>
}
