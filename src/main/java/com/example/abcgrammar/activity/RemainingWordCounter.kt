/*
 * Counts cached words by loading the whole list from the view model and taking its size.
 */
package com.example.abcgrammar.activity

/**
 * 待测词数量统计器：同步查询缓存单词的总数
 * 生命周期：只负责统计待测词数量的全过程
 */
class RemainingWordCounter(
    private val fragment: ReviewFragment
) {
    fun count(): Int {
        return fragment.wordViewModel.CacheWord_getAllNow().size
    }
}
