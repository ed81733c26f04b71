/*
 * Performs the like call for one comment id through the shared Retrofit API service and returns
 * its parsed response.
 */
package com.example.abcgrammar.activity

import com.example.abcgrammar.activity.network.LikeResponse
import com.example.abcgrammar.activity.network.RetrofitClient

internal class LikeRequestCoroutine(private val commentId: Int) {
    suspend operator fun invoke(): LikeResponse =
        RetrofitClient.apiService.likeComment(commentId)
}
