/*
 * Re-enables the restore-progress button and restores its default label; requireView throws if the
 * fragment has no view at the time of the call.
 */
package com.example.abcgrammar.activity

import android.widget.Button
import com.tiantianbdc.word.R

class RestoreButtonReset(private val fragment: AccountFragment) : () -> Unit
{
    override fun invoke() {
        fragment.requireView().findViewById<Button>(R.id.BT_restoreProgress).isEnabled = true
        fragment.requireView().findViewById<Button>(R.id.BT_restoreProgress).text = "从服务器恢复记录"
    }
}
