/*
 * The plain dialogs the learning pages share: a tip with one close button, and a confirmation whose
 * confirm button runs the given action (cancel only closes it).
 */
package com.example.abcgrammar.activity

import android.content.Context
import androidx.appcompat.app.AlertDialog

object DialogUtils {

    fun showInfoDialog(context: Context, title: String, message: String) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton("知道了", null)
            .show()
    }

    fun showConfirmDialog(
        context: Context,
        title: String,
        message: String,
        confirmText: String = "确认",
        onConfirm: () -> Unit
    ) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setNegativeButton("取消", null)
            .setPositiveButton(confirmText) { _, _ -> onConfirm() }
            .show()
    }
}
