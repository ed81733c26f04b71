/*
 * Server reply carrying a required status string and a nullable ResponseData payload.
 */
package com.example.abcgrammar.activity.network

data class BaseResponse(
    val status: String,
    val data: ResponseData?
)
