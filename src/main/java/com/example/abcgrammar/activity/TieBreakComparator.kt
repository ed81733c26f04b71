/*
 * Wraps a comparator so that ties are broken by lastDictTime in descending string order, with null
 * treated as empty; both elements must be WordProgressItem or the casts throw.
 */
package com.example.abcgrammar.activity

import com.example.abcgrammar.activity.wordprogress.WordProgressItem

class TieBreakComparator<T>(private val delegate: Comparator<T>) : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        val r = delegate.compare(a, b)
        if (r != 0) return r
        // 主排序相同时按 lastDictTime 倒序
        val ta = (a as WordProgressItem).lastDictTime ?: ""
        val tb = (b as WordProgressItem).lastDictTime ?: ""
        return tb.compareTo(ta)
    }
}
