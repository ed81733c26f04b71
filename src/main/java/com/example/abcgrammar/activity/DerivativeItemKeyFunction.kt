/*
 * Builds a string key for a DerivativeItem from its word, meaning and relation.
 */
package com.example.abcgrammar.activity

import com.example.abcgrammar.activity.network.DerivativeItem

internal object DerivativeItemKeyFunction : Function1<DerivativeItem, String> {
    /**
     * Nulls become empty, so word "run", meaning null and relation "noun" give "run||noun".
     */
    override fun invoke(it: DerivativeItem): String =
        "${it.word.orEmpty()}|${it.meaning.orEmpty()}|${it.relation.orEmpty()}"
}
