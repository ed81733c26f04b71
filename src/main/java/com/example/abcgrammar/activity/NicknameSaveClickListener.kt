/*
 * Checks a nickname typed in the edit dialog. Once it passes, the listener disables the submit
 * view and starts UpdateNicknameCoroutine on the fragment's lifecycle scope, using the IO
 * dispatcher.
 */
package com.example.abcgrammar.activity

import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NicknameSaveClickListener(private val nicknameInput: EditText, private val context: Context, private val submitView: TextView, private val fragment: AccountFragment, private val dialog: AlertDialog) : View.OnClickListener
{
    override fun onClick(v: View?) {
        // Surrounding whitespace is trimmed first, so input made only of spaces counts as empty,
        // and the 16-character limit applies to the trimmed text.
        val newNick = nicknameInput.text.toString().trim()
        when {
            newNick.isEmpty() -> {
                Toast.makeText(context, "请输入新昵称", Toast.LENGTH_SHORT)
                    .show()
            }

            newNick.length > 16 -> {
                Toast.makeText(context, "昵称最多16个字", Toast.LENGTH_SHORT)
                    .show()
            }

            else -> {
                // Disabling before the launch stops repeated taps from starting parallel saves;
                // nothing in this listener turns it back on.
                submitView.isEnabled = false

                fragment.lifecycleScope.launch(Dispatchers.IO) {
                    updateNickname(newNick, fragment, context, dialog, submitView)
                }
            }
        }
    }
}
