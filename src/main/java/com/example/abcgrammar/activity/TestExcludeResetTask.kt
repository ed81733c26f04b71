/*
 * Resets a book's test-exclusion progress. On Dispatchers.IO it clears the collocation or word
 * cache table, chosen by mode, and deletes the book's exclusion records. Back on the caller's
 * dispatcher it removes the done flag, zeroes the cursor, refreshes the fragment's badge and shows
 * a Toast. The preference keys carry bookId, so each book resets on its own.
 */
package com.example.abcgrammar.activity

import android.content.SharedPreferences
import android.util.Log
import android.widget.Toast
import com.example.abcgrammar.activity.db.WordDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 测试排除重置任务
 * 负责清空缓存表、删除排除记录、重置进度
 */
class TestExcludeResetTask(
    private val preferences: SharedPreferences,
    private val bookId: Int,
    private val abcFragment: AbcFragment,
    private val isCollocationMode: Boolean,
    private val bookIdInt: Int,
    private val effectiveMode: Int
) {

    suspend fun reset() {
        // 在IO线程执行数据库操作
        withContext(Dispatchers.IO) {
            // If getInstance gives null, the safe calls below skip every DAO operation.
            val db = WordDatabase.getInstance(abcFragment.requireContext())

            // 清空对应的缓存表
            if (isCollocationMode) {
                db?.testExcludeCollocationCacheDao?.clearAll()
            } else {
                db?.testExcludeWordCacheDao?.clearAll()
            }

            // 删除该书籍的测试排除记录
            if (bookIdInt != -1) {
                db?.testExcludeDao?.deleteByBook(bookIdInt, bookId, effectiveMode)
            }
        }

        // 清除完成标志和进度游标
        preferences.edit()
            .remove("test_exclude_done_$bookId")
            .putLong("test_exclude_cursor_$bookId", 0L)
            .apply()

        // This runs after apply(), whose in-memory update is immediate, so the badge sees the
        // cleared flag and zeroed cursor.
        abcFragment.updateTestExcludeBadge()

        // 显示提示
        Toast.makeText(abcFragment.requireContext(), "已重置，可重新测验整本书", Toast.LENGTH_SHORT).show()
        Log.d("AbcFragment", "[测词排除] 重新测验：已清空书=$bookId 专用表/测词记录，清除完成标志，游标置零")
    }
}
