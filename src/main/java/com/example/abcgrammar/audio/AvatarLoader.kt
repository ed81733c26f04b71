/*
 * Loads avatar images into an ImageView through three tiers: an in-memory LRU cache keyed by URL,
 * a disk cache under the app cache directory, and an HTTP download. load first tries loadFromCache
 * on the caller's thread. On a miss it launches a coroutine in the fragment's view lifecycle
 * scope, which reads the disk file or downloads on the IO dispatcher and then sets the bitmap back
 * on the main thread. download saves the raw bytes to disk, and every decode goes through
 * decodeSampledBitmap so that stored bitmaps are near the requested size.
 */
package com.example.abcgrammar.audio

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.LruCache
import android.util.Log
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.tiantianbdc.word.R
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object AvatarLoader {
    /**
     * The single URL-keyed memory cache that both load and loadFromCache read and fill.
     */
    private val bitmapCache = AvatarCache()

    private class AvatarCache : LruCache<String, Bitmap>(8 * 1024 * 1024) {
        // Because bitmaps are measured in bytes, the 8 * 1024 * 1024 limit is 8 MiB of pixel data;
        // for example, a 100x100 ARGB_8888 bitmap counts as 40,000.
        override fun sizeOf(key: String, value: Bitmap): Int {
            return value.byteCount
        }
    }

    private fun decodeSampledBitmap(bytes: ByteArray, reqSize: Int): Bitmap? {
        // The first pass only reads the dimensions and allocates no pixels.
        val opts = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size, opts)
        val maxDim = maxOf(opts.outWidth, opts.outHeight)
        // Bytes that cannot be decoded leave outWidth and outHeight non-positive, so the method
        // returns null instead of attempting a full decode.
        if (maxDim <= 0) return null
        // Halve the resolution until the larger side is at most twice the requested size
        var sampleSize = 1
        // For example, with maxDim 1000 and reqSize 100, the loop checks 1000, 500 and 250 against
        // 200 and stops at sampleSize 8, so the larger side decodes to about 125 px.
        while (maxDim / sampleSize > reqSize * 2) sampleSize *= 2
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size, BitmapFactory.Options().apply {
            inSampleSize = sampleSize
        })
    }

    // Disk cache file named by the MD5 hex of the URL
    private fun getCacheFile(context: Context, url: String): File {
        val dir = File(context.cacheDir, "avatar_cache").also { it.mkdirs() }
        // The 16-byte digest becomes 32 hex characters, so the same URL always maps to the same
        // file.
        val name = MessageDigest.getInstance("MD5").digest(url.toByteArray()).joinToString("") {
            "%02x".format(it)
        } + ".img"
        return File(dir, name)
    }

    fun load(fragment: Fragment, imageView: ImageView, url: String?, sampleSize: Int) {
        if (url.isNullOrBlank()) return
        // If the fragment is not attached there is no context, and nothing is loaded.
        val context = fragment.context ?: return

        if (loadFromCache(context, imageView, url, sampleSize)) {
            imageView.setTag(R.id.tag_avatar_url, null)
            return
        }

        if (imageView.getTag(R.id.tag_avatar_url) == url) return
        imageView.setTag(R.id.tag_avatar_url, url)

        // This scope is cancelled when the fragment's view is destroyed, so a finished load is
        // never applied to a view that is gone.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            val loaded = withContext(Dispatchers.IO) {
                val cacheFile = getCacheFile(context, url)
                var bmp: Bitmap? = null
                if (cacheFile.exists()) {
                    // This path has no size limit, unlike loadFromCache, and a failed decode falls
                    // through to a fresh download.
                    bmp = runCatching { decodeSampledBitmap(cacheFile.readBytes(), sampleSize) }.getOrNull()
                }
                if (bmp == null) {
                    bmp = runCatching { download(context, url, sampleSize) }
                        .onFailure { Log.e("AvatarLoader", "头像加载失败: $url", it) }.getOrNull()
                }
                bmp
            }
            // A null result leaves the view's current image unchanged.
            if (loaded != null) bitmapCache.put(url, loaded)
            if (imageView.getTag(R.id.tag_avatar_url) == url) {
                if (loaded != null) imageView.setImageBitmap(loaded)
                imageView.setTag(R.id.tag_avatar_url, null)
            }
        }
    }

    /**
     * Returns true only when a bitmap was actually set on the view; false tells load to start the
     * asynchronous path.
     */
    fun loadFromCache(context: Context, imageView: ImageView, url: String?, sampleSize: Int): Boolean {
        if (url.isNullOrBlank()) return false
        bitmapCache.get(url)?.let {
            imageView.setImageBitmap(it)
            return true
        }
        val file = getCacheFile(context, url)
        // Only files from 1 to 409,600 bytes are decoded synchronously. Empty or larger files
        // return false, so load's coroutine handles them off the main thread.
        if (file.exists() && file.length() in 1..409_600) {
            val bmp = runCatching { decodeSampledBitmap(file.readBytes(), sampleSize) }.getOrNull() ?: return false
            bitmapCache.put(url, bmp)
            imageView.setImageBitmap(bmp)
            return true
        }
        return false
    }

    private fun download(context: Context, url: String, sampleSize: Int): Bitmap? {
        val conn = URL(url).openConnection() as HttpURLConnection
        conn.connectTimeout = 8000
        conn.readTimeout = 8000
        conn.setRequestProperty("User-Agent", "TiantianApp")
        // The connection is disconnected even if reading throws, and the exception propagates to
        // the runCatching in load, which logs it.
        val bytes = try {
            conn.inputStream.use { it.readBytes() }
        } finally {
            conn.disconnect()
        }
        if (bytes.isEmpty()) return null

        // Write to a temp file first, then move it into place
        runCatching {
            val tmp = File(getCacheFile(context, url).absolutePath + ".tmp")
            tmp.writeBytes(bytes)
            tmp.renameTo(getCacheFile(context, url))
        }

        return decodeSampledBitmap(bytes, sampleSize)
    }
}
