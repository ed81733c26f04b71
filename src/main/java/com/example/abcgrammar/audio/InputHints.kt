/*
 * Decides whether an input prompt should ask for the verb sense of a word. It reads part-of-speech
 * markers in the word text, or, if there are none, a separated tag list, and turns the result into
 * the prompt string.
 */
package com.example.abcgrammar.audio

/**
 * 输入框的状态提示文字。
 */
object InputHints {

    /** 动词词性标记：v. / vt. / vi.。 */
    private val verbPattern = "(^|[；;，,、\\s])(v|vt|vi)\\.".toRegex()
    /** 其他词性标记：n. / adj. / adv. 等。 */
    private val partOfSpeechPattern = "(^|[；;，,、\\s])(n|adj|adv|prep|conj|pron|num|art|int|aux)\\.".toRegex()

    /**
     * 同时带有动词与其他词性时返回 true。
     * 先看 word 中的词性标记；两种都没有时，再把 sentence 按分隔符拆成词性列表来判断。
     */
    @JvmStatic
    fun isVerbInput(word: String?, sentence: String?): Boolean {
        val hasVerbMarker = word.orEmpty().contains(verbPattern)
        val hasNonVerbMarker = word.orEmpty().contains(partOfSpeechPattern)
        // Markers in word decide on their own. "v. run" has only a verb marker, so the result is
        // false and sentence is never read. A tag needs the start of the text or a separator
        // before it, so "adv." does not count as a verb.
        if (hasVerbMarker || hasNonVerbMarker) {
            return hasVerbMarker && hasNonVerbMarker
        }
        // Only this fallback lowercases. "n/V" yields ["n","v"] and returns true, while null
        // inputs give false.
        val words = sentence.orEmpty()
            .split('/', '，', ',', ';', '；')
            .map { it.trim().lowercase() }
            .filter { it.isNotEmpty() }
        return words.any { it == "v" || it == "vt" || it == "vi" } && words.any { it in posTags }
    }

    private val posTags = setOf("n", "adj", "adv", "prep", "conj", "pron", "num", "art", "int", "aux")

    /** 拼出输入框的状态提示：「请输入[当动词用的]<类型>」。 */
    @JvmStatic
    fun buildPrompt(typeName: String, word: String?, sentence: String?): String {
        val prefix = if (isVerbInput(word, sentence)) "请输入当动词用的" else "请输入"
        return "$prefix$typeName"
    }
}
