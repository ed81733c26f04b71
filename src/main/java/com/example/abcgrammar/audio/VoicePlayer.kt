/*
 * Plays one audio URL at a time through a single shared MediaPlayer, caching each file in the app
 * cache directory under a name derived from the URL. playUrl works as a toggle: the same URL stops
 * playback, while a new URL stops the old one, sets currentUrl, notifies callbacks, then plays the
 * cached file or downloads it with OkHttp first. Download results are posted to the main thread
 * before play prepares the file. Completion and failures go through stop, which releases the
 * player, clears currentUrl and notifies callbacks, and errors are reported as text through
 * errorListener.
 */
package com.example.abcgrammar.audio

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.security.MessageDigest
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * 简易音频播放器：播放一个网络URL的音频，自动缓存到本地。
 * 使用 MediaPlayer 播放，OkHttp 下载到缓存目录后播放。
 */
object VoicePlayer {
    /**
     * Created on first use, so no client exists until a download is needed.
     */
    private val httpClient: OkHttpClient by lazy { OkHttpClient() }
    private var player: MediaPlayer? = null
    private val mainHandler = Handler(Looper.getMainLooper())
    @JvmField var pendingUrl: String? = null
    /**
     * Notified every time currentUrl changes, both on start and on stop.
     */
    private val callbacks = mutableListOf<() -> Unit>()

    /** 当前播放的 URL；null 表示未在播放 */
    var currentUrl: String? = null
        private set

    /**
     * Adding the same callback instance twice has no effect.
     */
    fun addCallback(cb: () -> Unit) { if (!callbacks.contains(cb)) callbacks.add(cb) }
    fun removeCallback(cb: () -> Unit) { callbacks.remove(cb) }
    /**
     * Iterating a copy lets a callback add or remove callbacks while the list is being walked, and
     * runCatching keeps one failing callback from skipping the rest.
     */
    private fun invokeCallbacks() { callbacks.toList().forEach { runCatching { it.invoke() } } }

    /** 点同一条语音再点一次停止，点别的语音则改播那一条 */
    fun toggle(ctx: Context, url: String?) {
        if (url != null && url == currentUrl) stop() else playUrl(ctx, url)
    }

    fun stop() {
        // The player is released before currentUrl is cleared, so callbacks already see null.
        releasePlayer()
        currentUrl = null
        invokeCallbacks()
    }

    private fun releasePlayer() {
        // If stopping or releasing throws, the exception is swallowed and the player field is
        // still cleared.
        runCatching {
            player?.apply {
                // 停止失败时仍然释放播放器
                runCatching { if (isPlaying) stop() }
                release()
            }
        }
        player = null
    }

    fun playUrl(ctx: Context, url: String?) {
        if (url.isNullOrBlank()) return
        // A second call with the URL that is playing stops it instead of restarting it.
        if (url == currentUrl) {
            stop()
            return
        }
        stop()
        currentUrl = url
        invokeCallbacks()
        val cacheDir = File(ctx.cacheDir, "voice_cache").apply { mkdirs() }
        // Hex-encoding the MD5 digest always gives a 32-character name, so the same URL maps to
        // the same cache file across runs.
        val fileName = MessageDigest.getInstance("MD5")
            .digest(url.toByteArray()).joinToString("") { "%02x".format(it) } + ".m4a"
        val localFile = File(cacheDir, fileName)
        // A zero-length file counts as missing and is downloaded again.
        if (localFile.exists() && localFile.length() > 0) {
            play(localFile)
            return
        }

        // 异步下载后播放
        pendingUrl = url
        // Catches failures from building or enqueuing the request, such as a malformed URL.
        runCatching {
            val request = Request.Builder().url(url).build()
            httpClient.newCall(request).enqueue(object: Callback {
                override fun onFailure(call: Call, e: IOException) {
                    // OkHttp calls back on a background thread, so the listener is posted to the
                    // main thread.
                    mainHandler.post {
                        if (currentUrl == url) stop()
                        errorListener?.invoke("下载失败: ${e.message}")
                    }
                }
                override fun onResponse(call: Call, response: Response) {
                    val ok = response.isSuccessful && response.body != null
                    if (!ok) {
                        response.close()
                        mainHandler.post { errorListener?.invoke("HTTP错误: ${response.code}") }
                        return
                    }
                    // Writing to a temp file and renaming it means the cache file appears only
                    // after a complete copy.
                    val tmp = File(localFile.absolutePath + ".tmp")
                    val success = runCatching {
                        tmp.parentFile?.mkdirs()
                        response.body!!.byteStream().use { input ->
                            FileOutputStream(tmp).use { out -> input.copyTo(out) }
                        }
                        // The rename result becomes success, and any exception during the copy
                        // also yields false.
                        tmp.renameTo(localFile)
                    }.getOrDefault(false)
                    mainHandler.post {
                        if (!success) errorListener?.invoke("文件写入失败")
                        else if (currentUrl == url) play(localFile)
                    }
                }
            })
        }.onFailure {
            // Stops only if this URL is still the current one.
            if (currentUrl == url) stop()
            errorListener?.invoke(it.message ?: "播放失败")
        }
    }

    /** 播放本地文件 */
    fun play(file: File) {
        // Any previous player is released before a new one is created.
        releasePlayer()
        val mp = MediaPlayer()
        try {
            player = mp.apply {
                setAudioAttributes(
                    AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                        .build()
                )
                setDataSource(file.absolutePath)
                // prepareAsync returns at once, and playback starts only when preparation
                // finishes.
                setOnPreparedListener { it.start() }
                // Going through stop clears currentUrl and notifies callbacks when playback ends.
                setOnCompletionListener { stop() }
                setOnErrorListener(PlaybackErrorListener(this))
                prepareAsync()
            }
        } catch (e: Exception) {
            // Failures while setting up the player reset state through stop.
            mp.release()
            stop()
            errorListener?.invoke(e.message ?: "播放失败")
        }
    }

    fun onPlaybackError(mp: MediaPlayer, what: Int, extra: Int) {
        mp.stop()
        errorListener?.invoke("播放失败($what/$extra)")
    }

    var errorListener: ((String) -> Unit)? = null
}
