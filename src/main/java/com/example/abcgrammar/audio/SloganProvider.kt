/*
 * Supplies slogan lists for sharing and for the splash screen, each cached in its own
 * SharedPreferences file and refreshed from the backend through RetrofitClient at most once per
 * time window. getSlogans returns the cached share list shuffled straight away. When the 24-hour
 * window has passed, it records the fetch time and then launches refreshShare in the object's
 * background scope. refreshSplashIfNeeded runs in the caller's coroutine with a 7-day window.
 * Preference and network failures are swallowed and leave the existing cache in place.
 */
package com.example.abcgrammar.audio

import android.content.Context
import com.example.abcgrammar.activity.network.RetrofitClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException
import kotlin.random.Random

object SloganProvider {

    /**
     * SupervisorJob keeps one failed refresh from cancelling the scope, so later launches still
     * run.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * 24 hours for share slogans and 7 days (604800000 ms) for splash slogans.
     */
    private const val SHARE_FETCH_INTERVAL_MS = 24L * 60L * 60L * 1000L
    private const val SPLASH_FETCH_INTERVAL_MS = 7L * 24L * 60L * 60L * 1000L

    /**
     * Share 口号：
     * - 默认返回缓存（乱序）；至多每 24 小时在后台从后端刷新一次。
     * - 若距上次刷新不足 24 小时，不触网，仍返回缓存。
     */
    fun getSlogans(context: Context): List<String> {
        val prefs = try {
            context.getSharedPreferences("ShareSlogan", Context.MODE_PRIVATE)
        } catch (_: Exception) {
            null
        }
        if (prefs != null) {
            val now = System.currentTimeMillis()
            val last = prefs.getLong("slogans_last_fetch_ms", 0L)
            // Fetches when no time is stored, when elapsed time is negative, or when 24 hours or
            // more have passed. A time stored 25 hours ago falls outside 0 until 24h, so
            // shouldFetch is true.
            val shouldFetch = !(last > 0L && now - last in 0 until SHARE_FETCH_INTERVAL_MS)
            if (shouldFetch) {
                // Reserve the fetch time right before fetching.
                val reserved = try {
                    // Writing the time first means calls within the window skip fetching even if
                    // this refresh fails, because refreshShare never writes the timestamp.
                    prefs.edit().putLong("slogans_last_fetch_ms", now).apply()
                    true
                } catch (_: Exception) {
                    false
                }
                if (reserved) {
                    val appCtx = try {
                        // The application context is passed so the coroutine does not keep the
                        // caller's context alive.
                        context.applicationContext ?: context
                    } catch (_: Exception) {
                        context
                    }
                    // The call does not wait for the refresh, so new slogans appear only on a
                    // later call.
                    scope.launch { refreshShare(appCtx) }
                }
            }
        }

        val cached = try {
            val cachePrefs = context.getSharedPreferences("ShareSlogan", Context.MODE_PRIVATE)
            val saved = cachePrefs.getString("slogans", null)
            saved?.split("\n")?.map { it.trim() }?.filter { it.isNotEmpty() }.orEmpty()
        } catch (_: Exception) {
            emptyList()
        }

        // With no cache, the single fallback is used, so the result is never empty.
        val base = if (cached.isNotEmpty()) cached else listOf("每一次坚持，都算数")
        return base.shuffled(Random)
    }

    /**
     * 开屏口号：与 Share 口号分离缓存；至多每 7 天请求后端一次。
     */
    suspend fun refreshSplashIfNeeded(context: Context) {
        val splashPrefs = try {
            context.getSharedPreferences("SplashSlogan", Context.MODE_PRIVATE)
        } catch (_: Exception) {
            return
        }
        val now = System.currentTimeMillis()
        val last = splashPrefs.getLong("splash_last_fetch_ms", 0L)
        if (last > 0L && now - last in 0 until SPLASH_FETCH_INTERVAL_MS) {
            return
        }
        val slogans = try {
            val response = RetrofitClient.apiService.getSplashSlogans()
            // A null data list or a status other than success gives an empty list.
            if (response.status == "success") {
                response.data?.map { it.trim() }?.filter { it.isNotEmpty() } ?: emptyList()
            } else {
                emptyList()
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the calling coroutine stops; other exceptions give an
            // empty list.
            throw e
        } catch (_: Exception) {
            emptyList()
        }

        // The fetch time is recorded whether or not the request succeeded; the cache is only replaced
        // when slogans were received.
        try {
            splashPrefs.edit()
                .putLong("splash_last_fetch_ms", now)
                .also { editor ->
                    if (slogans.isNotEmpty()) {
                        editor.putString("splash_slogans", slogans.joinToString("\n"))
                    }
                }
                .apply()
        } catch (_: Exception) {
        }
    }

    private suspend fun refreshShare(context: Context) {
        val slogans = try {
            val response = RetrofitClient.apiService.getSlogans()
            if (response.status == "success") {
                response.data?.map { it.trim() }?.filter { it.isNotEmpty() } ?: emptyList()
            } else {
                emptyList()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
            emptyList()
        }

        // An empty result keeps the old cache rather than clearing it.
        if (slogans.isEmpty()) return

        try {
            val prefs = context.getSharedPreferences("ShareSlogan", Context.MODE_PRIVATE)
            prefs.edit().putString("slogans", slogans.joinToString("\n")).apply()
        } catch (_: Exception) {
        }
    }
}
