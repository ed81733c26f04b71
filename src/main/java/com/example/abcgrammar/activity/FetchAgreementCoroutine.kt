/*
 * Fetches the user agreement from the shared Retrofit API service and returns the response as is.
 */
package com.example.abcgrammar.activity

import com.example.abcgrammar.activity.network.AgreementResponse
import com.example.abcgrammar.activity.network.RetrofitClient

class FetchAgreementCoroutine {
    suspend fun invokeSuspend(): AgreementResponse {
        return RetrofitClient.apiService.getAgreement()
    }
}
