package com.example.abcgrammar.activity.network

import android.os.Looper
import android.util.Base64
import com.example.abcgrammar.AppTest
import com.example.abcgrammar.application.LoginManager
import com.example.abcgrammar.application.VipEventBus
import java.security.MessageDigest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class ContentApiTest : AppTest() {
    private fun signUp(account: String) = runBlocking {
        val ctx = RuntimeEnvironment.getApplication()
        RetrofitClient.init(ctx)
        val api = RetrofitClient.getApiService()
        val captcha = api.getCaptcha().data!!
        api.getOtp(account, captcha.captchaKey!!, server.captchaAnswer(captcha.captchaKey), "email")
        val hash = Base64.encodeToString(MessageDigest.getInstance("MD5").digest("pass1234".toByteArray()), Base64.NO_WRAP)
        api.register(account, hash, "内容", server.lastOtp("email", account))
        assertTrue(LoginManager.ensureLogin(ctx, account, hash))
        api
    }

    @Test
    fun booksWordsAndTheIncrementalPullComeFromTheServer() = runBlocking {
        val api = signUp("content@mail.example")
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
        val api = signUp("expired@mail.example")
        var asked = false
        VipEventBus.setListener { asked = true }
        server.expireVip("expired@mail.example")
        assertEquals("fail", api.getGrammarCatalog().status)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(asked)
    }
}
