/*
 * Makes one cleanup call per pair, so n pairs give n calls, all under the same group.
 */
package com.example.abcgrammar.activity

/** 按各删除词自己的 bookId 清理缓存词/本地进度 */
suspend fun AbcFragment.cleanupDeletedWordsTask(deleted: List<com.example.abcgrammar.activity.network.DeletedWordPair>, group: Int) {
    deleted.forEach { pair ->
        wordViewModel.cleanupDeletedWordsByBookSync(group, listOf(pair.wordId), pair.bookId)
    }
}
