/*
 * Builds the one app-wide Retrofit API service and decides whether relative URLs use the primary
 * domain or the direct-address fallback server. init must run first. It keeps the application
 * context and starts two background threads: one probes the domain and sets useIpFallback, and the
 * other caches the domain's IPv4 address in shared preferences. buildUrl and its aliases read
 * useIpFallback to make paths absolute, while apiService is created lazily from the stored
 * context. hasInternet is a separate connectivity check.
 */
package com.example.abcgrammar.activity.network

import android.content.Context
import android.content.pm.ApplicationInfo
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import com.google.gson.GsonBuilder
import java.net.Inet4Address
import java.net.InetAddress
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {
    /**
     * Only init sets this. Before init, apiService fails and cachedFallbackIp returns
     * FALLBACK_HOST.
     */
    internal var appContext: Context? = null
    val TAG: String = "RegisterCookieLog"

    private const val SP_CACHE_NAME = "retrofit_cache"
    private const val SP_CACHED_IP = "cached_fallback_ip"

    const val PRIMARY_HOST = "www.app-server.example"
    const val BASE_URL = "https://www.app-server.example/"
    const val FALLBACK_HOST = "203.0.113.10"
    const val FALLBACK_BASE_URL = "http://203.0.113.10:8090/"

    // Setting: -Dabc.server=http://127.0.0.1:PORT/ points the API and its fallback at another server
    private val baseUrl: String = System.getProperty("abc.server") ?: BASE_URL
    /**
     * If the abc.server property is set, baseUrl and this field share its value, so switching to
     * the fallback leaves URLs unchanged.
     */
    private val fallbackBaseUrl: String = System.getProperty("abc.server") ?: FALLBACK_BASE_URL

    /**
     * The probe thread writes this and callers on other threads read it, hence volatile. It stays
     * false until the probe finishes, so early buildUrl calls use the primary base.
     */
    @Volatile
    var useIpFallback: Boolean = false
        private set

    fun init(context: Context) {
        appContext = context.applicationContext
        // The two threads run independently, in no fixed order, and init returns without waiting
        // for either.
        Thread { probeDomain() }.start()
        Thread { cacheResolvedIp() }.start()
    }

    private fun cacheResolvedIp() {
        try {
            val addr = InetAddress.getByName(java.net.URI(baseUrl).host)
            // Only IPv4 results are stored; an IPv6 result or a failed lookup keeps whatever value
            // was cached before.
            if (addr is Inet4Address) {
                appContext?.getSharedPreferences(SP_CACHE_NAME, Context.MODE_PRIVATE)
                    ?.edit()
                    ?.putString(SP_CACHED_IP, addr.hostAddress)
                    ?.apply()
                Log.i(TAG, "域名IP已缓存: ${addr.hostAddress}")
            }
        } catch (e: Exception) {
            Log.w(TAG, "域名解析失败(保留旧缓存): ${e.message}")
        }
    }

    val cachedFallbackIp: String
        get() {
            val cached = appContext
                ?.getSharedPreferences(SP_CACHE_NAME, Context.MODE_PRIVATE)
                ?.getString(SP_CACHED_IP, "")
            // A blank or missing cache, or a missing context, yields FALLBACK_HOST.
            return if (cached.isNullOrBlank()) FALLBACK_HOST else cached
        }

    private fun probeDomain() {
        try {
            val client = OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(5, TimeUnit.SECONDS)
                .followRedirects(true)
                .build()
            val req = Request.Builder()
                .url("${baseUrl}user/agreement")
                .header("Accept", "application/json")
                .build()
            client.newCall(req).execute().use { resp ->
                val contentType = resp.header("Content-Type").orEmpty()
                // The domain counts as healthy only if the final response after redirects is 200
                // with a JSON content type; an HTML page served with 200 still triggers the
                // fallback.
                val okJson = resp.code == 200 && contentType.contains("json", ignoreCase = true)
                useIpFallback = !okJson
                Log.i(TAG, "域名探测: code=${resp.code} ct=$contentType → " +
                        if (okJson) "域名正常" else "域名被拦/失效，切换 IP 直连")
            }
        } catch (e: Exception) {
            // Any failure, including the 5-second connect or read timeout, switches to the
            // fallback.
            useIpFallback = true
            Log.w(TAG, "域名探测异常：${e.message} → 切换 IP 直连")
        }
    }

    fun buildUrl(rawUrl: String?): String? {
        if (rawUrl.isNullOrBlank()) return null
        // Values that are already absolute, meaning anything starting with http in any letter
        // case, pass through unchanged.
        if (rawUrl.startsWith("http", ignoreCase = true)) return rawUrl
        val trimmed = rawUrl.trimStart('/')
        val base = if (useIpFallback) fallbackBaseUrl else baseUrl
        return base.trimEnd('/') + "/" + trimmed
    }

    fun toAbsoluteUrl(rawUrl: String?): String? = buildUrl(rawUrl)

    fun resolveUrl(rawUrl: String?): String? = buildUrl(rawUrl)

    fun getApiService(): ApiService = apiService

    val instance: ApiService get() = apiService

    val api: ApiService get() = apiService

    @get:JvmName("apiService")
    val apiService: ApiService by lazy {
        // Reaching the service before init throws IllegalStateException from error().
        val ctx = appContext ?: error("请先在 Application 里调用 RetrofitClient.init(context)")
        val cookieJar = PersistentCookieJar(ctx)

        val logging = HttpLoggingInterceptor().apply {
            // Full bodies are logged only in debuggable builds; other builds log nothing.
            level = if ((ctx.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
                HttpLoggingInterceptor.Level.BODY
            else
                HttpLoggingInterceptor.Level.NONE
        }

        // Application interceptors run in the order they are added, so logging sees each request
        // before the fallback and auth interceptors handle it.
        val client = OkHttpClient.Builder()
            .cookieJar(cookieJar)
            .addInterceptor(logging)
            .addInterceptor(DomainFallbackInterceptor())
            .addInterceptor(AuthInterceptor(ctx))
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .build()

        // Lenient Gson accepts slightly malformed JSON instead of failing the conversion.
        val gson = GsonBuilder().setLenient().create()

        // The service is bound to baseUrl; useIpFallback is not read while building it.
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(ApiService::class.java)
    }

    // 检查网络是否真的通（有 INTERNET 能力）
    fun hasInternet(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = cm.activeNetwork ?: return false
        val caps = cm.getNetworkCapabilities(network) ?: return false
        // Returns true only when the active network declares internet capability; this does not
        // show that the connection was validated or that the server is reachable.
        return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

}
