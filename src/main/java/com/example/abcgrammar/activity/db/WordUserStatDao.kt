/*
 * Room DAO for word_user_stat_table, one row per user, word and learn group, holding review
 * scheduling and scores. It also offers read-only aggregates over words_table and
 * word_record_table for progress and dashboard screens. groupId bands pick the review lists: 1–99
 * due, 100–199 normal, 200–299 forget. Learned-word counts use patternType 0 rows, while word
 * progress tallies patternType 1 separately. nextReviewTime and updateTime are compared as
 * strings, so their format must sort chronologically.
 */
package com.example.abcgrammar.activity.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.example.abcgrammar.activity.wordprogress.WordProgressItem

@Dao
interface WordUserStatDao {

    // 插入用户-单词记录（若已存在则忽略）

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun WordUserStat_insertStats(vararg stats: WordUserStat)

    // 更新用户-单词记录（如记忆分数、overdue状态等）
    @Update
    fun WordUserStat_updateStats(vararg stats: WordUserStat)

    @Delete
    fun WordUserStat_deleteStats(vararg stats: WordUserStat)

    @Query("DELETE FROM word_user_stat_table WHERE user_id = :userId")
    fun WordUserStat_deleteByUserId(userId: Int)

    @Query("DELETE FROM word_user_stat_table")
    fun WordUserStat_deleteAllStats()

    @Query("DELETE FROM word_user_stat_table WHERE user_id = :userId AND wordId = :wordId AND learnGroup = :learnGroup")
    fun WordUserStat_deleteByUserWordGroup(userId: Int, wordId: Int, learnGroup: Int)

    /**
     * Room expands wordIds into one bound parameter per element.
     */
    @Query("DELETE FROM word_user_stat_table WHERE wordId IN (:wordIds) AND user_id = :userId")
    fun WordUserStat_deleteByWordIds(userId: Int, wordIds: List<Int>?)

    @Query("SELECT * FROM word_user_stat_table WHERE user_id = :userId AND wordId = :wordId AND learnGroup = :learnGroup LIMIT 1")
    fun WordUserStat_getByUserAndWord(userId: Int, wordId: Int, learnGroup: Int): WordUserStat?

    @Query("UPDATE word_user_stat_table SET bookIds = :bookIds WHERE user_id = :userId AND wordId = :wordId AND learnGroup = :learnGroup")
    fun WordUserStat_updateBookIds(userId: Int, wordId: Int, learnGroup: Int, bookIds: String?)

    /**
     * Counts patternType 0 rows, not distinct words, so a word learned in two learn groups counts
     * twice.
     */
    @Query("SELECT COUNT(*) FROM word_user_stat_table WHERE user_id = :userId AND patternType = 0")
    fun getCountByUser_WordUserStat(userId: Int): Int

    @Query("SELECT * FROM word_user_stat_table WHERE user_id = :userId AND wordId = :wordId AND learnGroup = :learnGroup LIMIT 1")
    fun getByUserAndWord_WordUserStat(userId: Int, wordId: Int, learnGroup: Int): WordUserStat?

    @Query("SELECT * FROM word_user_stat_table WHERE user_id = :userId AND wordId = :wordId ORDER BY groupId ASC")
    fun getAllByUserAndWord(userId: Int, wordId: Int): List<WordUserStat>

    @Query("SELECT * FROM word_user_stat_table WHERE user_id = :userId ORDER BY nextReviewTime ASC")
    fun getAllStatsByUser(userId: Int): List<WordUserStat>

    /**
     * Delta 同步：拉取某用户在指定时间戳之后有更新的 word_user_stat 行。
     */
    @Query("SELECT * FROM word_user_stat_table WHERE user_id = :userId AND updateTime > :lastSyncTs")
    fun getStatsSince(userId: Int, lastSyncTs: String): List<WordUserStat>

    /**
     * 找出 words_table 中有但 word_user_stat_table 里没有的单词 ID。
     */
    @Query("SELECT DISTINCT wordId FROM words_table WHERE  NOT EXISTS (SELECT 1 FROM word_user_stat_table WHERE word_user_stat_table.wordId = words_table.wordId AND word_user_stat_table.user_id = :userId)")
    fun getMissingWordIds(userId: Int): List<Int>

    /**
     * learnGroup is not in the filter, so this rewrites the word text on every learn-group row of
     * that word for the user.
     */
    @Query("UPDATE word_user_stat_table SET word = :word WHERE wordId = :wordId AND user_id = :userId")
    fun updateWordText(userId: Int, wordId: Int, word: String?)

    // ---- WordUserStat statistics ----
    @Query(
        "SELECT groupId, COUNT(*) AS cnt FROM word_user_stat_table " + "WHERE user_id = :userId AND patternType = 0 GROUP BY groupId"
    )
    /**
     * Gives one StatCountRow per groupId with its row count in cnt, and re-emits whenever the
     * table changes.
     */
    fun getStatCountsLive(userId: Int): LiveData<List<StatCountRow>>

    @Query(
        "SELECT wordId, groupId, wordType, groupId, learnStep, nextReviewTime, " +
                "predictedScore, correctCount, everDueByScore, everDueByCount, " +
                "inProgressMaxGroupId, learnCycleCount, patternType " +
                "FROM word_user_stat_table WHERE user_id = :userId"
    )
    fun getByUser_WordUserStatLive(userId: Int): LiveData<List<WordUserStat>>


    @Query(
        "SELECT * FROM word_user_stat_table " +
                "WHERE user_id = :userId AND  groupId>= 1 AND groupId <= 99 " +
                "ORDER BY nextReviewTime ASC"
    )
    /**
     * Rows come out with the earliest nextReviewTime first.
     */
    fun getDueReview_WordUserStatLive(
        userId: Int,
        nowTime: String?
    ): LiveData<List<WordUserStat>>


    @Query(
        "SELECT * FROM word_user_stat_table " + "WHERE user_id = :userId AND groupId BETWEEN 100 AND 199"
    )
    fun getNormal_WordUserStatLive(userId: Int): LiveData<List<WordUserStat>>


    @Query("SELECT * FROM word_user_stat_table WHERE user_id = :userId AND groupId >= 200 AND groupId < 300")
    fun getForget_WordUserStatLive(userId: Int): LiveData<List<WordUserStat>>


    @Query("SELECT COUNT(*) FROM word_user_stat_table WHERE user_id = :userId AND predictedScore >= 8 AND patternType = 0")
    fun WordUserStat_countMastered(userId: Int): Int


    // ============ Word Progress: aggregated stats per word ============

    /** Per word: total and mastered counts for patternType 0 and patternType 1 */
    @Query("""
        SELECT w.wordId, w.word,
               COUNT(CASE WHEN s.patternType = 0 THEN 1 END) AS s_total,
               COUNT(CASE WHEN s.patternType = 0 AND s.correctCount >= 6 THEN 1 END) AS c_mastered,
               COUNT(CASE WHEN s.patternType = 1 THEN 1 END) AS t_total,
               COUNT(CASE WHEN s.patternType = 1 AND s.correctCount >= 6 THEN 1 END) AS t_mastered
        FROM words_table w
        LEFT JOIN word_user_stat_table s ON s.wordId = w.wordId AND s.user_id = :userId
        GROUP BY w.wordId, w.word
    """)
    /**
     * The LEFT JOIN keeps every cached word, including those with no stat rows, which get zero
     * counts. A CASE with no ELSE yields NULL, so each COUNT only counts rows meeting its
     * condition. For example, pattern-0 rows with correctCount 7 and 3 give s_total 2 and
     * c_mastered 1.
     */
    fun getWordProgressLive(userId: Int): LiveData<List<WordProgressItem>>

    @Query(
        "SELECT wordId, learnGroup, bookIds FROM word_user_stat_table WHERE user_id = :userId AND patternType = 0"
    )
    /**
     * Returns one row per patternType 0 word group, with its bookIds text as stored.
     */
    fun getAllLearnedWordGroupsWithBook(userId: Int): MutableList<LearnedWordBookRow>

    // All learned word groups of the user
    @Query("SELECT wordId, learnGroup FROM word_user_stat_table WHERE user_id = :userId AND patternType = 0")
    fun getAllLearnedWordGroups(userId: Int): MutableList<LearnedWordRow>

    // ---- Learn stats dashboard ----

    @Query(
        "SELECT COUNT(*) FROM word_user_stat_table " +
                "WHERE user_id = :userId AND nextReviewTime < :timePoint AND patternType = 0"
    )
    /**
     * Counts patternType 0 rows whose nextReviewTime sorts before timePoint as text, so timePoint
     * must use the same format.
     */
    fun getDueCountByTimePoint(userId: Int, timePoint: String?): Int

    /**
     * Returns the group and review time of every patternType 0 row so the caller can classify
     * them.
     */
    @Query("SELECT groupId, nextReviewTime FROM word_user_stat_table WHERE user_id = :userId AND patternType = 0")
    fun getDueWordGroups(userId: Int, nowTime: String): MutableList<DueWordRow>

    /** Daily learning trend */
    @Query(
        "SELECT substr(recordTime, 1, 10) AS date, COUNT(DISTINCT wordId) AS count " +
                "FROM word_record_table WHERE user_id = :userId " +
                "GROUP BY substr(recordTime, 1, 10) ORDER BY date ASC"
    )
    /**
     * The day key is the first ten characters of recordTime, so a yyyy-MM-dd prefix groups records
     * by date. count holds the distinct words studied each day, with days in ascending order.
     */
    fun getDailyTrendLive(userId: Int): LiveData<List<DailyTrendRow>>

    @Query(

        "SELECT IFNULL(SUM(sumCostSec), 0) " + "FROM word_user_stat_table WHERE user_id = :userId"

    )
    fun getTotalStudySeconds(userId: Int): Int

    /** Earliest review time after nowTime */
    @Query(
        "SELECT nextReviewTime FROM word_user_stat_table " +
                "WHERE user_id = :userId AND groupId > 1 AND nextReviewTime > :nowTime " +
                "AND patternType = 0 " +
                "ORDER BY nextReviewTime ASC LIMIT 1"
    )
    /**
     * groupId > 1 excludes groups 0 and 1. The strict > skips a review scheduled exactly at
     * nowTime, and the result is null when nothing is upcoming.
     */
    fun getNextReviewTime(userId: Int, nowTime: String): String?

    @Query("SELECT COUNT(DISTINCT wordId) FROM word_record_table WHERE user_id = :userId AND recordTime LIKE :todayPrefix")
    fun getTodayStudyWordCount(userId: Int, todayPrefix: String): Int

    /**
     * todayPrefix must include its own wildcard, such as a date followed by %, because LIKE
     * without one matches only the exact text.
     */
    @Query("SELECT COUNT(*) FROM words_table WHERE groupId > 0 AND recordTime LIKE :todayPrefix")
    fun getTodayNewWordCount(userId: Int, todayPrefix: String): Int

    /**
     * Returns the subset of wordIds that have a started patternType 0 row. A word with several
     * such rows appears once per row.
     */
    @Query("SELECT wordId FROM word_user_stat_table WHERE user_id = :userId AND patternType = 0 AND groupId > 0 AND wordId IN (:wordIds)")
    fun learnedWordIdsIn(
        userId: Int,
        wordIds: List<Int>
    ): MutableList<Int>

}
