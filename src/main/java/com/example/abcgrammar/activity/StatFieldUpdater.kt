/*
 * Copies a query result into the fragment's userStat; a null result leaves the earlier userStat as
 * it was rather than clearing it.
 */
package com.example.abcgrammar.activity

import com.example.abcgrammar.activity.db.WordUserStat

/**
 * 统计字段更新器：接收查询结果，不为null时写入userStat字段
 * 生命周期：只负责更新统计字段的全过程
 */
class StatFieldUpdater(
    private val fragment: ReviewFragment
) : (WordUserStat?) -> Unit {
    override fun invoke(stat: WordUserStat?) {
        if (stat != null) {
            fragment.userStat = stat
        }
    }
}
