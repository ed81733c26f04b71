/*
 * Runs the launcher's startup flow as a Runnable, blocking whichever thread runs it until
 * StartupFlowCoroutine returns.
 */
package com.example.abcgrammar.activity

import android.content.SharedPreferences
import kotlinx.coroutines.runBlocking

class LauncherPrefsTask (private val prefs: SharedPreferences, private val activity: LauncherActivity) : Runnable {
    override fun run() {
        runBlocking {
            StartupFlowCoroutine(prefs, activity)
        }
    }
}
