/*
 * Keeps a running count of study seconds for the current day in SharedPreferences, and starts the
 * count again when the stored date is not today. initialize must run first; until then adds are
 * dropped and reads return 0.
 */
package com.example.abcgrammar.activity.db

import android.content.Context
import android.content.SharedPreferences
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object StudyTimeTracker {
    private const val PREF = "study_time_daily"
    private const val KEY_DATE = "date"
    private const val KEY_SEC = "sec"
    @Volatile
    private var appContext: Context? = null

    fun initialize(context: Context) {
        appContext = context.applicationContext
    }

    fun addStudySeconds(sec: Int) {
        if (sec <= 0) return
        val ctx = appContext ?: return
        val sp = ctx.getSharedPreferences(PREF, Context.MODE_PRIVATE)
        val today = getTodayDate()
        val savedDate = sp.getString(KEY_DATE, "") ?: ""
        // A new day, or no saved date, replaces the total instead of adding to it. For example,
        // 120 seconds saved under an earlier date plus 30 stores 30.
        if (savedDate != today) {
            sp.edit().putString(KEY_DATE, today).putInt(KEY_SEC, sec).apply()
        } else {
            val old = sp.getInt(KEY_SEC, 0)
            sp.edit().putInt(KEY_SEC, old + sec).apply()
        }
    }

    fun getTodaySeconds(): Int {
        val ctx = appContext ?: return 0
        val sp = ctx.getSharedPreferences(PREF, Context.MODE_PRIVATE)
        val today = getTodayDate()
        val savedDate = sp.getString(KEY_DATE, "") ?: ""
        if (savedDate != today) return 0
        return sp.getInt(KEY_SEC, 0)
    }

    private fun getTodayDate(): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        return sdf.format(Date())
    }
}
