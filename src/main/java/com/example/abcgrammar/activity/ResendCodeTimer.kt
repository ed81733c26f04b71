/*
 * Counts down 60 seconds in one-second ticks, showing the remaining seconds on the get-code
 * button. On finish it re-enables the button, clears the captcha-sent state and refreshes button
 * states.
 */
package com.example.abcgrammar.activity

import android.os.CountDownTimer

private class ResendCodeTimer(private val activity: ForgetPasswordActivity) : CountDownTimer(60000, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        // Integer division truncates, so 59999 ms shows as 59.
        val seconds = millisUntilFinished / 1000
        activity.forgetBinding.forgetBtnGetOtp.text = "${seconds}秒后重新获取"
    }

    override fun onFinish() {
        activity.forgetBinding.forgetBtnGetOtp.isEnabled = true
        activity.forgetBinding.forgetBtnGetOtp.text = "获取验证码"
        activity.setCaptchaSentState(false)
        activity.refreshButtonStates()
    }

}
