package com.example.abcgrammar

import android.content.Intent
import android.util.Base64
import com.example.abcgrammar.activity.MainActivity
import com.example.abcgrammar.activity.network.ApiService
import com.example.abcgrammar.activity.network.RetrofitClient
import com.example.abcgrammar.application.LoginManager
import java.security.MessageDigest
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import stubs.AppServer

/** The password as the app sends it: Base64 of its MD5. */
fun clientHash(password: String): String =
    Base64.encodeToString(MessageDigest.getInstance("MD5").digest(password.toByteArray()), Base64.NO_WRAP)

/** Registers an account on the server through the app's API and logs the app in with it. */
fun signUp(server: AppServer, account: String, password: String = "pass1234"): ApiService = runBlocking {
    val ctx = RuntimeEnvironment.getApplication()
    RetrofitClient.init(ctx)
    val api = RetrofitClient.getApiService()
    val captcha = api.getCaptcha().data!!
    api.getOtp(account, captcha.captchaKey!!, server.captchaAnswer(captcha.captchaKey), "email")
    api.register(account, clientHash(password), account.substringBefore('@'), server.lastOtp("email", account))
    check(LoginManager.ensureLogin(ctx, account, clientHash(password)))
    ctx.getSharedPreferences("Login", 0).edit().putString("user", account).commit() // as the login page saves it
    api
}

/** MainActivity as a login opens it. */
fun openMain(): MainActivity = Robolectric.buildActivity(MainActivity::class.java,
    Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("account", "main")).setup().get()

/** A new account past the launcher and logged in, on MainActivity. */
fun signedInMain(server: AppServer, account: String = "user${System.nanoTime()}@mail.example"): MainActivity {
    Ui.pastLauncher()
    signUp(server, account)
    return openMain()
}
