/*
 * Draws a fixed-size 1080×2400 study check-in image onto a bitmap, saves it as a PNG in the app
 * cache and returns that file. renderCard paints in strict back-to-front order, so later draws
 * cover earlier ones. The order is a dithered, radially brightened gradient background, then the
 * titles, then a shadowed white card with four stat rows, then the date and slogan, and last a
 * translucent footer panel. Every text style comes from createTextPaint, and fitTextPaint shrinks
 * bold values that would overflow their width. Each call overwrites the same output file.
 */
package com.example.abcgrammar.audio

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextPaint
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

object StudyShareCard {

    /**
     * Text arguments are trimmed, and blank ones are replaced with defaults. Word counts are
     * printed exactly as given. The bitmap is recycled before returning, so the PNG file is the
     * only result.
     */
    fun renderCard(
        context: Context,
        nickname: String,
        todayText: String,
        totalText: String,
        slogan: String = "每一次坚持，都算数",
        todayWords: Int = 0,
        totalWords: Int = 0,
    ): File {
        val width = 1080
        val height = 2400
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        // —— 渐变背景：上、中、下三段蓝色渐变 ——
        val startColor = intArrayOf(0x34, 0x76, 0xCB)
        val midColor = intArrayOf(0x50, 0x90, 0xDC)
        val endColor = intArrayOf(0x74, 0xB2, 0xEB)
        val bayer = intArrayOf(
            0, 8, 2, 10,
            12, 4, 14, 6,
            3, 11, 1, 9,
            15, 7, 13, 5,
        )
        // 逐像素写入数组，再整体 setPixels 到位图。
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            // t runs from 0 to 1 down the image. The first half blends start→mid and the second
            // half blends mid→end, each rescaled so lt runs from 0 to 1. For example, y=1200 gives
            // t≈0.5002, which selects mid→end with lt≈0.0004.
            val t = y / (height - 1f)
            val fromColor = if (t <= 0.5f) startColor else midColor
            val toColor = if (t <= 0.5f) midColor else endColor
            val lt = if (t <= 0.5f) t / 0.5f else (t - 0.5f) / 0.5f
            val baseR = (fromColor[0] + (toColor[0] - fromColor[0]) * lt)
            val baseG = (fromColor[1] + (toColor[1] - fromColor[1]) * lt)
            val baseB = (fromColor[2] + (toColor[2] - fromColor[2]) * lt)
            val rowBase = y * width
            val bayerRow = (y and 3) * 4
            // 径向高光：圆心在水平居中、y = 1776 处，半径 1242，盖在渐变之上
            val cxLight = 1080f * 0.5f
            val cyLight = 1776f
            val lightRadius = 1242f
            // Distances are divided by the radius, so ld < 1 means the pixel is inside the circle.
            // Rows above y≈534 are more than one radius from the centre and get no highlight.
            val lnY = (y - cyLight) / lightRadius
            for (x in 0 until width) {
                val lx = (x - cxLight) / lightRadius
                val ld = lx * lx + lnY * lnY
                // The squared falloff fades smoothly. At the centre ld=0 gives 0.07, and at half
                // the radius (ld=0.25) it gives 0.07×0.5625≈0.039.
                val lightBoost = if (ld < 1f) {
                    val falloff = 1f - ld
                    0.07f * falloff * falloff   // 圆心处最亮，约 +7%
                } else 0f
                // 有序抖动（4x4 Bayer），减少渐变的色阶分层
                val noise = (bayer[bayerRow + (x and 3)] - 7.5f) / 15f
                // The boost moves each channel toward 255 by that fraction. The result is then
                // rounded and clamped to 0..255.
                val r = (baseR + (255f - baseR) * lightBoost + noise).roundToInt().coerceIn(0, 255)
                val g = (baseG + (255f - baseG) * lightBoost + noise).roundToInt().coerceIn(0, 255)
                val b = (baseB + (255f - baseB) * lightBoost + noise).roundToInt().coerceIn(0, 255)
                pixels[rowBase + x] = Color.rgb(r, g, b)
            }
        }
        // Filling an int array and setting it in one call avoids setting each pixel separately.
        // The temporary bitmap is recycled only after it has been drawn onto the canvas.
        val ditherBuf = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        ditherBuf.setPixels(pixels, 0, width, 0, 0, width, height)
        canvas.drawBitmap(ditherBuf, 0f, 0f, null)
        ditherBuf.recycle()

        // —— 顶部标题 ——
        canvas.drawText(
            "学习打卡",
            width / 2f,
            395f,
            createTextPaint(104f, Color.WHITE, bold = true, letterSpacing = 0.1f),
        )
        val subtitle = nickname.trim().ifBlank { "我" }
        canvas.drawText(
            "「$subtitle」的学习成果",
            width / 2f,
            515f,
            createTextPaint(44f, Color.parseColor("#DCEBFF")),
        )

        // —— 白色成果卡片 ——
        val cardPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            setShadowLayer(20f, 0f, 12f, Color.parseColor("#3A001840"))
        }
        val cardLeft = 80f
        val cardTop = 600f
        val cardRight = 1000f
        val cardBottom = 1540f
        canvas.drawRoundRect(RectF(cardLeft, cardTop, cardRight, cardBottom), 44f, 44f, cardPaint)

        val zeroDuration = "0秒"
        val today = todayText.trim()
        // A today value that is empty or exactly "0秒" counts as not started. notStarted then
        // switches the first row to a smaller grey style that is not width-fitted.
        val todayDisplay = if (today.isEmpty() || today == zeroDuration) "还没开始" else today
        val notStarted = todayDisplay == "还没开始"
        // A blank total falls back to the same zero-duration text.
        val totalDisplay = totalText.trim().ifBlank { zeroDuration }
        val statLeft = 140f
        val statRight = 940f
        val valueRight = 940f

        // 四行统计：标签、数值、基线 y。
        val statRows = listOf(
            Triple("今日 · 学习时长", todayDisplay, 750f),
            Triple("今日 · 学习单词", "$todayWords 个", 970f),
            Triple("累计 · 学习时长", totalDisplay, 1190f),
            Triple("累计 · 学习单词", "$totalWords 个", 1410f),
        )
        val dividerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#EEF2F8")
        }
        statRows.forEachIndexed { index, row ->
            val (label, value, baseline) = row
            canvas.drawText(
                label,
                statLeft,
                baseline,
                createTextPaint(30f, Color.parseColor("#9AA5B7"), align = Paint.Align.LEFT),
            )
            if (notStarted && index == 0) {
                canvas.drawText(
                    value,
                    valueRight,
                    baseline,
                    createTextPaint(42f, Color.parseColor("#B9C4D2"), bold = true, align = Paint.Align.RIGHT),
                )
            } else {
                // Values start at 60px bold and shrink toward 34px until they fit within 720px.
                // They are right-aligned at x=940.
                val valuePaint = fitTextPaint(value, 60f, Color.parseColor("#2F6FD0"), 720f, 34f, alignRight = true)
                canvas.drawText(value, valueRight, baseline, valuePaint)
            }
            // Each divider sits 90px below its row's baseline. None is drawn after the last row,
            // so there are three dividers.
            if (index < statRows.size - 1) {
                canvas.drawLine(statLeft, baseline + 90f, statRight, baseline + 90f, dividerPaint)
            }
        }

        // —— 打卡日期（置于统计卡与鼓励语之间） ——
        canvas.drawText(
            SimpleDateFormat("yyyy年M月d日", Locale.CHINA).format(Date()),
            width / 2f,
            1660f,
            createTextPaint(32f, Color.parseColor("#E3EFFF")),
        )

        // —— 鼓励语 ——
        val sloganText = slogan.trim().ifBlank { "每一次坚持，都算数" }
        // The slogan is centred and shrinks from 44px toward 28px to fit within 820px.
        val sloganPaint = fitTextPaint(sloganText, 44f, Color.WHITE, 820f, 28f, alignRight = false)
        canvas.drawText(
            sloganText,
            width / 2f,
            1775f,
            sloganPaint,
        )

        // —— 底部：应用商店搜索 + 官网 ——
        val bottomPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.argb(170, 255, 255, 255)
        }
        canvas.drawRoundRect(RectF(110f, 2040f, width - 110f, 2228f), 65f, 65f, bottomPaint)
        canvas.drawText(
            "应用商店搜索「天天练单词」或「天天背单词」下载App",
            width / 2f,
            2106f,
            createTextPaint(28f, Color.parseColor("#2F6FD0"), bold = true),
        )
        canvas.drawText(
            "官网 www.wordapp.example",
            width / 2f,
            2182f,
            createTextPaint(26f, Color.parseColor("#9AA5B7"), bold = true, letterSpacing = 0.02f),
        )

        val shareDir = File(context.cacheDir, "share")
        if (!shareDir.exists()) {
            shareDir.mkdirs()
        }
        // The file name is fixed inside the cache's share folder, so each render replaces the
        // previous card.
        val outputFile = File(shareDir, "study_share_card.png")
        FileOutputStream(outputFile).use { stream ->
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
        }
        // This frees the pixel memory right after compression, and the bitmap must not be touched
        // afterwards.
        bitmap.recycle()
        return outputFile
    }

    /**
     * 粗体文字宽度超过 maxWidth 时逐步缩小字号（每次 2），字号不低于 minSize。
     */
    private fun fitTextPaint(
        text: String,
        startSize: Float,
        color: Int,
        maxWidth: Float,
        minSize: Float,
        alignRight: Boolean = false,
    ): Paint {
        var size = startSize
        val align = if (alignRight) Paint.Align.RIGHT else Paint.Align.CENTER
        val paint = createTextPaint(size, color, bold = true, align = align)
        // The size test comes first, so once minSize is reached the text may still be wider than
        // maxWidth. Starting at 60 in steps of 2, the sizes go 60, 58, … and end exactly at 34.
        while (size > minSize && paint.measureText(text) > maxWidth) {
            size -= 2f
            paint.textSize = size
        }
        return paint
    }

    private fun createTextPaint(
        textSize: Float,
        color: Int,
        bold: Boolean = false,
        align: Paint.Align = Paint.Align.CENTER,
        letterSpacing: Float = 0f,
    ): TextPaint {
        return TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            this.color = color
            this.textSize = textSize
            this.textAlign = align
            typeface = if (bold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            // Letter spacing is applied only when it is positive; otherwise the paint keeps its
            // default.
            if (letterSpacing > 0f) this.letterSpacing = letterSpacing
        }
    }
}
