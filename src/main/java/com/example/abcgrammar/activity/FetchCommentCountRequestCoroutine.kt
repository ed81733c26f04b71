/*
 * Requests the comment count from the API for the cached collocation, with its id narrowed to Int;
 * the caller runs this under Dispatchers.IO.
 */
package com.example.abcgrammar.activity

import com.example.abcgrammar.activity.db.CollocationCache
import com.example.abcgrammar.activity.network.CommentCountResponse
import com.example.abcgrammar.activity.network.RetrofitClient

internal suspend fun fetchCommentCountRequestCoroutine(cache: CollocationCache): CommentCountResponse {
    val response = RetrofitClient.getApiService().getCommentCount(2, cache.collocationId.toInt())
    return response
}
