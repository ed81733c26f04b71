/*
 * Callback that re-enables the fragment's restore-progress button and puts back its default label,
 * for use where a no-argument function is expected.
 */
package com.example.abcgrammar.activity

import android.widget.Button
import com.tiantianbdc.word.R

 class RestoreButtonResetter internal constructor(private val fragment: AccountFragment) :
        () -> Unit {
        override fun invoke() {
            fragment.requireView().findViewById<Button>(R.id.BT_restoreProgress).isEnabled =
                true
            fragment.requireView().findViewById<Button>(R.id.BT_restoreProgress).text =
                "从服务器恢复记录"
        }
    }
