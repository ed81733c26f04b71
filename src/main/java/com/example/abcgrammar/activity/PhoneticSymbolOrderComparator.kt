/*
 * Orders symbols by ascending sortOrder, with a null counting as 0, so null ties with 0 and comes
 * before 1.
 */
package com.example.abcgrammar.activity

import com.example.abcgrammar.activity.network.PhoneticSymbolVO

class PhoneticSymbolOrderComparator : Comparator<PhoneticSymbolVO> {
    override fun compare(o1: PhoneticSymbolVO, o2: PhoneticSymbolVO): Int =
        compareValues(o1.sortOrder ?: 0, o2.sortOrder ?: 0)
}
