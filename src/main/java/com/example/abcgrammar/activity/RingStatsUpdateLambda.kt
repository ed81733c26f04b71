/*
 * Adds up per-status count rows into three totals for a ring chart and shows the container view
 * only when there is something to draw.
 */
package com.example.abcgrammar.activity

import android.view.View
import com.example.abcgrammar.activity.db.StatCountRow

class RingStatsUpdateLambda(
        private val view: View,
        private val ringView: RingStatView?
) : (List<StatCountRow>) -> Unit {
        override fun invoke(rows: List<StatCountRow>) {
                // Sum counts per skip status: 2 and 3 get their own segment, everything else is pooled
                var notReviewed = 0
                var correct = 0
                var mastered = 0
                rows.forEach {
                        when (it.skipStatus) {
                                2 -> mastered += it.cnt
                                3 -> correct += it.cnt
                                else -> notReviewed += it.cnt
                        }
                }
                val total = notReviewed + correct + mastered
                // An empty list or all-zero counts gives a total of 0, which hides the view
                // without touching the ring. For example, rows with status 2 count 4 and status 0
                // count 6 show segments 6, 0, 4.
                if (total <= 0) {
                        view.visibility = View.GONE
                } else {
                        view.visibility = View.VISIBLE
                        ringView?.setSegments(notReviewed, correct, mastered)
                }
        }
}
