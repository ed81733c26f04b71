/*
 * Forwards VIP page requests to one registered listener on the main thread; requests are dropped
 * while vipPageShowing is true, and with no listener the posted call does nothing.
 */
package com.example.abcgrammar.application

import android.os.Handler
import android.os.Looper

/**
 * 事件总线：用于请求打开 Vip 页面
 */
object VipEventBus {
    @Volatile
    private var listener: (() -> Unit)? = null
    @Volatile
    var vipPageShowing = false

    private val mainHandler = Handler(Looper.getMainLooper())

    fun setListener(listener: (() -> Unit)?) {
        this.listener = listener
    }

    /**
     * 从任意线程安全地请求显示 Vip 页面。
     * 自动切换到主线程执行，并且防止重复弹出。
     */
    fun requestVipPage() {
        if (vipPageShowing) return

        mainHandler.post {
            listener?.invoke()
        }
    }
}
