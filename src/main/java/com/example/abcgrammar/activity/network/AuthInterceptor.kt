/*
 * Adds the stored login token as a "token" header to every request, then scans failed responses
 * for login-expiry or VIP-expiry messages. On login expiry it clears the saved login fields, calls
 * LoginManager.logout and starts LoginActivity in a fresh task. On VIP expiry it calls
 * VipEventBus.requestVipPage. Every response is returned unchanged.
 */
package com.example.abcgrammar.activity.network

// ========== 自动附加Token请求拦截器 ==========
class AuthInterceptor(private val context: android.content.Context) : okhttp3.Interceptor {
    /**
     * This class sets the flag; a successful login (LoginManager.ensureLogin) clears it, so a later
     * expiry redirects again.
     */
    companion object {
        // 防止并发请求同时返回"登录已失效"时重复触发跳转
        @Volatile var isRedirectingToLogin = false
    }

    override fun intercept(chain: okhttp3.Interceptor.Chain): okhttp3.Response {
        val sp = context.getSharedPreferences("Login", android.content.Context.MODE_PRIVATE)
        val token = sp.getString("token", "") ?: ""
        val request = if (token.isNotEmpty()) {
            chain.request().newBuilder()
                .header("token", token)
                .build()
        } else {
            chain.request()
        }
        
        val response = chain.proceed(request)
        
        // 检查响应是否表示登录已过期或VIP已到期
        try {
            // peekBody copies at most 256 KiB without consuming the body, so the caller can still
            // read it, and any text beyond that limit goes unscanned.
            val responseBody = response.peekBody(256 * 1024).string()
            // 只在响应表示失败时检查
            if (responseBody.contains("\"status\":\"fail\"") || responseBody.contains("\"status\": \"fail\"") || responseBody.contains("\"errMsg\"")) {
                if (responseBody.contains("登录已失效") || responseBody.contains("登录已过期") || responseBody.contains("用户还未登录")) {
                    // Requests sent without a token never trigger the redirect.
                    if (token.isNotEmpty() && synchronized(AuthInterceptor) { !isRedirectingToLogin.also { isRedirectingToLogin = true } }) {
                        // 清除本地登录状态
                        sp.edit()
                            .remove("user")
                            .remove("password")
                            .remove("userId")
                            .remove("nickname")
                            .remove("token")
                            .apply()
                        // 同步登出状态
                        com.example.abcgrammar.application.LoginManager.logout()
                        // 跳转到登录页面
                        val intent = android.content.Intent(context, com.example.abcgrammar.activity.LoginActivity::class.java)
                        // NEW_TASK lets a non-Activity context start the screen, and CLEAR_TASK
                        // removes the existing back stack.
                        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK or android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        context.startActivity(intent)
                    }
                } else if (responseBody.contains("会员已到期") || responseBody.contains("\"errCode\":20006")) {
                    // VIP到期检测（优先级较低，单独处理）
                    com.example.abcgrammar.application.VipEventBus.requestVipPage()
                }
            }
        } catch (e: Exception) {
            // ignore
        }
        
        return response
    }
}
