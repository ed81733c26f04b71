/*
 * A suspend callable that uploads the learn records given at construction through the Retrofit API
 * service.
 */
package com.example.abcgrammar.activity.db

import com.example.abcgrammar.activity.network.RetrofitClient
import com.example.abcgrammar.activity.network.UploadLearnRecord

class UploadLearnRecordsCall(private val records: List<UploadLearnRecord>) {
    suspend operator fun invoke() = RetrofitClient.getApiService().uploadLearnRecords(records)
}
