/*
 * Book check reply with a status and a nullable CheckBookData holding the count and flag.
 */
package com.example.abcgrammar.activity.network

data class CheckBookResponse(
    val status: String,
    val data: CheckBookData?
)
