/*
 * Writes the remaining cooldown, formatted by the fragment, onto the restore-progress button. The
 * view is looked up again on every call, so it updates a widget and belongs on the main thread.
 */
package com.example.abcgrammar.activity

import android.widget.Button
import com.tiantianbdc.word.R

/** 冷却中按钮文本更新 */
private class CooldownTextUpdater(private val fragment: AccountFragment) : ((Long) -> Unit) {
    override fun invoke(remainingMs: Long) {
        val cooldownButton = fragment.requireView().findViewById<Button>(R.id.BT_restoreProgress)
        val cooldownText: String = fragment.formatCooldownText(remainingMs)
        val text = "冷却中... $cooldownText"
        cooldownButton.text = text
    }
}
