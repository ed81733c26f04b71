/*
 * The two steps of a voice comment as CommentFragment calls them, on the declared endpoint
 * comment/postVoice: uploadVoice turns the recording into the multipart file part, and the
 * postComment form with commentType 2 sends the text fields and that part in one request.
 */
package com.example.abcgrammar.activity

import android.content.Context
import com.example.abcgrammar.activity.network.ApiService
import com.example.abcgrammar.activity.network.CommentPostResponse
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

internal fun uploadVoice(ctx: Context, file: File): MultipartBody.Part =
    MultipartBody.Part.createFormData("voice", file.name, file.asRequestBody("audio/mp4".toMediaType()))

/** commentType 2 is a voice comment; voiceUrl is the recording's part from uploadVoice. */
internal suspend fun ApiService.postComment(
    targetType: Int,
    targetId: Int,
    content: String,
    rootId: Int,
    replyToUserId: Int,
    commentType: Int,
    voiceUrl: MultipartBody.Part,
    voiceDuration: Int
): CommentPostResponse {
    check(commentType == 2) { "only voice comments go through comment/postVoice" }
    val text = "text/plain".toMediaType()
    return postVoiceComment(
        targetType.toString().toRequestBody(text), targetId.toString().toRequestBody(text),
        content.toRequestBody(text), rootId.toString().toRequestBody(text),
        replyToUserId.toString().toRequestBody(text), voiceDuration.toString().toRequestBody(text), voiceUrl
    )
}
