/*
 * Receives one word's stat lookup and saves it: a missing stat is built fresh from the word and
 * the current book, and an existing one is updated in place. Either way it gets skipStatus 3, the
 * current dict time and the cost time before it is inserted or updated. Words whose sourceType is
 * not 1 are also recorded in the current book.
 */
package com.example.abcgrammar.activity

import com.example.abcgrammar.activity.db.CacheWord
import com.example.abcgrammar.activity.db.ReviewTimes
import com.example.abcgrammar.activity.db.WordUserStat

/**
 * 单词统计保存器：接收查询结果（无则新建），更新bookIds/skipStatus/lastDictTime并计入用时，再插入或更新；
 * sourceType不为1的单词同时记入词书
 * 生命周期：只负责保存单词统计的全过程
 */
class WordStatSaver(
    private val word: CacheWord,
    private val fragment: ReviewFragment,
    private val userId: Int,
    private val wordId: Int,
    private val learnGroup: Int
) : (WordUserStat?) -> Unit {
    override fun invoke(stat: WordUserStat?) {
        val finalStat = stat ?: WordUserStat(
            userId = userId,
            wordId = wordId,
            learnGroup = learnGroup,
            bookId = fragment.currentBookId(),
            bookIds = fragment.currentBookId().toString(),
            unitId = word.unitId ?: 0,
            word = word.word,
            createTime = ReviewTimes.getNowString()
        )
        // A new stat already holds only the current book; an existing one merges the current book
        // into its bookIds, except for sourceType 1 words.
        if (stat != null && word.sourceType != 1) {
            finalStat.bookIds = fragment.mergeBookIds(stat.bookIds, fragment.currentBookId())
        }
        finalStat.skipStatus = 3
        finalStat.lastDictTime = ReviewTimes.getNowString()
        fragment.applyCostTime(finalStat)
        // The choice rests on the original argument, because finalStat is never null.
        if (stat == null) {
            fragment.wordViewModel.WordUserStat_insertStats(finalStat)
        } else {
            fragment.wordViewModel.WordUserStat_updateStats(finalStat)
        }
        if (word.sourceType != 1) {
            fragment.wordViewModel.recordWordInBookNow(
                userId,
                fragment.currentBookId(),
                wordId,
                learnGroup,
                word.unitId ?: 0,
                1
            )
        }
    }
}
