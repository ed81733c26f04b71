/*
 * Shows the fixed word and the received message together in a long toast, then starts the
 * fragment's upload cooldown.
 */
package com.example.abcgrammar.activity

import android.widget.Toast

class ShareResultCallback(
    private val fragment: AccountFragment,
    private val word: String
) : Function2<Boolean, String, Unit> {
    override fun invoke(flag: Boolean, colMessage: String) {
        // Returns early unless the fragment is added and has its view.
        if (!fragment.isAdded || fragment.view == null) {
            return
        }

        val message = "背单词：$word；固定搭配：$colMessage"
        fragment.context?.let { context ->
            Toast.makeText(
                context,
                message,
                Toast.LENGTH_LONG
            ).show()
        }

        fragment.startUploadCooldown()
    }
}
