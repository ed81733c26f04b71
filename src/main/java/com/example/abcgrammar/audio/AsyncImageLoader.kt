/*
 * Loads images into an ImageView with its own 8 MiB memory LRU cache and no disk cache. load runs
 * on the caller's thread, stores the URL in the view's tag, and shows cache hits right away. On a
 * miss it queues fetchAndShow on a pool of three worker threads. That method downloads and
 * downsamples the image, caches it, and posts an AvatarApplyRunnable carrying the view, URL and bitmap to
 * the main looper.
 */
package com.example.abcgrammar.audio

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.util.LruCache
import android.widget.ImageView
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object AsyncImageLoader {

    private val bitmapCache = object : LruCache<String, Bitmap>(8 * 1024 * 1024) {
        override fun sizeOf(key: String, value: Bitmap): Int {
            return value.byteCount
        }
    }

    /**
     * At most three downloads run at once; further requests wait in the executor's queue.
     */
    private val executor: ExecutorService = Executors.newFixedThreadPool(3)
    /**
     * Bound to the main looper so that the posted tasks run on the UI thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    private fun decodeFromUrl(url: String, sampleSize: Int): Bitmap? {
        val conn = URL(url).openConnection() as HttpURLConnection
        conn.connectTimeout = 8000
        conn.readTimeout = 8000
        conn.setRequestProperty("User-Agent", "TiantianApp")
        val bytes = try {
            conn.inputStream.use { it.readBytes() }
        } finally {
            conn.disconnect()
        }
        // An empty response body yields null, so nothing is cached or posted.
        if (bytes.isEmpty()) return null

        val opts = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size, opts)
        val maxDim = maxOf(opts.outWidth, opts.outHeight)
        // Unreadable image bytes leave the bounds non-positive and return null before the full
        // decode.
        if (maxDim <= 0) return null

        // Halve the resolution until the larger side is at most twice the requested size
        var scale = 1
        while (maxDim / scale > sampleSize * 2) scale *= 2
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size, BitmapFactory.Options().apply {
            inSampleSize = scale
        })
    }

    private fun fetchAndShow(url: String, sampleSize: Int, imageView: ImageView) {
        // Any network or decode exception is swallowed, and a null bitmap is skipped, so on
        // failure the view keeps whatever it already shows.
        runCatching { decodeFromUrl(url, sampleSize) }.onSuccess { bmp ->
            if (bmp != null) {
                bitmapCache.put(url, bmp)
                mainHandler.post(AvatarApplyRunnable(imageView, url, bmp))
            }
        }
    }

    fun load(imageView: ImageView, url: String?, sampleSize: Int) {
        // The tag is set before every early return, including for a blank URL, so it always
        // records the latest request for this view.
        imageView.tag = url
        if (url.isNullOrBlank()) {
            imageView.setImageDrawable(null)
            return
        }
        bitmapCache.get(url)?.let {
            imageView.setImageBitmap(it)
            return
        }
        // The request is queued even if an earlier one for the same URL is still running.
        executor.execute { fetchAndShow(url, sampleSize, imageView) }
    }
}
