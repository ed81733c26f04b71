/*
 * Turns the image at a content Uri into JPEG bytes of at most 100 KB, or null. It first reads only
 * the bounds, then makes up to six passes. Each pass decodes a power-of-two subsampled bitmap,
 * scales its longest edge down to a target, and lowers JPEG quality from 92 in steps of 6 until
 * the output fits. When no quality fits, the target edge shrinks by a quarter and the next pass
 * tries again.
 */
package com.example.abcgrammar.activity

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

import java.io.ByteArrayOutputStream

internal class AvatarBytesCoroutine(
    private val fragment: AccountFragment,
    private val uri: Uri,
) {
    operator fun invoke(): ByteArray? {
        val resolver = fragment.requireContext().contentResolver
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }

        val srcW = bounds.outWidth
        val srcH = bounds.outHeight
        if (srcW <= 0 || srcH <= 0) return null

        var targetEdge = 512
        repeat(6) {
            var sample = 1
            val largest = maxOf(srcW, srcH)
            // Example: a 4000 px edge with target 512 doubles sample while 4000/sample > 1024,
            // stopping at 4 (1000 px), so decoding stays near twice the target before exact
            // scaling.
            while (largest / sample > targetEdge * 2) sample *= 2

            val decodeOpts = BitmapFactory.Options().apply { inSampleSize = sample }
            val srcBitmap = resolver.openInputStream(uri)?.use {
                BitmapFactory.decodeStream(it, null, decodeOpts)
            } ?: return null

            val outBitmap = run {
                val maxEdge = maxOf(srcBitmap.width, srcBitmap.height)
                if (maxEdge <= targetEdge) return@run null
                val ratio = targetEdge / maxEdge.toFloat()
                val w = (srcBitmap.width * ratio).toInt().coerceAtLeast(1)
                val h = (srcBitmap.height * ratio).toInt().coerceAtLeast(1)
                Bitmap.createScaledBitmap(srcBitmap, w, h, true)
            } ?: srcBitmap
            val out = ByteArrayOutputStream()

            var quality = 92
            // Qualities tried are 92, 86, 80, 74, 68, 62, 56, 50 and 44.
            while (quality >= 40) {
                out.reset()
                outBitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
                if (out.size() <= 100 * 1024) break
                quality -= 6
            }

            val outBytes = out.toByteArray()
            if (outBitmap !== srcBitmap && !outBitmap.isRecycled) outBitmap.recycle()
            if (!srcBitmap.isRecycled) srcBitmap.recycle()
            if (outBytes.size <= 100 * 1024) return outBytes
            // Across the six passes the target edge runs 512, 384, 288, 216, 162 and 121, with
            // integer division truncating.
            targetEdge = targetEdge * 3 / 4
        }
        return null
    }
}
