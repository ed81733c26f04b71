/*
 * Shows the seconds left on the register screen's OTP button once per second. When time runs out
 * it re-enables the button, clears lastSendTime, unlocks the captcha and loads a new one.
 */
package com.example.abcgrammar.activity

import android.os.CountDownTimer

class OtpCountdownTimer(private val activity: RegisterActivity, millisInFuture: Long) : CountDownTimer(millisInFuture, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        val remaining = millisUntilFinished / 1000
        activity.registerBinding.registerBtnGetOtp.text = "${remaining}秒后重新获取"
    }

    override fun onFinish() {
        activity.registerBinding.registerBtnGetOtp.isEnabled = true
        activity.registerBinding.registerBtnGetOtp.text = "获取验证码"
        activity.lastSendTime = 0L
        activity.setCaptchaLocked(false)
        activity.loadCaptcha()
    }
}
