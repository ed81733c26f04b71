/*
 * Click handler for RegisterActivity that checks connectivity first. Without a network it shows a
 * Toast and stops. Otherwise it starts AgreementDialogCoroutine in the activity's lifecycleScope,
 * which ties that work to the activity's lifecycle.
 */
package com.example.abcgrammar.activity

import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.example.abcgrammar.activity.network.RetrofitClient
import kotlinx.coroutines.launch

/**
 * 点击监听
 * 先检查网络可用性，有网络则启动协程
 */
class RegisterClickListener(private val registerActivity: RegisterActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        // 检查网络连接
        if (!RetrofitClient.hasInternet(registerActivity)) {
            Toast.makeText(registerActivity, "网络不可用，请检查网络", Toast.LENGTH_SHORT).show()
        } else {
            registerActivity.lifecycleScope.launch {
                AgreementDialogCoroutine(registerActivity).invokeSuspend()
            }
        }
    }
}
