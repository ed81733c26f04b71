/*
 * While the fallback flag is set, requests to the primary host are rewritten to plain http on port
 * 8090 at the cached fallback address; all other requests pass through unchanged.
 */
package com.example.abcgrammar.activity.network

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 拦截器：启用 IP 回退时，把发往该域名的请求改写为回退 IP 地址（http，端口 8090）
 */
class DomainFallbackInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        if (RetrofitClient.useIpFallback) {
            val originalUrl = originalRequest.url
            // The host match ignores case, and only the scheme, host and port are replaced, so the
            // path and query are kept.
            if (originalUrl.host.equals(RetrofitClient.PRIMARY_HOST, ignoreCase = true)) {
                val fallbackUrl = originalUrl.newBuilder()
                    .scheme("http")
                    .host(RetrofitClient.cachedFallbackIp)
                    .port(8090)
                    .build()
                Log.i(RetrofitClient.TAG, "域名失效，请求重写为 IP：$fallbackUrl")
                val newRequest = originalRequest.newBuilder().url(fallbackUrl).build()
                return chain.proceed(newRequest)
            }
        }
        return chain.proceed(originalRequest)
    }
}
