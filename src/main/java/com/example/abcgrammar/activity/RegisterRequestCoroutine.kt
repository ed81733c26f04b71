/*
 * Sends the registration form through the shared Retrofit API service and returns its BaseResponse
 * unchanged. The password is hashed here with the activity's hashPassword, so callers pass it in
 * plain form.
 */
package com.example.abcgrammar.activity

import com.example.abcgrammar.activity.network.BaseResponse
import com.example.abcgrammar.activity.network.RetrofitClient

class RegisterRequestCoroutine(
    private val account: String,
    private val activity: RegisterActivity,
    private val password: String,
    private val nickname: String,
    private val code: String,
    private val type: String,
    private val model: String
) {
    suspend fun invokeSuspend(): BaseResponse {
        return RetrofitClient.apiService.register(
            account,
            activity.hashPassword(password),
            nickname,
            code,
            type,
            model
        )
    }
}
