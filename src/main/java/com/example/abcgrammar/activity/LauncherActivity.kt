/*
 * Runs the cold-start screen: it shows a random slogan, blocks on a privacy-consent dialog, and
 * then routes the user to the main or login screen. After consent, proceedAfterPrivacyAgree either
 * resumes an existing MainActivity, takes a one-shot shortcut when the stored login state is 1, or
 * starts a background thread. That thread checks the token and resolves the splash ad in parallel,
 * then posts LauncherNextStepRunnable to mainHandler. The fields account, tokenValid and
 * adDuration are written off the main thread and read on it. Every delayed callback goes through
 * mainHandler, and hasNavigated makes sure only the first navigateToNextScreen call takes effect.
 */
package com.example.abcgrammar.activity

import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.example.abcgrammar.activity.network.RetrofitClient
import com.example.abcgrammar.application.LoginManager
import com.example.abcgrammar.application.MyApplication
import com.tiantianbdc.word.R
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull

class LauncherActivity : AppCompatActivity() {

    private lateinit var adImage: ImageView
    /**
     * Unlike the other views this one is not private, so code outside the class can reach it.
     */
    lateinit var skipButton: TextView
    private lateinit var brandLayout: View
    private lateinit var sloganView: TextView

    val tag = "LauncherActivity"

    /**
     * Brand timeout, countdown ticks and the next-step post all share this one handler, so
     * removeCallbacksAndMessages(null) cancels every pending step at once.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Filled from the "user" entry of the Login preferences and forwarded as the "account" extra;
     * it stays empty when no user is stored.
     */
    var account: String = ""
    /**
     * Set by the background thread before the next step is posted, and read by
     * navigateToNextScreen to pick MainActivity (true) or LoginActivity (false). With no stored
     * token it stays false.
     */
    var tokenValid = false

    /**
     * duration is the raw value from the server or cache; showAd clamps it to 1..10 seconds.
     */
    data class AdMeta(val file: File, val link: String, val duration: Int)

    /**
     * Empty means a tap on the ad image does nothing.
     */
    private var adLink = ""
    var adDuration = 3
    /**
     * Volatile makes a write from one thread visible to the others; once true,
     * navigateToNextScreen returns immediately.
     */
    @Volatile
    private var hasNavigated = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 不是任务根时说明 App 已在运行，直接 finish，避免把用户从当前页面带回启动页。
        if (!isTaskRoot) {
            Log.d(tag, "App 已在运行，isTaskRoot=false，直接 finish 恢复栈顶页面")
            finish()
            return
        }

        // Styling is applied before the layout is inflated, and again after consent and whenever
        // the window regains focus.
        applySystemBarStyle()
        setContentView(R.layout.activity_launcher)

        adImage = findViewById(R.id.iv_ad)
        skipButton = findViewById(R.id.btn_skip)
        brandLayout = findViewById(R.id.brand_layout)
        sloganView = findViewById(R.id.tv_launcher_slogan)

        // 品牌页随机展示一条口号（SharedPreferences: SplashSlogan / splash_slogans；每行一条）
        val sloganText = try {
            val prefs = getSharedPreferences("SplashSlogan", MODE_PRIVATE)
            prefs.getString("splash_slogans", null)
                ?.split("\n")?.map { it.trim() }?.filter { it.isNotEmpty() }
                ?: emptyList<String>()
        } catch (e: Exception) {
            emptyList<String>()
        }

        // The literal is used only if the resource lookup throws.
        val defaultSlogan = try {
            getString(R.string.splash_slogan_default)
        } catch (e: Exception) {
            "背单词没有捷径,只有每天进步一点点"
        }

        // random() throws on an empty list, so it is only called when at least one slogan exists.
        val finalSlogan = if (sloganText.isNotEmpty()) sloganText.random() else defaultSlogan
        sloganView.text = finalSlogan

        getSharedPreferences("Login", MODE_PRIVATE)

        // 检查隐私协议
        val privacyPrefs = getSharedPreferences("privacy", MODE_PRIVATE)
        // Until "agreed" is stored, startup stops here (see the return below); it resumes only
        // from the positive button, and the dialog cannot be dismissed by back or outside taps.
        if (!privacyPrefs.getBoolean("agreed", false)) {
            // 尚未同意时弹窗显示隐私协议
            AlertDialog.Builder(this)
                .setTitle("${getString(R.string.app_name)}隐私政策")
                .setMessage(
                    "发布日期：2026年11月10日\n" +
                    "生效日期：2026年11月10日\n" +
                    "更新日期：2026年11月10日\n\n" +
                    "一、我们收集的信息\n" +
                    "为了给你提供英语单词学习服务，我们会收集以下必要信息：\n" +
                    "账号信息：你注册时提供的邮箱地址，密码经过加密存储，我们无法查看你的明文密码；\n" +
                    "学习数据：你背诵的单词记录、答题进度、艾宾浩斯复习计划、造句练习记录，这些数据仅用于为你同步学习进度。\n\n" +
                    "二、信息的使用\n" +
                    "我们收集的所有信息仅用于以下目的：\n" +
                    "为你提供单词学习、智能复习提醒、学习进度同步的核心服务；\n" +
                    "保存你的学习记录，实现多设备登录后学习进度无缝同步；\n" +
                    "验证身份，为用户提供对应的专属功能；\n" +
                    "排查应用崩溃、网络错误等技术问题，优化使用体验。\n\n" +
                    "三、信息的存储与保护\n" +
                    "你的所有个人信息和学习数据均存储在我们位于国内的加密服务器上，我们采取行业通用的安全技术措施保护你的数据安全，未经你同意，我们不会将你的个人信息出售、出租或共享给任何第三方。\n\n" +
                    "四、你的权利\n" +
                    "你可以随时在应用内查看、修改你的学习数据，也可以通过联系客服申请删除你的账号和所有相关学习记录。\n\n" +
                    "五、联系我们\n" +
                    "如果对本隐私政策有任何疑问、意见或建议，可以通过邮箱support@mail.example联系我们。\n\n" +
                    "点击「同意并继续」即表示你已充分阅读并同意全部条款。"
                )
                .setCancelable(false)
                .setPositiveButton("同意并继续") { dialog, _ ->
                    privacyPrefs.edit().putBoolean("agreed", true).apply()
                    dialog.dismiss()
                    // 用户同意后再设置系统栏样式
                    applySystemBarStyle()
                    // 隐私协议同意后再初始化应用
                    val app = application as MyApplication
                    // proceedAfterPrivacyAgree calls initAfterPrivacyAgree again, so on the
                    // consent path it runs twice and must tolerate repeated calls.
                    app.initAfterPrivacyAgree()
                    // 继续后续流程
                    proceedAfterPrivacyAgree()
                }
                .setNegativeButton("不同意并退出", ExitAppClickListener(this))
                .show()
            return
        }

        proceedAfterPrivacyAgree()
    }

    /**
     * Chooses one of three exits: resume an existing MainActivity, jump straight to it when state
     * is 1, or run the token/ad checks behind the brand layout.
     */
    private fun proceedAfterPrivacyAgree() {
        // 隐私协议同意后初始化应用
        val app = application as com.example.abcgrammar.application.MyApplication
        app.initAfterPrivacyAgree()
        val load = getSharedPreferences("Login", MODE_PRIVATE)
        // MainActivity 已创建过时直接把它带回前台
        val mainAlreadyRecreated = MyApplication.mainActivityCreated
        if (mainAlreadyRecreated) {
            Log.d(tag, "进程存活，直接恢复 MainActivity（跳过启动页）")
            val intent = Intent(this@LauncherActivity, MainActivity::class.java)
            intent.putExtra("account", account)
            // REORDER_TO_FRONT moves an existing MainActivity instance to the top instead of
            // creating a new one; SINGLE_TOP avoids stacking a duplicate.
            intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT or Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(intent)
            finish()
            return
        }

        // state 1 is consumed once. It is reset to 0 right after launching, so the next cold start
        // goes through the token check again. CLEAR_TASK removes this launcher from the back
        // stack.
        if (load.getInt("state", 0) == 1) {
                // state 为 1 时不校验 token，直接进入主页面，并把 state 复位为 0
                account = "${load.getString("user", "")}"
                val intent = Intent(this, MainActivity::class.java)
                intent.putExtra("account", account)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
                load.edit().putInt("state", 0).apply()
                finish()
            } else {
                // The brand layout fades in over 600 ms while the background checks run.
                brandLayout.visibility = View.VISIBLE
                brandLayout.alpha = 0f
                brandLayout.animate().alpha(1f).setDuration(600).start()
                adImage.visibility = View.GONE
                skipButton.visibility = View.GONE

                val prefs = load
                // runBlocking blocks this plain worker thread, not the main thread; the async
                // children run on the IO dispatcher.
                Thread {
                    runBlocking {
                        val token = "${prefs.getString("token", "")}"
                        account = "${prefs.getString("user", "")}"
                        // 有 token 时并行校验登录状态，超时或出错时按有效处理
                        val loginDeferred = if (token.isNotEmpty()) {
                            async(Dispatchers.IO) {
                                try {
                                    withTimeoutOrNull(4000) {
                                        LoginManager.checkTokenValid(this@LauncherActivity)
                                    } ?: true
                                } catch (e: CancellationException) {
                                    throw e
                                } catch (e: Exception) {
                                    true
                                }
                            }
                        } else {
                            null
                        }
                        val adDeferred = async(Dispatchers.IO) {
                            resolveAd()
                        }
                        // The token result is awaited first, then the ad gets at most 1500 ms
                        // more. Example: token done at 3 s and ad at 3.8 s means the ad is shown;
                        // ad at 5 s means null. A timed-out await does not cancel adDeferred, so
                        // the download can still finish into the cache, and runBlocking returns
                        // only after it completes.
                        tokenValid = loginDeferred?.await() ?: false
                        val ad = withTimeoutOrNull(1500) { adDeferred.await() }
                        Log.d(tag, "checkToken tokenValid=$tokenValid, ad=${if (ad != null) "有广告" else "无广告"}")
                        // The result is handed to the main thread because the views may only be
                        // touched there.
                        mainHandler.post(LauncherNextStepRunnable(ad, this@LauncherActivity))
                    }
                }.start()
            }
    }

    /**
     * Makes both bars transparent. API 35+ draws edge to edge with dark status icons but keeps the
     * bars visible. API 30–34 also hides both bars, which reappear temporarily on a swipe. Older
     * versions use the deprecated immersive fullscreen flags. From API 28 the content may extend
     * into the display cutout on short edges.
     */
    private fun applySystemBarStyle() {
        window.statusBarColor = android.graphics.Color.TRANSPARENT
        window.navigationBarColor = android.graphics.Color.TRANSPARENT

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            window.setDecorFitsSystemWindows(false)
            val controller = window.insetsController
            controller?.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            )
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false)
            val controller = window.insetsController
            controller?.let {
                it.setSystemBarsAppearance(
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                )
                it.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                it.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            @Suppress("DEPRECATION")
            window.addFlags(
                android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN or
                        android.view.WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            )
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = (
                android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                android.view.View.SYSTEM_UI_FLAG_FULLSCREEN or
                android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            )
        }

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            window.attributes.layoutInDisplayCutoutMode = android.view.WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // Reapplied on each focus gain so the chosen bar style is restored after dialogs or
            // app switches.
            applySystemBarStyle()
        }
    }
    /**
     * The ad is cached once per day: if fetchDate equals today's yyyyMMdd and the image exists, it
     * returns without network access. This is called from an IO coroutine; the inner runBlocking
     * blocks that worker.
     */
    private fun resolveAd(): AdMeta? {
        val today = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date())
        val prefs = getSharedPreferences("Ad", MODE_PRIVATE)
        val adDir = File(filesDir, "ad").apply { mkdirs() }
        val imgFile = File(adDir, "splash.img")

        if (prefs.getString("fetchDate", "") == today && imgFile.exists()) {
            return AdMeta(imgFile, prefs.getString("link", "") ?: "", prefs.getInt("duration", 3))
        }

        return try {
            // 在后台线程中同步等待广告接口返回
            val resp = runBlocking { RetrofitClient.apiService.getSplashAd() }
            val data = resp.data
            if (resp.status == "success" && data != null && data.enabled && !data.imageUrl.isNullOrEmpty()) {
                // If buildUrl yields null, the raw imageUrl is used as is.
                val url = RetrofitClient.buildUrl(data.imageUrl) ?: data.imageUrl
                // The download happens before the preferences are written, so a failed download
                // jumps to the catch block and leaves the stored link and duration unchanged.
                downloadAdImage(url, imgFile)
                prefs.edit()
                    .putString("fetchDate", today)
                    .putString("link", data.link ?: "")
                    .putInt("duration", data.duration)
                    .apply()
                AdMeta(imgFile, data.link ?: "", data.duration)
            } else {
                // A disabled or empty response still records today, which suppresses further
                // requests until the date changes.
                prefs.edit().putString("fetchDate", today).apply()
                null
            }
        } catch (e: Exception) {
            // On failure any previously downloaded image is reused with its stored link and
            // duration, whatever day it came from. fetchDate is not updated, so the next launch
            // tries again.
            Log.w(tag, "广告获取失败: ${e.message}")
            if (imgFile.exists()) {
                AdMeta(imgFile, prefs.getString("link", "") ?: "", prefs.getInt("duration", 3))
            } else null
        }
    }

    fun showAd(ad: AdMeta) {
        brandLayout.visibility = View.GONE
        adImage.visibility = View.VISIBLE
        skipButton.visibility = View.VISIBLE

        val path = ad.file.absolutePath
        // The first pass reads only the dimensions. If decoding fails, outWidth is -1, and the tmp
        // > 0 check then keeps sample at 1.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        // Downsample by powers of two so the decoded width stays near the screen width, never upscale.
        val maxW = resources.displayMetrics.widthPixels.let { if (it < 1) 1 else it }
        val w = bounds.outWidth
        var sample = 1
        var tmp = w
        // Example with a 1080 px screen and a 4320 px image: 4320→2160 (sample 2), 2160→1080
        // (sample 4), then 540 < 1080 stops, decoding at 1080 px. A 1000 px image keeps sample 1.
        while (tmp > 0 && tmp / 2 >= maxW) {
            tmp /= 2
            sample *= 2
        }
        val opts = BitmapFactory.Options().apply { inSampleSize = sample }
        val reloaded = BitmapFactory.decodeFile(path, opts)
        adImage.setImageBitmap(reloaded)
        adLink = ad.link
        // A duration of 0 becomes 1 and 30 becomes 10.
        adDuration = ad.duration.coerceIn(1, 10)

        // This is the initial label; the first countdown tick is scheduled 1000 ms later.
        skipButton.text = "跳过 $adDuration"
        startCountdown()
        skipButton.setOnClickListener(::onSkipClicked)
        adImage.setOnClickListener(::onAdClicked)
    }

    fun showBrandThenNavigate() {
        brandLayout.visibility = View.VISIBLE
        adImage.visibility = View.GONE
        skipButton.visibility = View.GONE
        // The brand stays up for 2000 ms before navigating; navigateToNextScreen removes this
        // callback if another path gets there first.
        mainHandler.postDelayed(::onBrandTimeout, 2000)
    }

    private fun startCountdown() {
        val runnable = LauncherCountdownRunnable(this)
        mainHandler.postDelayed(runnable, 1000)
    }

    private fun onBrandTimeout() {
        navigateToNextScreen()
    }

    private fun onSkipClicked(view: View) {
        navigateToNextScreen()
    }

    /**
     * A tap opens the link with any app that can view it. If none can, or the link is malformed, a
     * toast appears. The countdown keeps running either way.
     */
    private fun onAdClicked(view: View) {
        if (adLink.isNotEmpty()) {
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(adLink)))
            } catch (e: Exception) {
                Toast.makeText(this, "无法打开链接", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * The image is written to splash.tmp first, and the old target is deleted only after the full
     * copy succeeds, so a failed transfer throws before the cached image is touched. Connect and
     * read each time out after 8 s.
     */
    private fun downloadAdImage(url: String, target: File) {
        val conn = (URL(url).openConnection() as HttpURLConnection).apply {
            connectTimeout = 8000; readTimeout = 8000
        }
        conn.connect()
        val tmp = File(target.parentFile, "splash.tmp")
        conn.inputStream.use { inp ->
            tmp.outputStream().use { out -> inp.copyTo(out) }
        }
        if (target.exists()) target.delete()
        // 重命名失败时退回到复制内容
        if (!tmp.renameTo(target)) {
            target.createNewFile()
            tmp.inputStream().use { inp ->
                target.outputStream().use { out -> inp.copyTo(out) }
            }
            tmp.delete()
        }
    }

    /**
     * Only the first call takes effect. It cancels every pending handler callback so no countdown
     * or timeout fires afterwards, and CLEAR_TASK keeps Back from returning to this screen.
     */
    fun navigateToNextScreen() {
        if (hasNavigated) return
        hasNavigated = true
        mainHandler.removeCallbacksAndMessages(null)
        val next = if (tokenValid) MainActivity::class.java else LoginActivity::class.java
        val intent = Intent(this, next).apply {
            putExtra("account", account)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        startActivity(intent)
        finish()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("user", account)
        super.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        // A next-step post from the background thread can still arrive after this point; setting
        // the flag first makes any later navigateToNextScreen call return at once.
        hasNavigated = true
        mainHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

}
