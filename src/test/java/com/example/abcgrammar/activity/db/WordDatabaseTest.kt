/*
 * Exercises the Room data-access objects directly against the application's database singleton. It
 * covers word statistics and due reviews, the cached learn queue, collocation stats, sentence
 * records, pre-test records and an upgrade from an older schema. Times are stored as year-first
 * text, so the queries that pick due items compare strings, and each test picks a now between a
 * past value and a far-future value. The last test rebuilds the singleton after lowering the
 * file's version, so that opening it runs the migrations.
 */
package com.example.abcgrammar.activity.db

import androidx.sqlite.db.SupportSQLiteDatabase
import com.example.abcgrammar.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class WordDatabaseTest : AppTest() {
    /**
     * A getter, so each use asks for the current singleton; the migration test replaces it partway
     * through.
     */
    private val db get() = WordDatabase.getInstance(RuntimeEnvironment.getApplication())

    /**
     * Builds a stat for user 7 in book 1 whose position equals the word id; only the review time
     * differs between calls.
     */
    private fun stat(wordId: Int, next: String?) = WordUserStat(
        userId = 7, wordId = wordId, bookId = 1, position = wordId, word = "w$wordId",
        totalDictTimes = 1, memoryLevel = 1, nextReviewTime = next
    )

    @Test
    fun wordStatsAreStoredUpdatedAndDueReviewPicksOnlyPastTimes() {
        val dao = db.wordUserStatDao
        dao.WordUserStat_insertStats(stat(1, "2026-01-01 08:00:00"), stat(2, "2099-01-01 08:00:00"), stat(3, null))
        // Of a past, a future and a missing review time, only the past one is due.
        assertEquals(listOf(1), dao.getDueWordGroups(7, "2026-06-01 00:00:00").map { it.wordId })

        val first = dao.WordUserStat_getByUserAndWord(7, 1, 1)!!
        first.memoryLevel = 4
        first.nextReviewTime = "2099-02-01 00:00:00"
        // Updating the row changes its level and time, so the word is no longer due, while the row
        // count stays at 3.
        dao.WordUserStat_updateStats(first)
        assertEquals(4, dao.WordUserStat_getByUserAndWord(7, 1, 1)!!.memoryLevel)
        assertEquals(emptyList<Int>(), dao.getDueWordGroups(7, "2026-06-01 00:00:00").map { it.wordId })
        assertEquals(3, dao.getCountByUser_WordUserStat(7))
    }

    @Test
    fun learnQueueKeepsCachedWordsInOrderAndDeletesTheTakenOne() {
        val dao = db.wordDao
        dao.insertAll_CacheWord(listOf(CacheWord(word = "apple", wordId = 1, bookid = 1), CacheWord(word = "book", wordId = 2, bookid = 1)))
        val first = dao.CacheWord_getFirst()!!
        assertEquals("apple", first.word)
        // Deleting the head makes book the first entry.
        dao.CacheWord_deleteWords(first)
        assertEquals("book", dao.CacheWord_getFirst()!!.word)
        // Moving the only row to the end leaves it as the single entry.
        dao.CacheWord_moveToEnd(dao.CacheWord_getFirst()!!.id)
        assertEquals(listOf("book"), dao.CacheWord_getAll().map { it.word })
    }

    @Test
    fun learnQueuePutsDueReviewsOfTheBookFirstThenNewWordsUpToTheTarget() {
        val words = (1..5).map { CacheWord(word = "w$it", wordId = it, bookid = 1, position = it) } +
            CacheWord(word = "other", wordId = 9, bookid = 2, position = 1)
        // Inserted in reverse, so row order differs from position and the queue has to apply its
        // own ordering.
        db.wordDao.insertAll_CacheWord(words.reversed())
        db.wordUserStatDao.WordUserStat_insertStats(stat(3, "2026-01-01 08:00:00"), stat(4, "2099-01-01 08:00:00"))

        val queue = db.wordDao.getLearnQueue(7, 1, 1, "2026-06-01 00:00:00")
        // The due review w3 comes first, flagged isReview 1, then the new word w1. w4 is left out
        // because its review lies in the future, and the other book's word is not taken.
        assertEquals(listOf("w3", "w1"), queue.map { it.word })
        assertEquals(listOf(1, 0), queue.map { it.isReview })
        // Building the queue also reorders the cache, so its head is now the review.
        assertEquals("w3", db.wordDao.CacheWord_getFirst()!!.word)
        assertEquals(1, db.wordDao.countDueReview(7, 1, "2026-06-01 00:00:00", false))
        // The next review time is the earliest one after now, which here is w4's.
        assertEquals("2099-01-01 08:00:00", db.wordDao.getNextReviewTime(7, 1, "2026-06-01 00:00:00"))
    }

    @Test
    fun collocationStatsInsertThenUpdate() {
        val dao = db.collocationDao
        dao.collocationStat_insert(CollocationStat(userId = 7, collocationId = 3, bookId = 20, phrase = "give up", totalDictTimes = 1))
        val stat = dao.collocationStat_getByUserAndItem(7, 3, 20)!!
        stat.successTimes = 1
        stat.totalDictTimes = 2
        // The update writes both counters onto the same row, so the book count stays at 1.
        dao.collocationStat_update(stat)
        val again = dao.collocationStat_getByUserAndItem(7, 3, 20)!!
        assertEquals(2, again.totalDictTimes)
        assertEquals(1, again.successTimes)
        assertEquals(1, dao.collocationStat_countInBook(7, 20))
    }

    @Test
    fun sentenceRecordsKeepTheNewestPerWordWhenPruned() {
        val dao = db.sentenceRecordDao
        for (i in 1..12) {
            // Two-digit seconds keep the text times in the same order as i.
            dao.insert(SentenceRecord(userId = 7, wordId = 5, word = "go", userText = "I go $i", createdAt = "2026-01-01 00:00:%02d".format(i)))
        }
        // Pruning to 10 records per word deletes the 2 oldest and returns that count; the rest
        // stay in creation order.
        assertEquals(2, dao.pruneWord(7, 5, 10))
        val left = dao.getAllByUser(7)
        assertEquals((3..12).map { "I go $it" }, left.map { it.userText })
    }

    @Test
    fun testExcludeRecordsAreUpsertedAndTakeTestedWordsOutOfTheQueue() {
        db.wordDao.insertAll_CacheWord(listOf(CacheWord(word = "apple", wordId = 1, bookid = 1), CacheWord(word = "book", wordId = 2, bookid = 1)))
        val dao = db.testExcludeDao
        dao.upsert(TestExcludeRecord(userId = 7, bookId = 1, wordId = 1, passed = 1, testedAt = "2026-01-01 00:00:00"))
        // A second upsert for the same user, book and word replaces the first, so only one row is
        // counted.
        dao.upsert(TestExcludeRecord(userId = 7, bookId = 1, wordId = 1, passed = 1, testedAt = "2026-01-02 00:00:00"))
        assertEquals(listOf(1), dao.getPassedWordIds(7, 1, 1))
        assertEquals(1L, dao.countTested(7, 1, 1))
        // Tested words leave the cached queue, so only book remains.
        dao.removeTestedFromQueue(7, 1, 1)
        assertEquals(listOf("book"), db.wordDao.CacheWord_getAll().map { it.word })
        // Deleting by book clears the pre-test records, and the count returns to 0.
        dao.deleteByBook(7, 1, 1)
        assertEquals(0L, dao.countTested(7, 1, 1))
    }

    @Test
    fun anOlderFileIsMigratedWithItsDataKept() {
        val app = RuntimeEnvironment.getApplication()
        // a version-24 file: the v29 tables less what 24->25 ... 28->29 add
        val fresh = WordDatabase.getInstance(app)
        // The open helper's writable database allows raw SQL against the current schema.
        val sql: SupportSQLiteDatabase = fresh.openHelper.writableDatabase
        sql.execSQL("DROP TABLE SentenceRecord")
        for (column in listOf("enExample1Parse", "enExample2Parse", "enExample3Parse", "phoneticAlignUs", "phoneticAlignUk")) {
            sql.execSQL("ALTER TABLE CacheWord DROP COLUMN $column")
        }
        sql.execSQL("ALTER TABLE test_exclude_record DROP COLUMN word")
        // A row in the older shape; its survival shows that the migration kept the data.
        sql.execSQL("INSERT INTO CacheWord (word, wordId, meaning, pos, phoneticUs, phoneticUk, audioUrl, thirdSingular, presentParticiple, pastTense, pastParticiple, enExample1, enExample2, enExample3, tip1, tip2, tip3, cnExample1, cnExample2, cnExample3, createTime, updateTime, meaningTip, phoneticTip, wordTip, derivatives, learnGroup, isReview) VALUES ('kept', 9, '', '', '', '', '', '', '', '', '', '', '', '', '', '', '', '', '', '', '', '', '', '', '', '', 1, 0)")
        // Setting the file's user version makes the next open treat it as version 24.
        sql.version = 24
        fresh.close()
        val field = WordDatabase::class.java.getDeclaredField("INSTANCE")
        field.isAccessible = true
        // Clears the private singleton field by reflection, so getInstance opens the file again
        // instead of returning the closed instance.
        field.set(null, null)

        val migrated = WordDatabase.getInstance(app)
        assertEquals("kept", migrated.wordDao.CacheWord_getByWordIdSync(9)!!.word)
        // The re-added column reads null for the old row, and the recreated sentence table is
        // empty.
        assertNull(migrated.wordDao.CacheWord_getByWordIdSync(9)!!.enExample1Parse)
        assertEquals(0, migrated.sentenceRecordDao.getAllByUser(7).size)
    }
}
