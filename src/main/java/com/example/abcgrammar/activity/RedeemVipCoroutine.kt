/*
 * Sends a redeem code to the server on the IO dispatcher and shows the result in VipFragment. On
 * success it stores the returned expiry time when present and sets vipSource to "redeem" in the
 * "Login" preferences. It then toasts the server message, clears the code field and reloads info.
 * Otherwise it shows the server's error or a default message.
 */
package com.example.abcgrammar.activity

import android.content.Context
import android.widget.EditText
import android.widget.Button
import android.widget.Toast
import com.example.abcgrammar.activity.network.RetrofitClient
import com.tiantianbdc.word.R
import kotlinx.coroutines.withContext

internal suspend fun redeemVip(fragment: VipFragment, redeemCode: String) {
        try {
            val resp = withContext(kotlinx.coroutines.Dispatchers.IO) {
                RetrofitClient.apiService.redeemVip(redeemCode)
            }
            // Both the outer status and the inner success flag must hold; a null response falls to
            // the failure branch.
            if (resp?.status == "success" && resp?.data?.success == true) {
                val newExp = resp?.data?.vipExpireTime
                newExp?.let {
                    fragment.requireContext().getSharedPreferences("Login", Context.MODE_PRIVATE)
                        .edit().putString("vipExpireTime", it).apply()
                }
                fragment.requireContext().getSharedPreferences("Login", Context.MODE_PRIVATE)
                    .edit().putString("vipSource", "redeem").apply()
                Toast.makeText(fragment.context, resp?.data?.message ?: "兑换成功", Toast.LENGTH_LONG).show()
                fragment.requireView().findViewById<EditText>(R.id.et_card_code).setText("")
                fragment.loadInfo()
            } else {
                val msg = resp?.data?.errMsg ?: "兑换失败，请核对兑换码"
                Toast.makeText(fragment.context, msg, Toast.LENGTH_LONG).show()
            }
        } catch (e: Exception) {
            // Any exception lands here with a generic network message, including one raised by the
            // success branch's UI updates.
            Toast.makeText(fragment.context, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show()
        } finally {
            // Runs on every outcome, so the redeem button is re-enabled and relabelled even after
            // an error.
            fragment.requireView().findViewById<Button>(R.id.BT_redeem).isEnabled = true
            fragment.requireView().findViewById<Button>(R.id.BT_redeem).text = "立即兑换"
        }
    }
