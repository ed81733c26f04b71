/*
 * Decides what the collocation quiz does once its queue has changed. It reads the head of the
 * cache queue on Dispatchers.IO, then continues only if the fragment is still attached. If the
 * queue is empty it returns to abcFragment. If the current item was new it pops back to the card
 * page. If the next item is a review it keeps quizzing; otherwise the learn page replaces the
 * quiz.
 */
package com.example.abcgrammar.activity

import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.tiantianbdc.word.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 搭配队列变化后调度下一个动作。
 */
internal class ScheduleNextCoroutine(private val fragment: CollocationQuizFragment) {
    suspend fun run() {
                    val next = withContext(Dispatchers.IO) { LoadFirstCollocationCacheCoroutine(fragment).run() }

                    // Checked after the IO switch because the fragment may have been detached, or
                    // lost its view, while the query ran.
                    if (!fragment.isAdded) return
                    if (fragment.view == null) return

                    // A null current item counts as not new; a new current item wins over whatever
                    // comes next.
                    val justNew = (fragment.currentCollocation?.isReview == 0)

                    if (next == null) {
                        Log.d(fragment.TAG, "[搭配调度] 队列空，今日完成")
                        Toast.makeText(fragment.context, "今日固定搭配目标已完成！", Toast.LENGTH_LONG).show()
                        // With inclusive false, abcFragment stays and only the destinations above
                        // it are removed.
                        NavHostFragment.findNavController(fragment).popBackStack(R.id.abcFragment, false)
                        return
                    }

                    if (justNew) {
                        Log.d(fragment.TAG, "[搭配调度] 当前搭配是新搭配（isReview=0），pop 回词卡页看讲解（复用）")
                        NavHostFragment.findNavController(fragment).popBackStack()
                    } else if (next.isReview == 1) {
                        Log.d(fragment.TAG, "[搭配调度] 下一条仍是复习搭配，本页继续默写")
                        fragment.loadFirstQuestion()
                    } else {
                        Log.d(fragment.TAG, "[搭配调度] 当前是复习搭配、下一条是新搭配，弹掉本页跳词卡页")
                        val args = Bundle().apply {
                            putInt("book_picker_value", fragment.bookPickerValue)
                            putInt("target_picker_value", fragment.targetPickerValue)
                        }
                        val options = NavOptions.Builder()
                            .setPopUpTo(R.id.collocationQuizFragment, true)
                            .build()
                        NavHostFragment.findNavController(fragment).navigate(R.id.collocationLearnFragment, args, options)
                    }
    }
}
