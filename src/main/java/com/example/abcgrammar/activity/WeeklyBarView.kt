/*
 * Custom view for the home page's weekly chart: seven bars, oldest day first, each as tall as its
 * share of the week's highest count, with the count above it. setValues stores the values and
 * invalidates; nothing is drawn until values are set.
 */
package com.example.abcgrammar.activity

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class WeeklyBarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : View(context, attrs, defStyle) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val density = resources.displayMetrics.density
    var values = IntArray(0)
        private set

    fun setValues(values: IntArray) {
        this.values = values
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (values.isEmpty()) return
        val max = values.maxOrNull()?.coerceAtLeast(1) ?: 1
        val slot = width.toFloat() / values.size
        val textSize = 10 * density
        val chartHeight = height - textSize * 1.5f
        paint.textSize = textSize
        paint.textAlign = Paint.Align.CENTER
        values.forEachIndexed { i, v ->
            val barHeight = chartHeight * v / max
            val left = i * slot + slot * 0.25f
            paint.color = 0xFF4A90D9.toInt()
            canvas.drawRect(left, height - barHeight, left + slot * 0.5f, height.toFloat(), paint)
            paint.color = 0xFF555555.toInt()
            canvas.drawText(v.toString(), left + slot * 0.25f, height - barHeight - textSize * 0.3f, paint)
        }
    }
}
