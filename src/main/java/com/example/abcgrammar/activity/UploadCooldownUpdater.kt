/*
 * Puts the remaining cooldown on the upload-progress button, formatted by the fragment's
 * formatCooldownText.
 */
package com.example.abcgrammar.activity

import android.widget.Button
import com.tiantianbdc.word.R

class UploadCooldownUpdater(private val fragment: AccountFragment) : (Long) -> Unit {
    override fun invoke(left: Long) {
        fragment.requireView().findViewById<Button>(R.id.BT_uploadProgress).text = "冷却中... ${fragment.formatCooldownText(left)}"
    }
}
