/*
 * Builds a pipe-joined key from a derivative item's word, meaning and relation, treating each null
 * as empty.
 */
package com.example.abcgrammar.activity

import com.example.abcgrammar.activity.network.DerivativeItem

object DerivativeItemKeyFormatter : (DerivativeItem) -> String {
    /**
     * For example, word "run", null meaning and relation "noun" give "run||noun".
     */
    override fun invoke(item: DerivativeItem) =
        "${item.word ?: ""}|${item.meaning ?: ""}|${item.relation ?: ""}"
}
