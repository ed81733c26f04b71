/*
 * Saves an exclusion record for the current collocation to the local database; being an upsert, it
 * replaces a matching row instead of failing.
 */
package com.example.abcgrammar.activity

import com.example.abcgrammar.activity.db.TestCollocationCache
import com.example.abcgrammar.activity.db.TestExcludeRecord
import com.example.abcgrammar.activity.db.WordDatabase

suspend fun writeExcludeRecordCoroutine(
    fragment: TestExcludeCollocationFragment,
    cache: TestCollocationCache,
    categoryId: Int,
) {
    val context = fragment.requireContext()
    // Returns without writing anything when the database or its DAO is unavailable.
    val db = WordDatabase.getInstance(context) ?: return
    val dao = db.getTestExcludeDao() ?: return
    // The exclusion time is stored as the epoch-millisecond value in text form.
    dao.upsert(
        TestExcludeRecord(
            userId = fragment.getUserId(),
            bookId = fragment.getBookId(),
            itemId = cache.getCollocationId().toInt(),
            excludeType = 2,
            content = cache.getPhrase(),
            categoryId = categoryId,
            localPosition = cache.getPosition(),
            excludeTime = System.currentTimeMillis().toString()
        )
    )
}
