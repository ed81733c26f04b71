/*
 * Runs one login attempt for LoginActivity. LoginManager.ensureLogin decides the outcome. On
 * success the account is saved, the AuthInterceptor redirect flag is cleared and MainActivity
 * replaces the task. On a false result or any exception other than cancellation, only a toast is
 * shown; cancellation is passed on to the caller. run is a suspend
 * function, so the caller's coroutine decides which thread the toasts and startActivity run on.
 */
package com.example.abcgrammar.activity

import android.content.Intent
import android.widget.Toast
import com.example.abcgrammar.activity.network.AuthInterceptor
import com.example.abcgrammar.application.LoginManager
import com.google.gson.JsonSyntaxException
import kotlin.coroutines.cancellation.CancellationException

class LoginAttemptCoroutine(
    private val activity: LoginActivity,
    private val account: String,
    private val password: String
) {
    suspend fun run() {
        try {
            val success = LoginManager.ensureLogin(activity, account, password)
            if (success) {
                // Mode 0 is MODE_PRIVATE, and apply writes to disk asynchronously.
                activity.getSharedPreferences("Login", 0)
                    .edit()
                    .putString("user", account)
                    .apply()
                Toast.makeText(activity, "登录成功", Toast.LENGTH_SHORT).show()
                // The flag is reset only on success; a failed attempt leaves it as it was.
                AuthInterceptor.isRedirectingToLogin = false
                val intent = Intent(activity, MainActivity::class.java).apply {
                    putExtra("account", account)
                    // CLEAR_TASK together with NEW_TASK drops every activity in the task, so Back
                    // from MainActivity does not return to login.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                }
                activity.startActivity(intent)
                activity.finish()
            } else {
                Toast.makeText(activity, "账号或密码不正确", Toast.LENGTH_SHORT).show()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            val errorMsg = when {
                // A JsonSyntaxException is treated as a backend problem. Other exceptions show
                // their own message, or a generic network-failure text when that message is null
                // or empty.
                e is JsonSyntaxException -> "服务器返回异常，请确认后端是否启动"
                e.message.isNullOrEmpty() -> "网络请求失败"
                else -> e.message
            }
            Toast.makeText(activity, "登录失败：$errorMsg", Toast.LENGTH_LONG).show()
        }
    }
}
