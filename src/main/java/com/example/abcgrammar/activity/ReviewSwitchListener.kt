/*
 * Handles the derivative-word switch as a (Boolean) -> Unit. It stores the new state on the
 * fragment, forces the sentence test off when derivatives are turned off, logs both flags, then
 * hands off to ReviewFragment.syncTestSwitches. The Ref holders let it share mutable variables
 * with the code that created it.
 */
package com.example.abcgrammar.activity

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import android.widget.Toast
import androidx.appcompat.widget.SwitchCompat
import kotlin.jvm.internal.Ref

/**
 * 派生词开关状态改变时的处理逻辑
 * 关闭派生词时一并关闭造句（下一个单词生效），然后同步两个开关的状态并保存设置。
 */
class ReviewSwitchListener(private val fragment: ReviewFragment,private val context: Context,
        private val userInteracted: Ref.BooleanRef,
        private val derivSwitch: Ref.ObjectRef<SwitchCompat?>,
        private val sentSwitch: Ref.ObjectRef<SwitchCompat?>,
        private val sp: SharedPreferences) : (Boolean) -> Unit{
    override fun invoke(checked: Boolean) {
        fragment.derivTestEnabled = checked
        // Turning derivatives on leaves sentenceTestEnabled as it was, while turning them off
        // always sets it to false.
        if (!checked) {
            fragment.sentenceTestEnabled = false
            Toast.makeText(context, "已关闭派生词，造句一并关闭（下一个单词生效）", Toast.LENGTH_SHORT).show()
        }

        Log.d("ABC-ReviewFragment", "练习设置：派生词=$checked 造句=${fragment.sentenceTestEnabled}")
        // Runs after both flags are set so the sync reads the new values, and persist = true saves
        // them to sp.
        ReviewFragment.syncTestSwitches(userInteracted, derivSwitch, fragment, sentSwitch, sp, persist = true)
    }
}
