/*
 * Checks account calls against the test server: captcha, one-time code, registration, login and
 * token check, and what the client does when a request finds the session gone. Passwords are sent
 * in the hashed form that the helper below computes.
 */
package com.example.abcgrammar.activity.network

import android.content.Intent
import android.util.Base64
import com.example.abcgrammar.activity.LoginActivity
import com.example.abcgrammar.AppTest
import com.example.abcgrammar.signUp
import com.example.abcgrammar.application.LoginManager
import java.security.MessageDigest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class AccountApiTest : AppTest() {
    /**
     * Hashes with MD5 and encodes the digest as Base64 on a single line, so the same password
     * always gives the same string.
     */
    private fun hash(password: String) =
        Base64.encodeToString(MessageDigest.getInstance("MD5").digest(password.toByteArray()), Base64.NO_WRAP)

    @Test
    fun registerWithCaptchaAndOtpThenLoginAndCheckToken() = runBlocking {
        val ctx = RuntimeEnvironment.getApplication()
        RetrofitClient.init(ctx)
        val api = RetrofitClient.getApiService()
        val account = "reader@mail.example"

        val captcha = api.getCaptcha().data!!
        assertTrue(captcha.captchaBase64!!.startsWith("data:image/png;base64,"))
        // A wrong captcha answer refuses the code; the test then fetches a new captcha and answers
        // it with the server's own solution.
        assertEquals("fail", api.getOtp(account, captcha.captchaKey!!, "????", "email").status)
        val next = api.getCaptcha().data!!
        assertEquals("success", api.getOtp(account, next.captchaKey!!, server.captchaAnswer(next.captchaKey), "email").status)
        // Reads the code the server sent to the address, which registration needs.
        val otp = server.lastOtp("email", account)
        assertEquals("success", api.register(account, hash("secret123"), "读者", otp).status)

        // ensureLogin returns false for a wrong password, and a direct login call shows the
        // server's message.
        assertFalse(LoginManager.ensureLogin(ctx, account, hash("wrong1234")))
        assertEquals("账号或密码不正确", api.login(account, hash("wrong1234")).data?.errMsg)
        // A right login saves the user id, nickname and a valid token in the Login preferences.
        assertTrue(LoginManager.ensureLogin(ctx, account, hash("secret123")))
        val login = ctx.getSharedPreferences("Login", 0)
        assertTrue(login.getInt("userId", -1) > 0)
        assertEquals("读者", login.getString("nickname", ""))
        assertTrue(LoginManager.checkTokenValid(ctx))
    }

    @Test
    fun anExpiredSessionClearsTheLoginAndOpensLoginPage() = runBlocking {
        val ctx = RuntimeEnvironment.getApplication()
        val api = signUp(server, "stale@mail.example")
        api.logout()

        // After logout the content call fails, and the client then clears the stored token and
        // user id and starts the login page with a flag that clears the task.
        assertEquals("fail", api.getGrammarCatalog().status) // content needs a live session
        val login = ctx.getSharedPreferences("Login", 0)
        assertEquals("", login.getString("token", ""))
        assertEquals(-1, login.getInt("userId", -1))
        val next = shadowOf(ctx).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }
}
