/*
 * Captcha reply with a required status; data stays null unless it is supplied.
 */
package com.example.abcgrammar.activity.network

data class CaptchaResponse(
    val status: String,
    val data: CaptchaData? = null
)
