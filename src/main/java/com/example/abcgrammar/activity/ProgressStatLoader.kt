/*
 * Looks up the stat for the fragment's user, this word and this learn group, with a
 * ProgressRingUpdater as the callback that puts the result on the ring.
 */
package com.example.abcgrammar.activity

/**
 * 单词进度统计加载器：按用户和单词查询统计，交给ProgressRingUpdater更新进度环
 * 生命周期：只负责加载单词进度统计的全过程
 */
class ProgressStatLoader(
    private val fragment: ReviewFragment,
    private val wordId: Int,
    private val learnGroup: Int
) {
    fun load() {
        fragment.wordViewModel.WordUserStat_getByUserAndWord(
            fragment.userId,
            wordId,
            learnGroup,
            ProgressRingUpdater(fragment)
        )
    }
}
