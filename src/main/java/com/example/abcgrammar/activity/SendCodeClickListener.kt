/*
 * On a tap, disables the send-code button and then starts two independent coroutines: a countdown
 * from 120 on the main thread that drives the button, and sending the account-deletion code on the
 * IO dispatcher.
 */
package com.example.abcgrammar.activity

import android.view.View
import android.widget.Button
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class SendCodeClickListener(private val sendCodeButton: Button, private val userEmail: String, private val fragment: AccountFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        sendCodeButton.isEnabled = false

        val countdown = Ref.IntRef().apply { element = 120 }

        CoroutineScope(Dispatchers.Main).launch {
            UploadCountdown(countdown, sendCodeButton)
        }

        CoroutineScope(Dispatchers.IO).launch {
            DeleteAccountOtpSender(userEmail, fragment)
        }
    }
}
