/*
 * Requests an email verification code for ForgetPasswordActivity and updates its screen from the
 * result. Only the request itself runs on Dispatchers.IO. The rest resumes on the caller's
 * dispatcher, which must be the main thread because it shows Toasts and changes views. A success
 * status starts the countdown and marks the code as sent. Any other status re-enables the button,
 * resets the sent state and refreshes the captcha, while an exception only re-enables the button.
 */
package com.example.abcgrammar.activity

import android.util.Log
import android.widget.Toast

import com.example.abcgrammar.activity.network.RetrofitClient

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SendOtpCoroutine(
    private val activity: ForgetPasswordActivity,
    private val email: String,
    private val captchaCode: String,
    private val captchaId: String
) {

    suspend fun run() {
        try {
            val loginRequest = withContext(Dispatchers.IO) {
                RetrofitClient.instance.getOtp(
                    email,
                    captchaCode,
                    captchaId,
                    "email"  // 邮箱方式
                )
            }
            Log.d(activity.TAG, "验证码接口响应：status=" + loginRequest.status + ", data=" + loginRequest.data)

            // Only the exact status "success" counts; any other value, including null, takes the
            // failure branch.
            if (loginRequest.status == "success") {
                // Step 1: 提示验证码已发送
                Toast.makeText(activity, "验证码已发送到您的邮箱，请注意查收", Toast.LENGTH_SHORT).show()
                // Step 2: 开始倒计时并进入已发送状态
                activity.startCountDown()
                activity.setCaptchaSentState(true)
                // Clears any code typed earlier, so the field starts empty for the new code.
                activity.forgetBinding.forgetEtOtpCode.setText("")
            } else {
                val errMsg = loginRequest.data?.errMsg ?: "验证码发送失败"
                Toast.makeText(activity, "验证码发送失败，原因为：" + errMsg, Toast.LENGTH_SHORT).show()
                activity.forgetBinding.forgetBtnGetOtp.setEnabled(true)
                activity.forgetBinding.forgetBtnGetOtp.setText("获取验证码")
                activity.setCaptchaSentState(false)  // 确保验证码状态被重置
                // Asks the activity for a new captcha before the user tries again.
                activity.loadCaptcha()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Uses the exception's message when it has one, otherwise a generic network-failure
            // text.
            val errMsg = if (e.message != null) e.message else "网络请求失败"
            Toast.makeText(activity, "验证码发送失败，原因为：" + errMsg, Toast.LENGTH_SHORT).show()
            // Unlike the status-failure branch, this path leaves the sent state and the captcha as
            // they were.
            activity.forgetBinding.forgetBtnGetOtp.setEnabled(true)
            activity.forgetBinding.forgetBtnGetOtp.setText("获取验证码")
        }
    }

}
