/*
 * Unlike the sibling tasks, it uses safe calls, so a null database or DAO skips the deletion
 * rather than throwing.
 */
package com.example.abcgrammar.activity

import com.example.abcgrammar.activity.db.WordDatabase

/** 删除测试搭配缓存中的第一条记录；数据库不可用时返回 null。 */
private class DeleteFirstCacheTask(private val fragment: TestExcludeCollocationFragment) {
    operator fun invoke(): Unit? {
        return WordDatabase.getInstance(fragment.requireContext())?.testExcludeCollocationCacheDao?.deleteFirst()
    }
}
