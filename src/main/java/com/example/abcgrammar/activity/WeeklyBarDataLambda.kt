/*
 * Maps daily count rows onto a seven-day array for the weekly bar view.
 */
package com.example.abcgrammar.activity

import com.example.abcgrammar.activity.db.DailyTrendRow
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class WeeklyBarDataLambda(
        private val view: WeeklyBarView?
) : (List<DailyTrendRow>) -> Unit {
        override fun invoke(rows: List<DailyTrendRow>) {
                // One value per day for the last 7 days, oldest first
                val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                val map = rows.associate { it.day to it.cnt }
                // Slot i is today minus (6 - i) days, formatted as yyyy-MM-dd to look up its row.
                // Slot 0 is six days ago and slot 6 is today, and a day with no row gets 0.
                val vals = IntArray(7) { i ->
                        val cal = Calendar.getInstance(); cal.add(Calendar.DAY_OF_YEAR, -(6 - i))
                        map[sdf.format(cal.time)] ?: 0
                }
                view?.setValues(vals)
        }
}
