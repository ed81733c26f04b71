/*
 * Holds off network, tracking and crash-handler setup until the "agreed" flag in the "privacy"
 * preferences is true. onCreate stores the instance and runs initAfterPrivacyAgree when agreement
 * already exists; otherwise a later caller runs it. The initialized flag keeps that setup to one
 * run per process. The companion also holds static flags that other code reads and writes.
 */
package com.example.abcgrammar.application

import android.annotation.SuppressLint
import android.app.Application
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import com.example.abcgrammar.activity.LoginActivity
import com.example.abcgrammar.activity.db.StudyTimeTracker
import com.example.abcgrammar.activity.network.RetrofitClient
import com.example.abcgrammar.activity.network.UsageTracker

class MyApplication : Application() {
    private val isDebug: Boolean = true
    private var initialized = false

    companion object{
        @JvmStatic
        var mainActivityCreated = false

        @SuppressLint("StaticFieldLeak")
        private  var mInstance:MyApplication ?= null

        /**
         * Normally returns the instance stored by onCreate; only when called before that does it
         * construct a new one.
         */
        fun getInstance():MyApplication{
            if (mInstance == null){
                mInstance = MyApplication()
            }
            return mInstance as MyApplication
        }
        private  var mark = false

        fun setMark(b : Boolean){
            mark = b
        }
        fun  geMark():Boolean {
            return mark

        }

    }

    override fun onCreate() {
        super.onCreate()
        mInstance = this
        // A process restored straight into a later page starts here, not in LauncherActivity
        if (getSharedPreferences("privacy", MODE_PRIVATE).getBoolean("agreed", false)) {
            initAfterPrivacyAgree()
        }
    }

    private fun initARouter() {
    }

    
    private fun initCrashHandler() {
        // 捕获所有未处理异常；后台线程异常时防止应用闪退，主线程异常交给默认处理
        val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        // Only main-thread errors are passed to the handler captured above; background-thread
        // errors are handled here and never reach it.
        Thread.setDefaultUncaughtExceptionHandler { thread, error ->
            Log.e("MyApplication", "未捕获异常: " + thread.name, error)
            if (thread === Looper.getMainLooper().thread) {
                // 主线程已终止，投递的消息不会再执行
                if (defaultHandler != null) {
                    defaultHandler.uncaughtException(thread, error)
                } else {
                    android.os.Process.killProcess(android.os.Process.myPid())
                    System.exit(10)
                }
                return@setDefaultUncaughtExceptionHandler
            }
            // 显示友好提示并跳转登录页
            Handler(Looper.getMainLooper()).post {
                val app = this@MyApplication
                Toast.makeText(app, "应用遇到一点小问题，正在为你恢复...", Toast.LENGTH_LONG).show()
            }
            
            // 延迟跳转回登录页，给用户看到提示
            Handler(Looper.getMainLooper()).postDelayed({
                // 跳转登录页
                val intent = android.content.Intent(this@MyApplication, LoginActivity::class.java)
                // NEW_TASK is required because the start comes from an Application context;
                // CLEAR_TASK drops the existing activity stack.
                intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK or android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK)
                this@MyApplication.startActivity(intent)
                // 杀掉当前进程
                android.os.Process.killProcess(android.os.Process.myPid())
                System.exit(0)
            }, 1000)
        }
    }

    fun initAfterPrivacyAgree() {
        // LauncherActivity calls this again after onCreate did; the trackers register once
        if (initialized) return
        // Set before the work below, so an exception thrown partway through still stops the setup
        // from running again.
        initialized = true
        // 初始化网络客户端
        RetrofitClient.init(this)

        // 后台预热网络栈，不阻塞主线程
        Thread {
            try {
                RetrofitClient.getApiService()
            } catch (e: Exception) {
                Log.w("MyApplication", "网络栈预热失败: " + e.message)
            }
        }.start()

        // 初始化埋点
        UsageTracker.init(this)
        // 初始化学习时长监控
        StudyTimeTracker.initialize(this)
        // Installed last, so it captures and wraps whichever default handler exists at this point.
        initCrashHandler()
    }
}
