/*
 * Sorts WordProgressItem values so that items with skipStatus 3 come before all others, null
 * included. Items within the same group compare equal, so a stable sort keeps their relative
 * order.
 */
package com.example.abcgrammar.activity

import com.example.abcgrammar.activity.wordprogress.WordProgressItem

private class StatusOrderComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val p1 = (o1 as WordProgressItem).skipStatus
        val p2 = (o2 as WordProgressItem).skipStatus
        fun order(s: Int?): Int = if (s == 3) 0 else 1
        return compareValues(order(p1), order(p2))
    }

}
