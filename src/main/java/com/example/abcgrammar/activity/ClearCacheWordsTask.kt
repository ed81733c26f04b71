/*
 * Deletes every cached word through the view model, suspending until it is done.
 */
package com.example.abcgrammar.activity

/** 清空缓存单词 */
suspend fun AbcFragment.clearCacheWordsTask() {
    wordViewModel.CacheWord_clearAllSync()
}
