/*
 * Fetches comment counts per (typeId, targetId) pair, keeps each result for 3 seconds, and makes
 * concurrent callers for the same pair share one request. Only counts from a response with status
 * "success" are cached. Errors and other statuses return null without caching, so the next call
 * tries again.
 */
package com.example.abcgrammar.audio

import com.example.abcgrammar.activity.network.RetrofitClient
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

object CommentCountStore {
    private data class Entry(val at: Long, val count: Long)

    private val cache = ConcurrentHashMap<String, Entry>()
    private val lock = Any()
    /**
     * The SupervisorJob means one failed request does not cancel the scope for later ones.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val pendingRequests = ConcurrentHashMap<String, Deferred<Long?>>()

    /**
     * Zero or negative counts give the label without a number.
     */
    fun formatCommentLabel(count: Long): String =
        if (count > 0L) "评论区 ($count)" else "评论区"

    suspend fun fetchCommentCount(typeId: Int, targetId: Int): Long? {
        val key = "$typeId:$targetId"
        // An entry stored at t = 10,000 ms is reused until t = 13,000 ms; after that a new request
        // is made.
        cache[key]?.takeIf { System.currentTimeMillis() - it.at <= 3000L }?.let {
            return it.count
        }

        // Concurrent callers for the same key share one in-flight request
        val deferred = synchronized(lock) {
            pendingRequests[key] ?: scope.async {
                try {
                    val resp = RetrofitClient.apiService.getCommentCount(typeId, targetId)
                    val c = if (resp.status == "success") {
                        // A successful response with no data counts as 0.
                        resp.data?.count ?: 0L
                    } else null
                    c?.also { cache[key] = Entry(System.currentTimeMillis(), it) }
                } catch (_: Exception) {
                    null
                } finally {
                    // Removing the entry when the request ends lets the next caller after a
                    // failure or expiry start a new request.
                    synchronized(lock) { pendingRequests.remove(key) }
                }
            }.also { pendingRequests[key] = it }
        }
        // The request runs in the store's own scope, so a caller that is cancelled while waiting
        // does not cancel it for the other callers.
        return deferred.await()
    }
}
