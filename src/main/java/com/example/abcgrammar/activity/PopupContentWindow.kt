/*
 * Inflates the popup layout and wraps it in a popup window sized to its content, all inside the
 * initializer. Construction fails fast with IllegalArgumentException when the layout lacks the
 * expected text view. The window lives only as a local value and the class has no other members.
 */
package com.example.abcgrammar.activity

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.tiantianbdc.word.R

/**
 * 弹窗内容视图（根布局，TextView 应包含 id: pop_content_tv）
 */
class PopupContentWindow(context: Context) {

    init {
        // 绑定布局并校验 TextView ID（快速检测问题）
        val view = LayoutInflater.from(context).inflate(R.layout.popup_layout, null)
        val textView = view.findViewById<TextView>(R.id.pop_content_tv)
        if (textView == null) {
            throw IllegalArgumentException("布局中必须包含ID为pop_content_tv的TextView")
        }

        // 初始化弹窗（宽高自适应）
        val popupWindow = PopupWindow(
            view,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            // Outside touch, focus and a background drawable together let the window close on a
            // tap elsewhere or the back key.
            isOutsideTouchable = true
            isFocusable = true
            setBackgroundDrawable(ColorDrawable(Color.WHITE))
        }
    }
}
