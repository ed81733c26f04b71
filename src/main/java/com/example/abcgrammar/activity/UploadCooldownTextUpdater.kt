/*
 * Callback that takes the remaining seconds and relabels the upload button with a cooldown prefix
 * plus the fragment's formatted time. It does not change whether the button is enabled.
 */
package com.example.abcgrammar.activity

import android.widget.Button
import com.tiantianbdc.word.R

class UploadCooldownTextUpdater internal constructor(private val fragment: AccountFragment) :
    (Long) -> Unit {
    override fun invoke(remainingSeconds: Long) {
        fragment.requireView().findViewById<Button>(R.id.BT_uploadProgress).text =
            "冷却中... " + fragment.formatCooldownText(remainingSeconds)
    }
}
