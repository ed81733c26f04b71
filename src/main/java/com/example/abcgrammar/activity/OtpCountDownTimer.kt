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
