/*
 * Runs the whole registration flow. It logs the request, then sends it through
 * RegisterRequestCoroutine on the IO dispatcher. On a "success" status it tries AutoLoginCoroutine
 * with the same credentials. If that login succeeds, it saves the account and opens MainActivity;
 * if it fails or throws, it opens LoginActivity with the account filled in. A failure status or an
 * exception shows a toast instead.
 */
package com.example.abcgrammar.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import android.widget.Toast
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RegisterRegisterCoroutine(
    private val activity: RegisterActivity,
    private val account: String,
    private val password: String,
    private val nickname: String,
    private val code: String,
    private val type: String
) {
    suspend fun invokeSuspend() {
        try {
            // The password is masked in this log, while the other fields appear as entered.
            Log.d(activity.tag, """
                开始请求注册接口，参数：
                邮箱：$account
                密码：******
                昵称：$nickname
                验证码：$code
                类型：$type
            """.trimIndent())

            // Device label sent with the request; for example, brand "A" and model "B1" give
            // "A_B1".
            val model = "${Build.BRAND}_${Build.MODEL}"
            // Only the request runs on IO; the code then resumes in the caller's context, which
            // must be the main thread for the toasts and view updates below.
            val response = withContext(Dispatchers.IO) {
                RegisterRequestCoroutine(account, activity, password, nickname, code, type, model).invokeSuspend()
            }

            Log.d(activity.tag, "注册接口响应：status=${response.status}, data=${response.data}")

            // Only the exact string "success" counts as success; any other status goes to the
            // failure branch.
            if (response.status == "success") {
                Toast.makeText(activity, "注册成功", Toast.LENGTH_SHORT).show()
                try {
                    val autoLoginSuccess = withContext(Dispatchers.IO) {
                        AutoLoginCoroutine(activity, account, password).invokeSuspend()
                    }

                    if (autoLoginSuccess) {
                        // The account is saved only after auto-login succeeds, so a failed login
                        // leaves the stored user unchanged.
                        activity.getSharedPreferences("Login", Context.MODE_PRIVATE)
                            .edit()
                            .putString("user", account)
                            .apply()

                        val intent = Intent(activity, MainActivity::class.java).apply {
                            putExtra("account", account)
                            // NEW_TASK together with CLEAR_TASK removes the existing screens, so
                            // pressing Back cannot return to registration.
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        }
                        activity.startActivity(intent)
                        activity.finish()
                    } else {
                        Toast.makeText(activity, "注册成功，自动登录失败，请手动登录", Toast.LENGTH_SHORT).show()
                        val intent = Intent(activity, LoginActivity::class.java).apply {
                            putExtra("account", account)
                            // LoginActivity receives the hashed password, the same value that was
                            // sent to the server, not the plain one.
                            putExtra("password", activity.hashPassword(password))
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        }
                        activity.startActivity(intent)
                        activity.finish()
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    // Registration has already succeeded here, so a thrown error follows the same
                    // fallback as a false result.
                    Log.e(activity.tag, "注册后自动登录异常：${e.message}", e)
                    Toast.makeText(activity, "注册成功，自动登录失败，请手动登录", Toast.LENGTH_SHORT).show()
                    val intent = Intent(activity, LoginActivity::class.java).apply {
                        putExtra("account", account)
                        putExtra("password", activity.hashPassword(password))
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    }
                    activity.startActivity(intent)
                    activity.finish()
                }
            } else {
                // A response with no data or no errMsg shows the generic unknown-error text.
                val errorMsg = response.data?.errMsg ?: "未知错误"
                Log.e(activity.tag, "注册失败：$errorMsg")
                Toast.makeText(activity, "注册失败，原因为：$errorMsg", Toast.LENGTH_SHORT).show()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            val errorMsg = e.message ?: "网络请求失败"
            Log.e(activity.tag, "注册请求异常：$errorMsg", e)
            Toast.makeText(activity, "注册失败，原因为：$errorMsg", Toast.LENGTH_SHORT).show()
        } finally {
            // This runs on every path, restoring the register button's enabled state and label.
            activity.binding.registerBtnRegister.isEnabled = true
            activity.binding.registerBtnRegister.text = "注册"
        }
    }
}
