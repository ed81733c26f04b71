/*
 * Provides small string and UI helpers: turning literal backslash-n sequences into real newlines,
 * and reading colors through ContextCompat.
 */
package com.example.abcgrammar.activity

import android.content.Context
import androidx.core.content.ContextCompat

/** 解码转义换行 \\n → 真换行；空或 null 返回空串 */
fun unescapeNewlines(s: String?): String {
    if (s.isNullOrEmpty()) return ""
    // The two-backslash form is replaced first. Text a\\nb therefore becomes a, newline, b; the
    // reverse order would leave a stray backslash.
    return s.replace("\\\\n", "\n").replace("\\n", "\n")
}

// ─── UI 工具 ─────────────────────────────────────────────────────────
/** 通过 ContextCompat 取颜色 */
@JvmName("compatColorOf")
fun getCompatColor(ctx: Context, id: Int): Int = ctx.getCompatColor(id)

fun Context.getCompatColor(id: Int): Int =
    ContextCompat.getColor(this, id)
