/*
 * Captcha payload holding a key and a Base64 string, both defaulting to null.
 */
package com.example.abcgrammar.activity.network

data class CaptchaData(
    val captchaKey: String? = null,
    val captchaBase64: String? = null
)
