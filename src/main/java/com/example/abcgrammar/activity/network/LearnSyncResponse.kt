/*
 * Reply of learn/sync: the changed words and collocations and the server's time, at the top level.
 */
package com.example.abcgrammar.activity.network

data class LearnSyncResponse(
    val status: String? = null,
    val words: List<WordVO>? = null,
    val collocations: List<CollocationItem>? = null,
    val serverTime: String? = null
)
