/*
 * Requests a verification code from the server for RegisterActivity and updates the registration
 * screen from the reply. The network call runs on the IO dispatcher, and the toasts and view
 * changes run back on the caller's context. On success it starts the countdown, locks the captcha
 * and clears the code field. A business failure or an exception re-enables the get-code button,
 * but only the business failure also unlocks and reloads the captcha.
 */
package com.example.abcgrammar.activity

import android.util.Log
import android.widget.Toast
import com.example.abcgrammar.activity.network.RetrofitClient
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun RegisterActivity.getOtp(
    contact: String,
    type: String,
    region: String,
    captchaId: String
) {
    try {
        Log.d(tag, "开始请求验证码接口，账号：$contact，type：$type")
        val response = withContext(Dispatchers.IO) {
            RetrofitClient.getApiService().getOtp(contact, region, captchaId, type)
        }
        Log.d(tag, "验证码接口响应：status=${response.status}, data=${response.data}")
        if (response.status == "success") {
            // The comparison ignores case, so "Email" or "EMAIL" picks the mailbox message, and
            // any other type picks the phone message.
            val msg = if (type.equals("email", true)) "验证码已发送到您的邮箱，请注意查收" else "验证码已发送到您的手机，请注意查收"
            Toast.makeText(this@getOtp, msg, Toast.LENGTH_SHORT).show()
            startCountDown()
            setCaptchaLocked(true)
            binding.registerEtOtpCode.setText("")
        } else {
            // 业务层明确失败：解锁验证码并刷新，按钮恢复
            val errMsg = response.data?.errMsg ?: "验证码发送失败"
            Log.e(tag, "验证码发送失败：$errMsg")
            Toast.makeText(this@getOtp, "验证码发送失败，原因为：$errMsg", Toast.LENGTH_SHORT).show()
            binding.registerBtnGetOtp.isEnabled = true
            binding.registerBtnGetOtp.text = "获取验证码"
            setCaptchaLocked(false)
            loadCaptcha()
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // 网络/解析异常：恢复按钮，避免按钮卡住
        val msg = e.message ?: "网络请求失败"
        Log.e(tag, "验证码请求异常：$msg", e)
        Toast.makeText(this@getOtp, "验证码发送失败，原因为：$msg", Toast.LENGTH_SHORT).show()
        binding.registerBtnGetOtp.isEnabled = true
        binding.registerBtnGetOtp.text = "获取验证码"
    }
}
