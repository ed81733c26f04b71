/*
 * Shrinks a picked image to JPEG bytes of at most 100 KB off the main thread and uploads them as a
 * multipart "file" field. On success it stores the returned URL under "avatar" in the "Login"
 * preferences and refreshes the fragment's avatar. AvatarBytesCoroutine produces the bytes and
 * AvatarRequestCoroutine sends them. Every failure shows a short toast and returns early.
 */
package com.example.abcgrammar.activity

import android.content.Context
import android.net.Uri
import android.widget.Toast

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

internal class AvatarUploadCoroutine(
    private val context: Context,
    private val fragment: AccountFragment,
    private val uri: Uri,
) {
    suspend operator fun invoke() {
        val bytes = withContext(Dispatchers.IO) { AvatarBytesCoroutine(fragment, uri).invoke() }
        // Null means the image could not be decoded or shrunk enough, and the size check repeats
        // the encoder's own 100 KB limit.
        if (bytes == null || bytes.size > 100 * 1024) {
            Toast.makeText(context, "图片处理失败，请换一张图片试试", Toast.LENGTH_SHORT).show()
            return
        }

        val part = MultipartBody.Part.createFormData(
            "file",
            "avatar.jpg",
            bytes.toRequestBody("image/jpeg".toMediaTypeOrNull()),
        )

        val resp = withContext(Dispatchers.IO) { AvatarRequestCoroutine(part).invoke() }

        if (!fragment.isAdded) return
        val url = resp?.data?.url
        if (resp?.status != "success" || url.isNullOrBlank()) {
            // A null resp, as from a thrown network error, always falls through to the fixed
            // fallback message.
            val msg = resp?.data?.errMsg ?: resp?.errMsg ?: "头像上传失败，请重试"
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
            return
        }

        val prefs = fragment.requireContext().getSharedPreferences("Login", Context.MODE_PRIVATE)
        prefs.edit().putString("avatar", url).apply()
        // The preference is saved even when the view is gone, but the refresh and the toast run
        // only while a view exists.
        fragment.view?.let {
            fragment.refreshAvatar()
            Toast.makeText(context, "头像已更新", Toast.LENGTH_SHORT).show()
        }
    }
}
