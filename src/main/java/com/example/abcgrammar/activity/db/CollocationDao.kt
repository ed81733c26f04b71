/*
 * Reads and writes two Room tables: collocation_item_cache, a local copy of phrase items, and
 * collocation_user_stat, which holds per-user learning records. collocationCache_updateAllSync
 * replaces the whole cache in one transaction and reuses the stored ids of items already present.
 * Most stat queries filter by userId, skipStatus 0 and nextReviewTime, and compare time strings as
 * text. This relies on the strings sorting in time order, as the yyyy-MM-dd HH:mm:ss output of
 * ReviewTimes does. LiveData queries rerun when their tables change; the other queries run
 * synchronously on the calling thread.
 */
package com.example.abcgrammar.activity.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

/**
 * 2) 动词短语本地缓存表 DAO（与单词彻底分离）
 */
@Dao
interface CollocationDao {

    /**
     * REPLACE makes an incoming row whose key matches a stored row overwrite it instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun collocationCache_insertAll(items: List<CollocationCache>)

    /**
     * Returns null when no cached item has this collocationId.
     */
    @Query("SELECT * FROM collocation_item_cache WHERE collocationId = :collocationId LIMIT 1")
    fun collocationCache_getByCollocationId(collocationId: Long): CollocationCache?

    @Query("SELECT MAX(updateTime) FROM collocation_item_cache")
    fun collocationCache_maxUpdateTime(): String?

    @Query("SELECT MAX(rowid) FROM collocation_item_cache")
    fun collocationCache_getMaxId(): Int

    @Query("SELECT COUNT(*) FROM collocation_item_cache")
    fun collocationCache_count(): Int

    @Delete
    fun collocationCache_delete(item: CollocationCache)

    @Query("SELECT * FROM collocation_item_cache LIMIT 1")
    fun collocationCache_getFirst(): CollocationCache?

    @Query("SELECT * FROM collocation_item_cache")
    fun collocationCache_getAll(): List<CollocationCache>

    @androidx.room.Query("UPDATE collocation_item_cache SET id = :newId WHERE id = :oldId")
    fun collocationCache_moveToEnd(oldId: Int, newId: Int)

    @androidx.room.Query("DELETE FROM collocation_item_cache")
    fun collocationCache_clearAll()

    /**
     * The transaction makes the clear and the reinsert one unit, so a failure partway leaves the
     * old rows in place.
     */
    @Transaction
    fun collocationCache_updateAllSync(newItems: List<CollocationCache>) {
        val src = collocationCache_getAll()
        // Keys the current rows by collocationId; if two rows share an id, the later one wins.
        val srcMap = src.associateBy { it.collocationId }

        for (item in newItems) {
            val hit = srcMap[item.collocationId]
            if (hit != null) {
                // Carries over the stored id, so a collocation keeps its row id across the
                // refresh. For example, cached id 5 for collocationId 900 makes an incoming item
                // for 900 insert with id 5.
                item.id = hit.id
            } else {
                // For an item not yet cached, shifts any stored row holding the same id up by
                // 1,000,000 (id 12 becomes 1000012) before the table is cleared.
                collocationCache_moveToEnd(item.id, item.id + 100_0000)
            }
        }

        // Clearing first drops every row absent from newItems; an empty newItems leaves the table
        // empty.
        collocationCache_clearAll()
        collocationCache_insertAll(newItems)
    }

    /**
     * 3) 动词短语学习记录表 DAO
     */
    @Insert
    fun collocationStat_insert(stat: CollocationStat)

    @Update
    fun collocationStat_update(stat: CollocationStat)

    /**
     * Matches on user, collocation and book together; returns null when there is no such record.
     */
    @Query("SELECT * FROM collocation_user_stat WHERE userId = :userId AND collocationId = :collocationId AND bookId = :bookId LIMIT 1")
    fun collocationStat_getByUserAndItem(userId: Int, collocationId: Long, bookId: Int): CollocationStat?

    @Query("SELECT EXISTS(SELECT 1 FROM collocation_user_stat WHERE userId = :userId AND collocationId = :collocationId)")
    fun collocationStat_exists(userId: Int, collocationId: Long): Boolean

    /**
     * DISTINCT makes several records at one position count once; null positions are excluded.
     */
    @Query(
        "SELECT DISTINCT positionInBook " +
                "FROM collocation_user_stat " +
                "WHERE userId=:userId AND bookId=:bookId AND positionInBook IS NOT NULL " +
                "ORDER BY positionInBook ASC"
    )
    fun collocationStat_getLearnedPositions(userId: Int, bookId: Int): List<Int>

    @Query("SELECT * FROM collocation_user_stat WHERE userId = :userId ORDER BY totalDictTimes DESC")
    fun collocationStat_getAllByUser(userId: Int): List<CollocationStat>

    /**
     * Counts records, not distinct positions, so the result can exceed the size of
     * collocationStat_getLearnedPositions.
     */
    @Query("SELECT COUNT(*) FROM collocation_user_stat WHERE userId = :userId AND bookId = :bookId AND positionInBook IS NOT NULL")
    fun collocationStat_countInBook(userId: Int, bookId: Int): Int

    /**
     * The inner join drops stat rows that have no cached item. Under DESC, records with a null
     * lastDictTime sort last in SQLite.
     */
    @Query(
        "SELECT s.collocationId AS collocationId, c.phrase AS phrase, " +
                "s.memoryLevel AS memoryLevel, s.totalDictTimes AS totalDictTimes, " +
                "s.successTimes AS successTimes, s.streakSuccess AS streakSuccess, " +
                "s.nextReviewTime AS nextReviewTime, s.lastDictTime AS lastDictTime, " +
                "s.skipStatus AS skipStatus " +
                "FROM collocation_user_stat s " +
                "INNER JOIN collocation_item_cache c ON c.collocationId = s.collocationId " +
                "WHERE s.userId = :userId " +
                "ORDER BY s.lastDictTime DESC"
    )
    fun collocationStat_getProgressLive(userId: Int): LiveData<List<CollocationProgressRow>>

    /**
     * Gives one row per skipStatus value present; a status with no records produces no row rather
     * than a zero count.
     */
    @Query(
        "SELECT skipStatus, COUNT(*) AS cnt FROM collocation_user_stat " +
                "WHERE userId = :userId " +
                "GROUP BY skipStatus"
    )
    fun collocationStat_getCountsLive(userId: Int): LiveData<List<StatCountRow>>

    /**
     * The first ten characters of a ReviewTimes-style string are its yyyy-MM-dd date, so records
     * are counted per day of their last dictation.
     */
    @Query(
        "SELECT SUBSTR(lastDictTime, 1, 10) AS day, COUNT(*) AS cnt FROM collocation_user_stat " +
                "WHERE userId = :userId AND lastDictTime IS NOT NULL " +
                "GROUP BY day ORDER BY day ASC"
    )
    fun collocationStat_getDailyTrendLive(userId: Int): LiveData<List<DailyTrendRow>>

    /**
     * todayPrefix must use the same ten-character date form, or the equality never matches.
     */
    @Query(
        "SELECT COUNT(*) FROM collocation_user_stat " +
                "WHERE userId = :userId AND skipStatus = 0 " +
                "AND SUBSTR(firstDictTime, 1, 10) = :todayPrefix"
    )
    fun collocationStat_getTodayNewCount(userId: Int, todayPrefix: String): Int

    /**
     * The bound is inclusive: a record due exactly at timePoint is counted.
     */
    @Query(
        "SELECT COUNT(*) FROM collocation_user_stat " +
                "WHERE userId = :userId AND skipStatus = 0 " +
                "AND nextReviewTime IS NOT NULL AND nextReviewTime <= :timePoint"
    )
    fun collocationStat_getDueCountByTimePoint(userId: Int, timePoint: String): Int

    /**
     * Strictly later than nowTime, so records already due are excluded; returns null when nothing
     * is pending.
     */
    @Query(
        "SELECT MIN(nextReviewTime) FROM collocation_user_stat " +
                "WHERE userId = :userId AND skipStatus = 0 AND nextReviewTime IS NOT NULL " +
                "AND nextReviewTime > :nowTime"
    )
    fun collocationStat_getNextReviewTime(userId: Int, nowTime: String): String?

    @Query(
        "SELECT collocationId FROM collocation_user_stat " +
                "WHERE userId = :userId AND skipStatus = 0 AND nextReviewTime IS NOT NULL " +
                "AND nextReviewTime <= :nowTime " +
                "ORDER BY nextReviewTime ASC"
    )
    /**
     * Oldest due first. The filters match collocationStat_getDueCountByTimePoint, so for the same
     * time the list size equals that count.
     */
    fun collocationStat_getDue(userId: Int, nowTime: String): List<DueCollocationRow>

    /**
     * Ties on lastDictTime are broken by ascending collocationId, which keeps the order stable.
     */
    @Query(
        "SELECT collocationId FROM collocation_user_stat " +
                "WHERE userId = :userId AND skipStatus = 1 " +
                "ORDER BY lastDictTime DESC, collocationId ASC"
    )
    fun collocationStat_getAllLearned(userId: Int): List<LearnedCollocationRow>

    @Query("SELECT SUM(sumCostSec) FROM collocation_user_stat WHERE userId = :userId")
    fun collocationStat_getTotalSeconds(userId: Int): Int

    /**
     * Only this user's records are deleted; other users' rows with the same ids stay.
     */
    @Query("DELETE FROM collocation_user_stat WHERE userId = :userId AND collocationId IN (:collocationIds)")
    fun collocationStat_deleteByCollocationIds(userId: Int, collocationIds: List<Long>)

    /** 本书到期复习的固定搭配数（跳过/不背/已掌握不计） */
    fun countDueReview(userId: Int, bookId: Int, now: String): Int

    /** 本书在 day（yyyy-MM-dd）首次学习的固定搭配数 */
    fun countLearnedOn(userId: Int, bookId: Int, day: String): Int

    /** 本书已有学习记录的固定搭配数 */
    fun countIndexRows(userId: Int, bookId: Int): Int

    /** 本书 now 之后最早的一次复习时间，没有时为 null */
    fun getNextReviewTime(userId: Int, bookId: Int, now: String): String?

    /**
     * 把 CollocationCache 整理成本次学习队列并返回：到期复习在前，其后是本书未学过的搭配，
     * 按位置，最多 target 个。
     */
    fun getLearnQueue(userId: Int, bookId: Int, target: Int, now: String): List<CollocationCache>
}
