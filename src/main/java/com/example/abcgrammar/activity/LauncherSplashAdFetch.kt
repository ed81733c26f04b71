/*
 * Wraps the suspending getSplashAd API call and returns its result directly.
 */
package com.example.abcgrammar.activity

import com.example.abcgrammar.activity.network.RetrofitClient

class LauncherSplashAdFetch {
        suspend fun run() = RetrofitClient.apiService.getSplashAd()
}
