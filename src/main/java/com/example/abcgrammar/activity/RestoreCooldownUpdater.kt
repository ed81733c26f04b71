/*
 * Puts the remaining restore cooldown on the restore-progress button, formatted by the fragment's
 * formatCooldownText.
 */
package com.example.abcgrammar.activity

import android.widget.Button
import com.tiantianbdc.word.R

class RestoreCooldownUpdater(private val fragment: AccountFragment) : (Long) -> Unit {
    override fun invoke(left: Long) {
        fragment.requireView().findViewById<Button>(R.id.BT_restoreProgress).text = "冷却中... ${fragment.formatCooldownText(left)}"
    }
}
