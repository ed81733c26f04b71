/*
 * Callback for the verb-form switch. It stores the new value on the fragment. When the switch is
 * turned off, it also clears the derivative and sentence test flags and shows a toast. It then
 * logs all three flags and calls ReviewFragment.syncTestSwitches with the refs, the prefs and
 * true.
 */
package com.example.abcgrammar.activity

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import android.widget.Toast
import androidx.appcompat.widget.SwitchCompat
import kotlin.jvm.internal.Ref

/** 动词变形开关的回调，关闭时一并关闭派生词与造句 */
internal class ReviewSettingsSwitchListener(
    private val fragment: ReviewFragment,
    private val context: Context,
    private val flag: Ref.BooleanRef,
    private val switchRef: Ref.ObjectRef<SwitchCompat>,
    private val dependentSwitchRef: Ref.ObjectRef<SwitchCompat>,
    private val prefs: SharedPreferences,
) : (Boolean) -> Unit {

    override fun invoke(booleanValue: Boolean) {
        // 只影响下一个进入复习的单词，不影响当前单词
        fragment.verbFormTestEnabled = booleanValue
        // 父级关闭时，子级立即关闭并禁用
        if (!booleanValue) {
            // Turning the parent switch back on does not restore these two flags; they stay false
            // until set again elsewhere.
            fragment.derivTestEnabled = false
            fragment.sentenceTestEnabled = false
            Toast.makeText(context, "已关闭动词变形，派生词与造句一并关闭（下一个单词生效）", Toast.LENGTH_SHORT).show()
        }

        Log.d("LGQ-ReviewFragment", "练习设置：动词变形=" + booleanValue + " 派生词=" + fragment.derivTestEnabled + " 造句=" + fragment.sentenceTestEnabled)
        // 同步开关启用/禁用外观
        ReviewFragment.syncTestSwitches(flag, switchRef, fragment, dependentSwitchRef, prefs, true)
    }
}
