/*
 * Predicate that matches any phonetic symbol whose id equals the target's id, ignoring all other
 * fields.
 */
package com.example.abcgrammar.activity

import com.example.abcgrammar.activity.network.PhoneticSymbolVO

internal class PhoneticSymbolMatcher(
    private val target: PhoneticSymbolVO
) : (PhoneticSymbolVO) -> Boolean {
    override fun invoke(symbol: PhoneticSymbolVO): Boolean {
        return symbol.id == target.id
    }
}
