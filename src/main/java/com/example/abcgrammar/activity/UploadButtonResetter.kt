/*
 * Callback that re-enables the upload-progress button and puts back its default label, replacing
 * any cooldown text on that button.
 */
package com.example.abcgrammar.activity

import android.widget.Button
import com.tiantianbdc.word.R

class UploadButtonResetter internal constructor(private val fragment: AccountFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.requireView().findViewById<Button>(R.id.BT_uploadProgress).isEnabled = true
        fragment.requireView().findViewById<Button>(R.id.BT_uploadProgress).text =
            "上传学习记录到服务器"
    }
}
