/*
 * Keeps the login state in memory and saves the server's user profile to the "Login" preferences.
 * ensureLogin is the entry point. It returns true at once when the in-memory flag is set and a
 * userId is stored. Otherwise it logs in with the given phone and password, or, without them,
 * falls back to checkTokenValid, which asks the server about the stored token. Both paths copy id,
 * name, VIP fields and avatar into preferences, but only login stores the token and sets
 * isLoginSuccess, so token checks reach the server on every call. The two volatile flags are
 * shared across coroutines, and logout clears them.
 */
package com.example.abcgrammar.application

import android.content.Context
import android.util.Log
import androidx.core.content.edit
import com.example.abcgrammar.activity.network.AuthInterceptor
import com.example.abcgrammar.activity.network.RetrofitClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

object LoginManager {

    @Volatile
    private var isLoginSuccess = false
    @Volatile
    private var isLogging = false

    /**
     * 校验本地Token是否有效 (不进行登录请求)
     */
    suspend fun checkTokenValid(context: Context): Boolean {
        val sharedPreferences = context.getSharedPreferences("Login", Context.MODE_PRIVATE)
        val token = sharedPreferences.getString("token", "")
        if (token.isNullOrEmpty()) return false
        
        return try {
            val response = withContext(Dispatchers.IO) {
                RetrofitClient.getApiService().checkToken()
            }
            // Only a status of exactly "success" counts as valid; any other status returns false
            // and leaves preferences untouched.
            return if (response.status == "success") {
                response.data?.let { data ->
                    data.id?.let { sharedPreferences.edit { putInt("userId", it.toInt()) } }
                    data.name?.let { sharedPreferences.edit { putString("nickname", it) } }
                    data.vipExpireTime?.let { sharedPreferences.edit { putString("vipExpireTime", it) } }
                    data.vipSource?.let { sharedPreferences.edit { putString("vipSource", it) } }
                    data.avatar?.let { sharedPreferences.edit { putString("avatar", it) } }
                }
                true
            } else {
                false
            }
        } catch (e: Exception) {
            // 网络异常时离线放行
            Log.e("LoginManager", "checkTokenValid 网络异常，离线放行", e)
            true
        }
    }

    /**
     * 全局登录拦截器
     * 确保在调用敏感接口前必须处于已登录状态
     * @param context 上下文
     * @param telphone 若与 password 均提供，则尝试登录
     * @param password 若与 telphone 均提供，则尝试登录
     * @return 返回最终的登录状态
     */
    suspend fun ensureLogin(context: Context, telphone: String? = null, password: String? = null): Boolean {
        val sharedPreferences = context.getSharedPreferences("Login", Context.MODE_PRIVATE)
        val savedUserId = sharedPreferences.getInt("userId", -1)
        // Both conditions are needed: the flag lives only in memory, and -1 is the default meaning
        // no userId was ever stored.
        if (isLoginSuccess && savedUserId != -1) {
            // 已登录且userId有效
            return true
        }

        // isLogging lets a concurrent caller wait for the login in progress instead of sending a
        // second request.
        if (!isLogging) {
            // 如果不是正在登录中，且未登录 -> 我们需要登录
            if (telphone.isNullOrEmpty() || password.isNullOrEmpty()) {
                // 未提供账号密码时，去服务器校验本地 token
                return checkTokenValid(context)
            }
            isLogging = true
            try {
                val response = withContext(Dispatchers.IO) {
                    RetrofitClient.getApiService().login(telphone ?: "", password ?: "")
                }
                // Waiters in the loop below read this only after finally clears isLogging, which
                // happens after the profile is saved.
                isLoginSuccess = response.status == "success"
                if (isLoginSuccess) {
                    // 新的登录会话：之后会话失效时可再次跳转登录页
                    AuthInterceptor.isRedirectingToLogin = false
                    response.data?.let { data ->
                        if (data.id != null) {
                            val uid = data.id.toInt()
                            sharedPreferences.edit { putInt("userId", uid) }
                            Log.d("LoginManager", "登录成功，userId=$uid")
                        }
                        data.name?.let {
                            sharedPreferences.edit { putString("nickname", it) }
                            Log.d("LoginManager", "登录成功，nickname=$it")
                        }
                        data.token?.let {
                            sharedPreferences.edit { putString("token", it) }
                            Log.d("LoginManager", "登录成功，token=${it.take(8)}...")
                        }
                        // 保存服务端返回的VIP信息
                        data.vipExpireTime?.let { sharedPreferences.edit { putString("vipExpireTime", it) } }
                        data.vipSource?.let { sharedPreferences.edit { putString("vipSource", it) } }
                        data.avatar?.let { sharedPreferences.edit { putString("avatar", it) } }
                    }
                }
            } finally {
                // Cleared in finally so a thrown network error doesn't leave waiting callers
                // polling forever; the exception itself still reaches the caller, since there is
                // no catch.
                isLogging = false
            }
            return isLoginSuccess
        } else {
            // 如果已经在登录了，等待结果
            while (isLogging) {
                // Polls every 200 ms, so a one-second login is checked about five times before the
                // waiter sees the result.
                delay(200)
            }
            return isLoginSuccess
        }
    }

    /**
     * 退出登录时必须调用，以重置内存状态
     */
    fun logout() {
        // Preferences are not touched, so the stored token and userId stay for later
        // checkTokenValid calls.
        isLoginSuccess = false
        isLogging = false
        Log.d("LoginManager", "logout: isLoginSuccess 已重置为 false")
    }
}
