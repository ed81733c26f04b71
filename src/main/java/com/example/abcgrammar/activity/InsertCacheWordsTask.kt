/*
 * Inserts the given cache words in one batch through the view model.
 */
package com.example.abcgrammar.activity

import com.example.abcgrammar.activity.db.CacheWord

/** 批量插入缓存单词 */
suspend fun AbcFragment.insertCacheWordsTask(cacheWords: List<CacheWord>) {
    wordViewModel.CacheWord_insertAllSync(cacheWords)
}
