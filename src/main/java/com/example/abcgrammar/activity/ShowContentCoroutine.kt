/*
 * Counts the remaining cached collocations on an IO thread, then combines that count with the quiz
 * total from the activity-scoped view model to fill the action bar.
 */
package com.example.abcgrammar.activity

import android.util.Log
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.tiantianbdc.word.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// 展示内容：更新标题栏中的进度和标题
internal suspend fun showContentCoroutine(fragment: CollocationLearnFragment) {
    val remaining = withContext(Dispatchers.IO) {
        countRemainingCoroutine(fragment)
    }
    // Stops if the fragment was detached while the count ran.
    if (!fragment.isAdded) return

    val activity = fragment.requireActivity()
    val viewModel = ViewModelProvider(activity).get(abcViewMode::class.java)
    val totalCount = viewModel.getColQuizTotalCount()
    // Gives the 1-based position of the current item: with 10 in total and 10 remaining it is 1,
    // and with 3 remaining it is 8.
    val currentNum = totalCount - remaining + 1
    Log.d("CollocationLearn", "[进度] totalCount=$totalCount, remaining=$remaining, current=$currentNum")
    // Without a MainActivity or a custom action bar view, the labels are simply left unchanged.
    val ab = (fragment.activity as? MainActivity)?.supportActionBar?.customView
    val subtitle = ab?.findViewById<TextView>(R.id.action_bar_subtitle)
    subtitle?.text = "第 $currentNum 个 / 共 $totalCount 个"
    val title = (fragment.activity as? MainActivity)?.supportActionBar?.customView?.findViewById<TextView>(R.id.action_bar_title)
    title?.text = "固定搭配"
}
