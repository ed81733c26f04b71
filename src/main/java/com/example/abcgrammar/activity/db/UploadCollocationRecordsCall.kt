/*
 * Holds a list of collocation learn records and uploads it through the Retrofit API service when
 * invoked as a suspend function.
 */
package com.example.abcgrammar.activity.db

import com.example.abcgrammar.activity.network.RetrofitClient
import com.example.abcgrammar.activity.network.UploadCollocationRecord

class UploadCollocationRecordsCall(private val records: List<UploadCollocationRecord>) {
    suspend operator fun invoke() = RetrofitClient.getApiService().uploadCollocationLearnRecords(records)
}
