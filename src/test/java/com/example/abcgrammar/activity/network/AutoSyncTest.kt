/*
 * Checks that taking the app to the background uploads learn records from the local database to
 * the server, but not again soon after. It stores one stat row for a newly signed-up user, takes a
 * LoginActivity through setup, pause and stop, and waits until the server holds one record. A
 * second row stored right after, followed by a second trip to the background, must leave the
 * server's count at one.
 */
package com.example.abcgrammar.activity.network

import com.example.abcgrammar.AppTest
import com.example.abcgrammar.Ui
import com.example.abcgrammar.signUp
import com.example.abcgrammar.activity.LoginActivity
import com.example.abcgrammar.activity.db.WordDatabase
import com.example.abcgrammar.activity.db.WordUserStat
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

class AutoSyncTest : AppTest() {
    @Test
    fun goingToTheBackgroundUploadsNewLearnRecordsOnceInTenMinutes() {
        Ui.pastLauncher()
        val ctx = RuntimeEnvironment.getApplication()
        val api = signUp(server, "sync@mail.example")
        // The stat row must carry the signed-in user's id from the Login preferences; -1 is the
        // value used when none was stored.
        val userId = ctx.getSharedPreferences("Login", 0).getInt("userId", -1)
        val stats = WordDatabase.getInstance(ctx).wordUserStatDao
        stats.WordUserStat_insertStats(WordUserStat(userId = userId, wordId = 1, bookId = 1, word = "apple",
            totalDictTimes = 1, lastDictTime = "2026-12-01 10:00:00"))

        // Pause followed by stop is the move to the background that the test expects to start an
        // upload.
        Robolectric.buildActivity(LoginActivity::class.java).setup().pause().stop()
        // Polls, because the test does not await the upload itself.
        Ui.waitFor { runBlocking { api.getAllLearnRecords().data.orEmpty().size == 1 } }

        // a second record inside the ten minutes waits for a later trip to the background
        stats.WordUserStat_insertStats(WordUserStat(userId = userId, wordId = 2, bookId = 1, word = "book",
            totalDictTimes = 1, lastDictTime = "2026-12-01 11:00:00"))
        Robolectric.buildActivity(LoginActivity::class.java).setup().pause().stop()
        // Gives any upload that this second trip might start time to reach the server; a count of
        // 2 would mean it was not held back.
        Thread.sleep(500)
        assertEquals(1, runBlocking { api.getAllLearnRecords().data.orEmpty().size })
    }
}
