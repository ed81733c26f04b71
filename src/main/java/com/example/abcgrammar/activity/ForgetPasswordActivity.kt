/*
 * Drives a two-stage password reset: the user solves an image captcha to have a code emailed, then
 * submits that six-digit code with a new password. loadCaptcha stores the captcha id in captchaId,
 * and a code cannot be requested until that id is set. Each request runs on the IO dispatcher
 * inside lifecycleScope and updates the views back on the main thread. After a code is sent, the
 * captcha controls are locked and a 60-second timer keeps the request button disabled until it
 * ends and fetches a new captcha.
 */
package com.example.abcgrammar.activity

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.CountDownTimer
import android.os.SystemClock
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.example.abcgrammar.activity.network.RetrofitClient
import com.example.abcgrammar.databinding.ActivityForgetPasswordBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ForgetPasswordActivity : AppCompatActivity() {
    internal lateinit var forgetBinding: ActivityForgetPasswordBinding
    internal val TAG = "ForgetPasswordActivity"
    private var countDownTimer: CountDownTimer? = null
    private var countDownEndAt = 0L
    /**
     * Id of the captcha image currently shown. loadCaptcha fills it, and an empty value means no
     * captcha has loaded yet.
     */
    private var captchaId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        forgetBinding = ActivityForgetPasswordBinding.inflate(layoutInflater)
        setContentView(forgetBinding.root)

        // 初始化视图和逻辑
        // 接收登录页面传递的邮箱
        val initialEmail = intent.getStringExtra("account").toString()
        // Prefills the email field with a non-blank address passed under the "account" extra, so
        // the user need not retype it.
        if (!initialEmail.isBlank()) {
            forgetBinding.forgetEtEmail.setText(initialEmail)
        }

        // 点击获取验证码按钮时的操作
        forgetBinding.forgetBtnGetOtp.setOnClickListener { view ->
            onGetOtpClicked(view)
        }

        // 点击重置密码按钮时的操作
        forgetBinding.forgetBtnReset.setOnClickListener { view ->
            onResetClicked(view)
        }

        // 加载图形验证码，点击图片时重新加载
        loadCaptcha()
        // Tapping the image fetches a new captcha. This stops working while
        // setCaptchaSentState(true) has the image disabled.
        forgetBinding.forgetIvCaptcha.setOnClickListener { view ->
            onCaptchaImageClicked(view)
        }

        // 点击去登录时的操作
        forgetBinding.forgetTvGoLogin.setOnClickListener { view ->
            onGoLoginClicked(view)
        }
    }

    /**
     * Runs the checks in the order of the when branches and shows only the first failure as a
     * toast. If all pass, it sends the email, the captcha id and the typed captcha text to
     * sendResetCode.
     */
    private fun onGetOtpClicked(view: View) {
        val email = forgetBinding.forgetEtEmail.text.toString()
        val captchaCode = forgetBinding.forgetEtCaptchaCode.text.toString()

        // 校验
        // 邮箱，非空、正则
        when {
            email.isBlank() -> Toast.makeText(this, "请输入邮箱", Toast.LENGTH_SHORT).show()
            !"^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$".toRegex().matches(email) ->
                Toast.makeText(this, "请输入有效邮箱", Toast.LENGTH_SHORT).show()
            // 验证码
            captchaCode.isBlank() -> Toast.makeText(this, "请输入图形验证码", Toast.LENGTH_SHORT).show()
            captchaCode.length != 4 -> Toast.makeText(this, "请输入4位图形验证码", Toast.LENGTH_SHORT).show()
            // No captcha id yet, for example when the first load was skipped offline. A load is
            // started instead of sending the request.
            captchaId.isBlank() -> {
                Toast.makeText(this, "图形验证码加载中，请点击图片重试", Toast.LENGTH_SHORT).show()
                loadCaptcha()
            }
            else -> {
                // 提交验证码请求
                // The id is copied before launching, so the request carries the captcha the user
                // answered even if loadCaptcha later replaces captchaId.
                val id = captchaId

                hideKeyboard()
                if (!RetrofitClient.hasInternet(this)) {
                    Toast.makeText(this, "无网络连接，请检查网络", Toast.LENGTH_SHORT).show()
                    return
                }
                // Disabling the button before launching stops a second tap from sending a
                // duplicate request while this one is pending.
                forgetBinding.forgetBtnGetOtp.isEnabled = false
                forgetBinding.forgetBtnGetOtp.text = "发送中..."
                lifecycleScope.launch {
                    try {
                        val res = withContext(Dispatchers.IO) {
                            RetrofitClient.getApiService().getOtp(email, id, captchaCode, "email")
                        }
                        // On success the captcha field is locked and the countdown takes over the
                        // button, which stays disabled until the timer's onFinish.
                        if (res.status == "success") {
                            Toast.makeText(this@ForgetPasswordActivity, "验证码已发送", Toast.LENGTH_SHORT).show()
                            setCaptchaSentState(true)
                            startCountDown()
                        } else {
                            Toast.makeText(this@ForgetPasswordActivity, "验证码发送失败", Toast.LENGTH_SHORT).show()
                            forgetBinding.forgetBtnGetOtp.isEnabled = true
                            forgetBinding.forgetBtnGetOtp.text = "获取验证码"
                            // A failed reply fetches a new captcha, and loading it empties the
                            // captcha field once the image arrives.
                            loadCaptcha()
                        }
                    } catch (e: Exception) {
                        Log.e(TAG, "验证码发送请求异常", e)
                        // On an exception the button is restored but the current captcha is kept,
                        // so the user can retry with the same answer.
                        forgetBinding.forgetBtnGetOtp.isEnabled = true
                        forgetBinding.forgetBtnGetOtp.text = "获取验证码"
                    }
                }
            }
        }
    }

    private fun onCaptchaImageClicked(view: View) {
        loadCaptcha()
    }

    /**
     * Checks the email as onGetOtpClicked does, then requires exactly six code characters and a
     * password of at least eight characters with both a letter and a digit.
     */
    private fun onResetClicked(view: View) {
        val email = forgetBinding.forgetEtEmail.text.toString()
        val otpCode = forgetBinding.forgetEtOtpCode.text.toString()
        val newPassword = forgetBinding.forgetEtPassword.text.toString()

        // 校验
        // 邮箱，非空、正则
        when {
            email.isBlank() -> Toast.makeText(this, "请输入邮箱", Toast.LENGTH_SHORT).show()
            !"^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$".toRegex().matches(email) ->
                Toast.makeText(this, "请输入有效邮箱", Toast.LENGTH_SHORT).show()
            // 验证码，非空、6位
            otpCode.isBlank() -> Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show()
            otpCode.length != 6 -> Toast.makeText(this, "请输入6位验证码", Toast.LENGTH_SHORT).show()
            // 密码，非空、≥8位、同时包含字母和数字
            newPassword.isBlank() -> Toast.makeText(this, "请输入新密码", Toast.LENGTH_SHORT).show()
            newPassword.length < 8 -> Toast.makeText(this, "密码长度不能少于8位", Toast.LENGTH_SHORT).show()
            // For example, "abcdefgh" fails here for lacking a digit, while "abc12345" passes.
            !newPassword.matches(".*[A-Za-z].*".toRegex()) || !newPassword.matches(".*[0-9].*".toRegex()) ->
                Toast.makeText(this, "密码需同时包含字母和数字", Toast.LENGTH_SHORT).show()
            else -> {
                // 提交重置请求
                hideKeyboard()
                if (!RetrofitClient.hasInternet(this)) {
                    Toast.makeText(this, "无网络连接，请检查网络", Toast.LENGTH_SHORT).show()
                    return
                }
                forgetBinding.forgetBtnReset.isEnabled = false
                forgetBinding.forgetBtnReset.text = "提交中..."
                lifecycleScope.launch {
                    try {
                        val res = withContext(Dispatchers.IO) {
                            RetrofitClient.getApiService().resetPassword(email, otpCode, newPassword)
                        }
                        if (res.status == "success") {
                            Toast.makeText(this@ForgetPasswordActivity, "密码重置成功", Toast.LENGTH_SHORT).show()
                        } else {
                            Toast.makeText(this@ForgetPasswordActivity, "密码重置失败", Toast.LENGTH_SHORT).show()
                        }
                    } catch (e: Exception) {
                        Log.e(TAG, "重置密码请求异常", e)
                    }
                    // These lines run after the try/catch, so the button returns after success,
                    // failure or exception alike. The screen stays open after a successful reset.
                    forgetBinding.forgetBtnReset.isEnabled = true
                    forgetBinding.forgetBtnReset.text = "重置密码"
                }

            }
        }
    }


    /**
     * Clears the "user" entry in the "Login" preferences, then opens the login screen with the
     * trimmed email as the "account" extra.
     */
    private fun onGoLoginClicked(view: View) {
        val sharedPreferences = getSharedPreferences("Login", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putString("user", "")
        editor.apply()
        val intent = Intent(this, LoginActivity::class.java)
        // 传递邮箱到登录页面
        intent.putExtra("account", forgetBinding.forgetEtEmail.text.toString().trim())
        // Together these flags start the login screen in a fresh task and clear the old one, so
        // back navigation does not return here.
        intent.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }

    /**
     * When offline the request is skipped, and captchaId and the image stay unchanged.
     */
    internal fun loadCaptcha() {
        if (!RetrofitClient.hasInternet(this)) {
            Log.w(TAG, "无网络，跳过图形验证码加载")
            return
        }
        lifecycleScope.launch {
            try {
                val res = withContext(Dispatchers.IO) {
                    RetrofitClient.getApiService().getCaptcha()
                }
                // A success reply replaces captchaId even if its image cannot be shown below.
                if (res.status == "success" && res.data != null) {
                    val data = res.data!!
                    captchaId = data.captchaKey ?: ""
                    val base64 = data.captchaBase64 ?: ""
                    // 解码 base64 并显示
                    if (base64.startsWith("data:image/png;base64,")) {
                        val bytes = Base64.decode(base64.substringAfter(","), Base64.DEFAULT)
                        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                        // BitmapFactory returns null for bytes it cannot decode. In that case the
                        // previous image stays, but the input is still cleared.
                        if (bitmap != null) {
                            forgetBinding.forgetIvCaptcha.setImageBitmap(bitmap)
                        }
                        // 清空输入框
                        forgetBinding.forgetEtCaptchaCode.setText("")
                    }
                } else {
                    Log.e(TAG, "图形验证码获取失败：${res.data}")
                }
            } catch (e: Exception) {
                Log.e(TAG, "图形验证码请求异常", e)
            }
        }
    }

    // 验证码已发送时锁定图形验证码输入，否则恢复
    internal fun setCaptchaSentState(sent: Boolean) {
        if (sent) {
            forgetBinding.forgetEtCaptchaCode.setText("")
            forgetBinding.forgetEtCaptchaCode.isEnabled = false
            forgetBinding.forgetEtCaptchaCode.hint = "已发送，无需再输入"
            forgetBinding.forgetEtCaptchaCode.alpha = 0.5f
            // Disabling the image view also stops its click listener from reloading the captcha
            // while a code is pending.
            forgetBinding.forgetIvCaptcha.isEnabled = false
            forgetBinding.forgetIvCaptcha.alpha = 0.5f
        } else {
            forgetBinding.forgetEtCaptchaCode.isEnabled = true
            forgetBinding.forgetEtCaptchaCode.hint = "请输入图形验证码"
            forgetBinding.forgetEtCaptchaCode.alpha = 1.0f
            forgetBinding.forgetIvCaptcha.isEnabled = true
            forgetBinding.forgetIvCaptcha.alpha = 1.0f
        }
    }

    internal fun startCountDown() {
        // Runs until 60000 ms after the code was sent and ticks every 1000 ms. The button shows
        // whole seconds left by integer division, so 42300 ms displays "42s".
        if (countDownEndAt == 0L) countDownEndAt = SystemClock.elapsedRealtime() + 60000
        countDownTimer = object : CountDownTimer(countDownEndAt - SystemClock.elapsedRealtime(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                forgetBinding.forgetBtnGetOtp.text = "${millisUntilFinished / 1000}s"
            }

            // When the wait ends, the button and the captcha controls are unlocked and a new
            // captcha is loaded, because the captcha field was emptied when the code was sent.
            override fun onFinish() {
                countDownEndAt = 0L
                forgetBinding.forgetBtnGetOtp.isEnabled = true
                forgetBinding.forgetBtnGetOtp.text = "获取验证码"
                setCaptchaSentState(false)
                loadCaptcha()
            }
        }.start()
    }

    /**
     * Hides the soft keyboard only when some view has focus; otherwise it does nothing.
     */
    private fun hideKeyboard() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        currentFocus?.let { view ->
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any running countdown so its callbacks no longer touch this activity's views.
        countDownTimer?.cancel()
    }

    override fun onPause() {
        super.onPause()
        // The countdown is also cancelled on pause, so no ticks update the button while the screen
        // is in the background.
        countDownTimer?.cancel()
    }

    override fun onResume() {
        super.onResume()
        if (countDownEndAt != 0L) startCountDown()
    }
}
