/*
 * Sends the prepared multipart avatar part through the Retrofit API service and returns its
 * response, or null when the call throws anything.
 */
package com.example.abcgrammar.activity

import com.example.abcgrammar.activity.network.AvatarUploadResponse
import com.example.abcgrammar.activity.network.RetrofitClient

import okhttp3.MultipartBody

internal class AvatarRequestCoroutine(
    private val part: MultipartBody.Part,
) {
    suspend operator fun invoke(): AvatarUploadResponse? {
        return try {
            RetrofitClient.getApiService().uploadAvatar(part)
        } catch (_: Throwable) {
            null
        }
    }
}
