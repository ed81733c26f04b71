/*
 * The input hint of a quiz step: what to type, then the word's meaning and its memory tip when it
 * has them, e.g. "请输入过去式：v. 去；走".
 */
package com.example.abcgrammar.audio

import com.example.abcgrammar.activity.unescapeNewlines

object QuizHintBuilder {

    fun buildPrompt(label: String, meaning: String, wordTip: String): String {
        val sb = StringBuilder("请输入").append(label)
        if (meaning.isNotBlank()) sb.append("：").append(unescapeNewlines(meaning).trim())
        if (wordTip.isNotBlank()) sb.append("（").append(wordTip.trim()).append("）")
        return sb.toString()
    }
}
