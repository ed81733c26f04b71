/*
 * Keeps OkHttp cookies per host in memory and mirrors each host's list into private
 * SharedPreferences, so they survive restarts. The constructor reloads the saved sets once,
 * saveFromResponse updates both stores, and loadForRequest reads only memory.
 */
package com.example.abcgrammar.activity.network

import android.content.Context
import android.content.SharedPreferences
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

class PersistentCookieJar(context: Context) : CookieJar {
    private val prefs: SharedPreferences = context.getSharedPreferences("cookies", Context.MODE_PRIVATE)
    private val cookieStore = mutableMapOf<String, MutableList<Cookie>>()

    init {
        prefs.all.forEach { (key, value) ->
            if (key.startsWith("host_") && value is Set<*>) {
                // A key such as host_a.b gives host a.b, and each stored string is parsed again
                // against a plain http URL for that host; entries that fail to parse are dropped.
                val host = key.removePrefix("host_")
                val cookies = value.mapNotNull { cookieString ->
                    (cookieString as? String)?.let { str ->
                        Cookie.Companion.parse(
                            "http://$host/".toHttpUrl(),
                            str
                        )
                    }
                }
                if (cookies.isNotEmpty()) cookieStore[host] = cookies.toMutableList()
            }
        }
    }

    @Synchronized
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        // Looks up by exact host name, and a host with nothing stored gets an empty list.
        val now = System.currentTimeMillis()
        return cookieStore[url.host]?.filter { it.expiresAt > now } ?: emptyList()
    }

    @Synchronized
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        val host = url.host
        val current = cookieStore[host] ?: mutableListOf()
        cookies.forEach { newCookie ->
            // 移除同名Cookie
            current.removeAll { it.name == newCookie.name }
            current.add(newCookie)
        }
        // Replacing by name keeps at most one cookie per name, so the newest one wins.
        cookieStore[host] = current

        // 保存到SharedPreferences
        prefs.edit().putStringSet("host_$host", current.map { it.toString() }.toSet()).apply()
    }
}
