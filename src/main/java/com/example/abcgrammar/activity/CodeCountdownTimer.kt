/*
 * Counts down 60 seconds in one-second ticks. Each tick shows whole seconds, so 59,500 ms
 * remaining displays as "59s".
 */
package com.example.abcgrammar.activity

import android.os.CountDownTimer
import android.widget.TextView

/** 验证码倒计时：60秒，结束后恢复按钮为"获取验证码" */
internal class CodeCountdownTimer(private val countdownView: TextView) :
    CountDownTimer(60_000L, 1_000L) {
    override fun onTick(millisUntilFinished: Long) {
        countdownView.text = "${millisUntilFinished / 1000}s"
    }
    override fun onFinish() {
        countdownView.isEnabled = true
        countdownView.text = "获取验证码"
    }
}
