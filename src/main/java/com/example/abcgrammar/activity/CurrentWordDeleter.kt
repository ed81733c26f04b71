/*
 * Removes the given cached word from the cache through the view model's synchronous delete call.
 */
package com.example.abcgrammar.activity

import com.example.abcgrammar.activity.db.CacheWord

/**
 * 当前单词删除器：同步删除缓存中的当前单词
 * 生命周期：只负责删除单词的全过程
 */
class CurrentWordDeleter(
    private val fragment: ReviewFragment,
    private val word: CacheWord
) {
    fun delete() {
        fragment.wordViewModel.CacheWord_deleteWordSync(word)
    }
}
