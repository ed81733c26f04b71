/*
 * Custom view that draws up to three arcs around a ring, each sweeping a share of 360 degrees in
 * proportion to its value, with the total and a label in the middle. setSegments stores the values
 * and their sum, then invalidates. onDraw reads them and draws nothing while the total is zero or
 * less.
 */
package com.example.abcgrammar.activity

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * 环形统计图：按三段数值画弧段，中心显示总数与“已学习”
 * 生命周期：只负责绘制环形统计图的全过程
 */
class RingStatView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : View(context, attrs, defStyle) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val segmentValues = floatArrayOf(0f, 0f, 0f)

    // 三段颜色：蓝 #4A90D9 / 绿 #4CAF50 / 灰 #B0B8C4
    private val segmentColors = intArrayOf(0xFF4A90D9.toInt(), 0xFF4CAF50.toInt(), 0xFFB0B8C4.toInt())
    /**
     * Converts the dp sizes used below into pixels.
     */
    private val density = resources.displayMetrics.density

    /** 设置各分段值（不归一，由弧长比例体现），刷新绘制 */
    fun setSegments(s2: Int, s1: Int, s0: Int) {
        total = s2 + s1 + s0
        segmentValues[0] = s2.toFloat()
        segmentValues[1] = s1.toFloat()
        segmentValues[2] = s0.toFloat()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (total <= 0) return
        val cx = width / 2f
        val cy = height / 2f
        val strokeW = 14f * density
        // Keeps the stroke inside the view: half the stroke width plus a 2 px margin comes off the
        // half size.
        val radius = (minOf(width, height) / 2f) - strokeW / 2f - 2f
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeW
        paint.strokeCap = Paint.Cap.BUTT
        // At -90 degrees the first arc starts at twelve o'clock, and each later arc begins where
        // the previous one ended.
        var startAngle = -90f
        for (i in segmentValues.indices) {
            if (segmentValues[i] <= 0) continue
            // Example: values 3, 1 and 0 give a total of 4, so the sweeps are 270 and 90, and the
            // empty third segment is skipped.
            val sweep = 360f * segmentValues[i] / total
            paint.color = segmentColors[i]
            canvas.drawArc(
                cx - radius, cy - radius, cx + radius, cy + radius,
                startAngle, sweep, false, paint
            )
            startAngle += sweep
        }
        // 中心：总已学习数+说明
        paint.style = Paint.Style.FILL
        paint.textAlign = Paint.Align.CENTER
        paint.textSize = 24f * density
        paint.color = 0xFF1A1A1A.toInt()
        // The total sits just below the centre, with the smaller label drawn further down.
        canvas.drawText("" + total, cx, cy + 2f * density, paint)
        paint.textSize = 10f * density
        paint.color = 0xFF999999.toInt()
        canvas.drawText("已学习", cx, cy + 20f * density, paint)
    }

    private var total = 0
}
