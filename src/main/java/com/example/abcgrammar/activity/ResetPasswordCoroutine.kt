/*
 * Resets a forgotten password: the request, which hashes the new password before calling the reset
 * API, runs on the IO dispatcher, and its result is handled on the caller's context. On success it
 * shows a toast, blanks the saved login user, and opens the login activity with the account
 * prefilled in a fresh task, finishing this screen. Otherwise it shows the server's error message
 * or the exception message. The finally block re-enables and relabels the reset button in every
 * outcome, cancellation included.
 */
package com.example.abcgrammar.activity

import android.content.Context
import android.content.Intent
import android.util.Base64
import android.util.Log
import android.widget.Toast
import com.example.abcgrammar.activity.network.BaseResponse
import com.example.abcgrammar.activity.network.RetrofitClient
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.security.MessageDigest

private class ResetPasswordCoroutine(private val activity: ForgetPasswordActivity,private val account: String,private val code: String,private val newPassword: String) {
    suspend fun run() {
        try {
            val response = withContext(Dispatchers.IO) { ResetPasswordRequest(account, code,activity,newPassword).run() }
            Log.d(activity.TAG,"重置密码响应：status=${response.status}, data=${response.data}")
            when (response.status) {
                "success" -> {
                    Toast.makeText(activity,"密码重置成功，请使用新密码登录",Toast.LENGTH_SHORT).show()
                    val userPref = activity.getSharedPreferences("Login", Context.MODE_PRIVATE)
                    val editor = userPref.edit()
                    // Stores an empty string under "user" instead of removing the key.
                    editor.putString("user", "")
                    editor.apply()
                    val intent = Intent(activity, LoginActivity::class.java)
                    intent.putExtra("account", account)
                    // CLEAR_TASK together with NEW_TASK discards the existing activities in the
                    // task, so back navigation cannot return to the reset flow.
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    activity.startActivity(intent)
                    activity.finish()
                }
                else -> {
                    // Falls back to a fixed message when data or its errMsg is null.
                    val errorMsg = response.data?.errMsg ?: "未知错误"
                    Toast.makeText(activity,"重置失败，原因为：$errorMsg",Toast.LENGTH_SHORT).show()
                }
            }
        } catch (e: CancellationException) {
            // Cancellation propagates to the caller; the finally block still restores the button.
            throw e
        } catch (e: Exception) {
            val errorMsg = e.message ?: "网络请求失败"
            Toast.makeText(activity,"重置失败，原因为：$errorMsg",Toast.LENGTH_SHORT).show()
        }finally {
            activity.forgetBinding.forgetBtnReset.isEnabled = true
            activity.forgetBinding.forgetBtnReset.text = "重置密码"
        }
    }

    private class ResetPasswordRequest(private val account: String,private val code: String,private val activity: ForgetPasswordActivity,private val newPassword: String) {
        suspend fun run(): BaseResponse {
            val api = RetrofitClient.apiService
            // The new password is sent as the Base64 (no wrap) of its MD5 digest
            val digest = MessageDigest.getInstance("MD5").digest(newPassword.toByteArray())
            val encryptedPwd = Base64.encodeToString(digest, Base64.NO_WRAP)
            return api.resetPassword(account, code, encryptedPwd)
        }
    }
}
