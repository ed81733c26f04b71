/*
 * Describes one phonetic symbol record with its descriptions, example word and audio URLs. Every
 * field is nullable and defaults to null, so partly filled data still builds.
 */
package com.example.abcgrammar.activity.network

data class PhoneticSymbolVO(
    val id: Int? = null,
    val symbolDj: String? = null,
    val symbolKk: String? = null,
    val type: String? = null,
    val cnDesc: String? = null,
    val exampleWord: String? = null,
    val exampleWordId: Int? = null,
    val letterPattern: String? = null,
    val audioUrl: String? = null,
    val audioUrlUs: String? = null,
    val exampleAudioUrl: String? = null,
    val sortOrder: Int? = null
) {
    // 音标学习页按这些名字读取上面的字段
    val symbol get() = symbolDj
    val kkSymbol get() = symbolKk
    val description get() = cnDesc
    val example get() = exampleWord
    val pattern get() = letterPattern
    val kkAudioUrl get() = audioUrlUs
}
