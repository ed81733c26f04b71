/*
 * Shows the seconds left on the register screen's OTP button once per second. When time runs out
 * it re-enables the button, clears lastSendTime, unlocks the captcha and loads a new one.
 */
package com.example.abcgrammar.activity

import android.os.CountDownTimer

class OtpCountDownTimer(millisInFuture: Long, private val activity: RegisterActivity) :
    CountDownTimer(millisInFuture, 1000) {
    override fun onFinish() {
        activity.binding.registerBtnGetOtp.isEnabled = true
        activity.binding.registerBtnGetOtp.text = "获取验证码"
        activity.lastSendTime = 0L
        activity.setCaptchaLocked(false)
        activity.loadCaptcha()
    }

    override fun onTick(millisUntilFinished: Long) {
        activity.binding.registerBtnGetOtp.text = "${millisUntilFinished / 1000}秒后重新获取"
    }
}
