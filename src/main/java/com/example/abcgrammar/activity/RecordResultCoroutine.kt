/*
 * Records one answer to a collocation quiz and then shows the result on the fragment. On the IO
 * dispatcher it loads the user's stat row for the cached collocation, or builds a new one. It
 * counts the attempt, folds in the seconds spent, applies right or wrong marking, and saves the
 * row with an insert or an update. Back on the caller's dispatcher it stops unless fragment.isAdded is
 * true. Otherwise it sets hasSubmitted, writes the result text and colour to the view and to the
 * fragment's saved fields, enables the confirm button and the comment row, and locks every input
 * field.
 */
package com.example.abcgrammar.activity

import android.graphics.Color
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.example.abcgrammar.activity.db.CollocationCache
import com.example.abcgrammar.activity.db.CollocationStat
import com.example.abcgrammar.activity.db.StudyTimeTracker
import com.example.abcgrammar.activity.db.WordDatabase
import com.tiantianbdc.word.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 录制用户答题结果到搭配统计表。
 * @param fragment           当前 Fragment
 * @param correct            是否完全正确
 * @param cache              搭配缓存对象
 * @param points             本次搭配的学习时长（秒）
 */
                                            internal class RecordResultCoroutine(
                                                private val fragment: CollocationQuizFragment,
                                                private val correct: Boolean,
                                                private val cache: CollocationCache,
                                                private val points: Int
                                            ) {
                                                /**
                                                 * The database work finishes before any view is
                                                 * touched, so the memoryLevel shown later comes from
                                                 * the row as it was just saved. Because the view
                                                 * code runs on the caller's dispatcher, run must be
                                                 * started from the main thread.
                                                 */
                                                suspend fun run() {
                                                    val context = fragment.requireContext()
                                                    val db = WordDatabase.getInstance(context)!!
                                                    val collocationDao = db.getCollocationDao()

                                                    // stat is the same CollocationStat object that was
                                                    // inserted or updated inside the IO block.
                                                    val stat = withContext(Dispatchers.IO) {
                                                        // A userId of -1 skips the lookup, so existing stays
                                                        // null and a fresh row is built and inserted on
                                                        // every attempt.
                                                        val existing = if (fragment.userId != -1)
                                                            collocationDao.collocationStat_getByUserAndItem(fragment.userId, cache.collocationId, cache.bookId)
                                                        else null

                                                        // A new row copies its identity fields from the
                                                        // cache, and firstDictTime is stamped only here, so
                                                        // an existing row keeps its first time.
                                                        val s = existing ?: CollocationStat().apply {
                                                                userId       = fragment.userId
                                                                collocationId = cache.collocationId
                                                                bookId       = cache.bookId
                                                                position     = cache.position
                                                                phrase       = cache.phrase
                                                                firstDictTime = CollocationStat.currentTimeString()
                                                            }

                                                        // Every attempt is counted, including those where
                                                        // points is zero.
                                                        s.totalDictTimes++

                                                        if (points > 0) {
                                                            // When points is zero or negative, the sum, the
                                                            // last, the min and the max are all left unchanged.
                                                            // Example: with minCostSec null and points 12, min
                                                            // and max both become 12. A later answer with points
                                                            // 5 gives min 5, max 12 and a sum of 17.
                                                            s.sumCostSec += points
                                                            // The same seconds are also credited to
                                                            // StudyTimeTracker, before the row is written.
                                                            StudyTimeTracker.addStudySeconds(points)
                                                            s.lastCostSec = points
                                                            s.minCostSec = minOf(s.minCostSec ?: points, points)
                                                            s.maxCostSec = maxOf(s.maxCostSec ?: points, points)
                                                        }

                                                        // Marking is applied to s before the insert or
                                                        // update, so whatever markRight or markWrong changes
                                                        // is saved and then shown through stat.memoryLevel.
                                                        if (correct) CollocationStat.markRight(s)
                                                        else CollocationStat.markWrong(s)

                                                        // 新建的统计记录插入，已有的记录更新
                                                        if (existing == null) collocationDao.collocationStat_insert(s)
                                                        else collocationDao.collocationStat_update(s)

                                                        // The block returns the row itself, which becomes
                                                        // stat.
                                                        s
                                                    }

                                                    // When G() is false the answer is still recorded,
                                                    // because the database write has already finished;
                                                    // only the view updates are skipped.
                                                    if (!fragment.isAdded) return

                                                    // ★ 先把标志置为 true
                                                    fragment.hasSubmitted = true

                                                    val view = fragment.requireView()

                                                    if (correct) {
                                                        view.findViewById<TextView>(R.id.tv_col_quiz_result).setTextColor(Color.parseColor("#1AAD19"))
                                                        view.findViewById<TextView>(R.id.tv_col_quiz_result).setBackgroundResource(R.drawable.bg_result_success)
                                                        view.findViewById<TextView>(R.id.tv_col_quiz_result).text =
                                                            "回答正确！记忆等级 ${stat.memoryLevel} / 10"
                                                        // The fragment fields get the same colour and text
                                                        // that the TextView shows, so the two stay in step.
                                                        fragment.savedResultColor = Color.parseColor("#1AAD19")
                                                        fragment.savedResultText  = "回答正确！记忆等级 ${stat.memoryLevel} / 10"
                                                        view.findViewById<Button>(R.id.btn_col_quiz_confirm).text = "继续 →"
                                                    } else {
                                                        view.findViewById<TextView>(R.id.tv_col_quiz_result).setTextColor(Color.parseColor("#F5222D"))
                                                        view.findViewById<TextView>(R.id.tv_col_quiz_result).setBackgroundResource(R.drawable.bg_result_error)
                                                        // The correct sentence is queueWords joined with
                                                        // spaces, for example ["make","a","decision"]
                                                        // becomes "make a decision". When queueWords is
                                                        // empty, the collocation phrase is used instead.
                                                        val correctSentence = if (fragment.queueWords.isNotEmpty())
                                                            fragment.queueWords.joinToString(" ") else cache.phrase
                                                        view.findViewById<TextView>(R.id.tv_col_quiz_result).text =
                                                            "回答错误，本句正确答案：$correctSentence（搭配原型：${cache.phrase}）\n（已按错误记录，稍后会复习）"
                                                        fragment.savedResultColor = Color.parseColor("#F5222D")
                                                        fragment.savedResultText  =
                                                            "回答错误，本句正确答案：$correctSentence（搭配原型：${cache.phrase}）\n（已按错误记录，稍后会复习）"
                                                        view.findViewById<Button>(R.id.btn_col_quiz_confirm).text = "继续 →"
                                                    }
                                                    // Both branches end with the result text visible and
                                                    // the confirm button enabled.
                                                    view.findViewById<TextView>(R.id.tv_col_quiz_result).visibility = View.VISIBLE
                                                    view.findViewById<Button>(R.id.btn_col_quiz_confirm).isEnabled = true

                                                    // ★★★ 答题完成后显示评论框 ★★★
                                                    view.findViewById<LinearLayout>(R.id.ll_col_quiz_comment).visibility = View.VISIBLE
                                                    // The comment row is made enabled, clickable and
                                                    // focusable, and then given a CommentClickListener
                                                    // bound to this fragment.
                                                    view.findViewById<LinearLayout>(R.id.ll_col_quiz_comment).isEnabled = true
                                                    view.findViewById<LinearLayout>(R.id.ll_col_quiz_comment).isClickable = true
                                                    view.findViewById<LinearLayout>(R.id.ll_col_quiz_comment).isFocusable = true
                                                    view.findViewById<LinearLayout>(R.id.ll_col_quiz_comment).setOnClickListener(CommentClickListener(fragment))
                                                    Log.i(fragment.TAG, "[答题结果] 答题完成，正确=$correct，锁定所有输入框不可编辑")

                                                    // ★★★ 答题完成后，锁定所有输入框（不可编辑）★★★
                                                    val etContainer = view.findViewById<LinearLayout>(R.id.ll_col_quiz_inputs)
                                                    // Each child of ll_col_quiz_inputs is cast to
                                                    // EditText and made non-focusable and non-clickable.
                                                    // Its typed text is kept, but it can no longer be
                                                    // edited.
                                                    for (ch in 0 until etContainer.childCount) {
                                                        val et = etContainer.getChildAt(ch) as EditText
                                                        et.isFocusable = false
                                                        et.isClickable = false
                                                    }
                                                }
                                            }
