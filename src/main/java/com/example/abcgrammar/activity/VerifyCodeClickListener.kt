/*
 * Dialog button handler. It reads the trimmed verification code and shows a toast when it is
 * empty. Otherwise it runs AccountFragment.verifyOtpDeleteAccount with the email and code in a new
 * IO coroutine.
 */
package com.example.abcgrammar.activity

import android.content.DialogInterface
import android.widget.EditText
import android.widget.Toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VerifyCodeClickListener(
    private val editText: EditText,
    private val fragment: AccountFragment,
    private val userEmail: String
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Because of the trim, a code of only spaces counts as empty.
        val verifyCode = editText.text.toString().trim()
        if (verifyCode.isEmpty()) {
            Toast.makeText(fragment.requireContext(), "请输入验证码", Toast.LENGTH_SHORT).show()
        } else {
            // This scope is not tied to the fragment's lifecycle, so the request keeps running
            // even if the dialog or fragment goes away.
            CoroutineScope(Dispatchers.IO).launch {
                fragment.verifyOtpDeleteAccount(userEmail, verifyCode)
            }
        }
    }
}
