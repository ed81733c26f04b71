/*
 * Turns a source sentence and a JSON array of segment and role pairs into a coloured CharSequence,
 * and builds a legend that uses the same colours. highlightParses first parses the JSON into
 * (text, role) pairs. It then checks that the pieces joined together equal the source, ignoring
 * whitespace differences. Finally it walks the source with a forward-only cursor and adds one
 * ForegroundColorSpan for each non-blank piece. Blank input, bad JSON, an empty list, a mismatch,
 * or a piece not found after the cursor all return the plain source. Unknown role codes fall back
 * to the X colour in both methods.
 */
package com.example.abcgrammar.activity

import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan

import org.json.JSONArray

/**
 * 成分高亮显示工具类。
 *
 * 解析结果是一段 JSON 数组：
 *   [{"t":"片段","r":"S"},{"t":"片段","r":"V"}, ...]
 * 其中 t 为原文中的一段片段（需能在原文中按顺序匹配），r 为成分码。
 *
 * 本类负责把这段 JSON + 原文编织成带颜色的 [CharSequence]。
 */
internal object PosHighlighter {

    /** 成分码 → 显示颜色。 */
    private val posColors = mapOf(
        "S" to 0xFF1565C0.toInt(),   // 蓝 - 主语
        "V" to 0xFFE05E0A.toInt(),   // 橙 - 谓语
        "O" to 0xFF558B2F.toInt(),   // 绿 - 宾语
        "A" to 0xFF7A3FC4.toInt(),   // 紫 - 定语
        "ADV" to 0xFF008A86.toInt(), // 青 - 状语
        "C" to 0xFFD63878.toInt(),   // 玫红 - 补语
        "X" to 0xFF6D4C41.toInt(),   // 棕 - 冠词/连词/介词等
    )

    /**
     * 把原文 + 解析 JSON 编织成带前景色的 [CharSequence]。
     *
     * @param source 原文
     * @param parsesJson 分段 JSON 字符串（可为 null 或非法）
     * @return 解析出的分段不为空且能在原文中顺序匹配时返回高亮串；否则返回原文。
     */
    fun highlightParses(source: String?, parsesJson: String?): CharSequence {
        val text = source ?: ""
        // A blank source comes back as the plain String, with no spans.
        if (text.isBlank()) return text
        if (parsesJson.isNullOrBlank()) return text
        // 分段：片段文本 to 成分码；JSON 非法时回退原文
        val segments = try {
            val arr = JSONArray(parsesJson)
            val out = ArrayList<Pair<String, String>>()
            for (i in 0 until arr.length()) {
                val obj = arr.getJSONObject(i)
                // A missing "t" gives an empty piece, which the span loop skips. A missing "r"
                // defaults to X.
                out.add(Pair(obj.optString("t", ""), obj.optString("r", "X")))
            }
            out
        } catch (e: Exception) {
            // Any parse error, such as an element that is not an object, leaves the function from
            // inside the try expression with the plain text.
            return text
        }
        if (segments.isEmpty()) return text

        // 片段顺序拼接应与原文一致（允许空白差异）；否则无法可靠着色，回退原文。
        val rebuilt = segments.joinToString("") { it.first }
        if (normalizeWhitespace(rebuilt) != normalizeWhitespace(text)) return text

        val sb = SpannableStringBuilder(text)
        var cursor = 0
        for (seg in segments) {
            if (seg.first.isEmpty()) continue
            val start = text.indexOf(seg.first, cursor)
            if (start < 0) return text // 顺序匹配失败 -> 回退
            val end = start + seg.first.length
            // The X key is always present in posColors, so the non-null assertion holds.
            val color = posColors[seg.second] ?: posColors["X"]!!
            // Whitespace-only pieces get no span, but they still advance the cursor.
            if (seg.first.any { !it.isWhitespace() }) {
                val span = ForegroundColorSpan(color)
                sb.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            cursor = end
        }
        return sb
    }

    /** 判断给定的解析 JSON 中是否至少有一个非空白。 */
    fun hasContent(vararg parses: String?): Boolean = parses.any { !it.isNullOrBlank() }

    /** 构建成分图例：每项为「●」加成分名，并按成分上色。 */
    fun buildLegend(): CharSequence {
        val entries = listOf(
            "主语" to "S", "谓语" to "V", "宾语" to "O",
            "定语" to "A", "状语" to "ADV", "补语" to "C", "其他（冠词、连词、介词）" to "X"
        )
        val sb = SpannableStringBuilder()
        // Entries keep this fixed order. The dot and the label are coloured together as one span.
        entries.forEachIndexed { idx, (label, pos) ->
            val dot = "●$label"
            val start = sb.length
            sb.append(dot)
            sb.setSpan(
                ForegroundColorSpan(posColors[pos] ?: posColors["X"]!!),
                start, start + dot.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Two spaces separate entries, with none after the last.
            if (idx != entries.lastIndex) sb.append("  ")
        }
        return sb
    }

    /**
     * Trims the ends and collapses any whitespace run, including newlines and tabs, into one
     * space.
     */
    private fun normalizeWhitespace(s: String): String = s.trim().replace(Regex("\\s+"), " ")
}
