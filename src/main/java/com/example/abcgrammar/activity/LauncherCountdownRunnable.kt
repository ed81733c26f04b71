/*
 * One-second countdown tick that lowers adDuration, moves to the next screen once it reaches zero,
 * and otherwise updates the skip label and posts itself again after 1000 ms.
 */
package com.example.abcgrammar.activity

class LauncherCountdownRunnable(private val activity: LauncherActivity) : Runnable {
        override fun run() {
                activity.adDuration--
                if (activity.adDuration <= 0) {
                        activity.navigateToNextScreen()
                } else {
                        activity.skipButton.text = "跳过 ${activity.adDuration}"
                        activity.mainHandler.postDelayed(this, 1000)
                }
        }
}
