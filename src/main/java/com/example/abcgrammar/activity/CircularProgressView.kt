/*
 * The review page's progress ring: a grey circle with a blue arc for progress out of 100.
 */
package com.example.abcgrammar.activity

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class CircularProgressView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    /** 0..100 */
    var progress = 0
        set(value) {
            // Out-of-range values are clamped, so 150 draws a full ring and -5 draws none;
            // invalidate then schedules onDraw with the new value.
            field = value.coerceIn(0, 100)
            invalidate()
        }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        // The stroke is 6 dp, converted to pixels through the screen density.
        strokeWidth = 6 * resources.displayMetrics.density
    }
    private val bounds = RectF()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A stroke is centred on its path, so the oval is inset by half the stroke width on every
        // side; without it the ring's outer edge would be clipped at the view bounds.
        val inset = paint.strokeWidth / 2
        bounds.set(inset, inset, width - inset, height - inset)
        paint.color = 0xFFE3E6EB.toInt()
        canvas.drawArc(bounds, 0f, 360f, false, paint)
        paint.color = 0xFF4A90D9.toInt()
        // The arc starts at -90 degrees, the top, and sweeps progress × 3.6 degrees clockwise; for
        // example, 25 sweeps 90 degrees and 100 closes the ring.
        canvas.drawArc(bounds, -90f, progress * 3.6f, false, paint)
    }
}
