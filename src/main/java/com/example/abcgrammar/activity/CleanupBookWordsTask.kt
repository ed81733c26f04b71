/*
 * Passes all wordIds in a single call, unlike the per-pair cleanup task.
 */
package com.example.abcgrammar.activity

/** 按当前书 bookId 清理缓存词 */
suspend fun AbcFragment.cleanupBookWordsTask(group: Int, wordIds: List<Int>) {
    wordViewModel.cleanupDeletedWordsByBookSync(group, wordIds, bookPickerValue)
}
