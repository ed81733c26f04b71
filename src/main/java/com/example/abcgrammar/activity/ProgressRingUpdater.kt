/*
 * Turns a word stat's memoryLevel into the value of the progress ring, and does nothing once the
 * fragment is detached or has no view.
 */
package com.example.abcgrammar.activity

import com.example.abcgrammar.activity.db.WordUserStat
import com.tiantianbdc.word.R

/**
 * 进度环更新器：接收查询结果（无则按0），用memoryLevel/10换算0-100进度到进度环
 * 生命周期：只负责更新进度环的全过程
 */
class ProgressRingUpdater(
    private val fragment: ReviewFragment
) : (WordUserStat?) -> Unit {
    override fun invoke(stat: WordUserStat?) {
        if (!fragment.isAdded || fragment.view == null) return
        // memoryLevel 7 gives 70, and null counts as 0; values above 10 clamp to 100 and negative
        // ones to 0.
        val progress = ((stat?.memoryLevel ?: 0) / 10.0f * 100).toInt().coerceIn(0, 100)
        fragment.requireView().findViewById<CircularProgressView>(R.id.progress_ring).progress = progress
    }
}
