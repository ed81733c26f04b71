/*
 * Loads the user agreement through FetchAgreementCoroutine on the IO dispatcher and shows it in a
 * dialog on the activity. A non-success status, missing data or any exception shows a toast
 * instead.
 */
package com.example.abcgrammar.activity

import android.app.AlertDialog
import android.widget.Toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AgreementDialogCoroutine(private val activity: RegisterActivity) {
    suspend fun invokeSuspend() {
        try {
            val response = withContext(Dispatchers.IO) {
                FetchAgreementCoroutine().invokeSuspend()
            }

            val agreementData = response.data
            // Null title or content falls back to default text, so a success response with partial
            // data still opens the dialog.
            if (response.status == "success" && agreementData != null) {
                AlertDialog.Builder(activity)
                    .setTitle(agreementData.title ?: "用户协议")
                    .setMessage(agreementData.content ?: "暂无协议内容")
                    .setPositiveButton("我知道了", null)
                    .show()
            } else {
                Toast.makeText(activity, "协议加载失败，请稍后再试", Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            Toast.makeText(activity, "协议加载失败：${e.message}", Toast.LENGTH_SHORT).show()
        }
    }
}
