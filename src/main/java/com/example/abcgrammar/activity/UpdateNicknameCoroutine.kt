/*
 * Sends a nickname change through Retrofit, then handles the result on the main thread. On success
 * it saves the nickname to the "Login" preferences, updates the fragment's nickname view if that
 * view still exists, shows a toast and dismisses the dialog. Otherwise it re-enables nicknameView
 * and shows the server's error message or a default one.
 */
package com.example.abcgrammar.activity

import android.app.AlertDialog
import android.content.Context
import android.widget.TextView
import android.widget.Toast
import com.example.abcgrammar.activity.network.RetrofitClient
import com.tiantianbdc.word.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

//修改昵称的协程函数
suspend fun updateNickname(nickname: String,fragment: AccountFragment,context: Context,dialog: AlertDialog,nicknameView: TextView) {
    // Any exception from the request turns into null, which takes the failure branch below.
    val response = try {
            RetrofitClient.apiService.updateNickname(nickname)
        } catch (e: Throwable) {
            null // 请求失败
    }

    withContext(Dispatchers.Main) {
        // Only an exact "success" status counts, while a null response or any other status is
        // treated as failure.
        if (response?.status == "success") {
            // 通过Fragment的Context获取SharedPreferences实例
            fragment.requireContext().getSharedPreferences("Login", Context.MODE_PRIVATE)
                .edit().putString("nickname", nickname).apply()
            if (fragment.isAdded && fragment.view != null) { // 确保Fragment仍然可用
                fragment.requireView().findViewById<TextView>(R.id.tv_nickname).text = nickname
            }
            Toast.makeText(context, "昵称修改成功", Toast.LENGTH_SHORT).show()
            dialog.dismiss()
        } else {
            // Re-enabling the view lets the user submit again.
            nicknameView.isEnabled = true
            val errorMsg = response?.data?.errMsg
                ?: "修改失败，请重试"
            Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show()
        }
    }
}
