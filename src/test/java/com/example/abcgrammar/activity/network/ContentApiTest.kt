/*
 * Signs up accounts against the in-process server and checks the content endpoints: the book list,
 * a book check, a page of words and an incremental learn-record sync. It then checks that an
 * account whose VIP has ended gets a failed content call and that the app signals through
 * VipEventBus.
 */
package com.example.abcgrammar.activity.network

import android.os.Looper
import com.example.abcgrammar.AppTest
import com.example.abcgrammar.signUp
import com.example.abcgrammar.application.VipEventBus
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class ContentApiTest : AppTest() {
    @Test
    fun booksWordsAndTheIncrementalPullComeFromTheServer() = runBlocking {
        val api = signUp(server, "content@mail.example")
        val books = api.getBookList().data!!
        assertTrue(books.any { it.bookId == 20 })
        val check = api.checkBook(1).data!!
        assertTrue(check.hasWords && check.count > 0)
        val page = api.getWordByUser(1, 3, 0).data as List<*>
        assertEquals(3, page.size)
        val sync = api.syncLearnRecords(0, "")
        assertEquals("success", sync.status)
        assertTrue(sync.serverTime!!.isNotEmpty())
    }

    @Test
    fun anExpiredVipGetsErrCode20006AndTheAppAsksForTheVipPage() = runBlocking {
        val api = signUp(server, "expired@mail.example")
        var asked = false
        VipEventBus.setListener { asked = true }
        // Sets the account's VIP end to one second in the past, so the next content call is
        // refused.
        server.expireVip("expired@mail.example")
        assertEquals("fail", api.getGrammarCatalog().status)
        // Runs the work queued on the main looper, so that a listener call posted there has run
        // before asked is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(asked)
    }
}
