/*
 * Re-enables the upload-progress button and restores its default label, looking the button up in
 * the fragment's view on every call.
 */
package com.example.abcgrammar.activity

import android.widget.Button
import com.tiantianbdc.word.R

class UploadButtonReset(private val fragment: AccountFragment) : () -> Unit {
    override fun invoke() {
        fragment.requireView().findViewById<Button>(R.id.BT_uploadProgress).isEnabled = true
        fragment.requireView().findViewById<Button>(R.id.BT_uploadProgress).text = "上传学习记录到服务器"
    }
}
