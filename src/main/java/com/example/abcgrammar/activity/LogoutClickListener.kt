/*
 * Handles the logout button. After LoginManager.logout(), it broadcasts LOGOUT_SUCCESS and clears
 * the image cache on background coroutines. It then removes the saved login fields, sets a
 * clean-exit flag, wipes the viewmodel preferences and relaunches LoginActivity. The two
 * coroutines are fire-and-forget, so they can still be running after the activity finishes.
 */
package com.example.abcgrammar.activity

import android.content.Context
import android.content.Intent
import android.view.View
import com.example.abcgrammar.application.LoginManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LogoutClickListener(private val fragment: AccountFragment) :
    View.OnClickListener {
    override fun onClick(v: View) {
        LoginManager.logout()
        val appContext = fragment.requireContext().applicationContext
        try {
            CoroutineScope(Dispatchers.Default).launch {
                appContext.sendBroadcast(
                    Intent("LOGOUT_SUCCESS")
                )
            }
        } catch (ignored: Exception) { }
        CoroutineScope(Dispatchers.Default).launch {
            ImageCache.clear(appContext)
        }
        // 清除用户登录信息
        fragment.requireContext().getSharedPreferences("Login", Context.MODE_PRIVATE)
            .edit()
            .remove("user")
            .remove("password")
            .remove("userId")
            .remove("nickname")
            .remove("token")
            .apply()
        fragment.requireContext().getSharedPreferences(
            "exit",
            Context.MODE_PRIVATE
        ).edit().putBoolean("clean_exit", true).apply()
        
        // 清除视图模型缓存
        fragment.requireContext().getSharedPreferences("viewmodel", Context.MODE_PRIVATE)
            .edit()
            .clear()
            .apply()
        val intent = Intent(fragment.requireContext(), LoginActivity::class.java)
        // NEW_TASK together with CLEAR_TASK discards the current task, so Back cannot return to
        // the logged-out screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        fragment.startActivity(intent)
        // activity is null-checked because the fragment may no longer be attached.
        fragment.activity?.finish()
    }
}
