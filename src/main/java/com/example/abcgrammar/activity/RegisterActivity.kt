/*
 * Runs the registration screen: it loads an image captcha from the API, checks the account and
 * captcha before an OTP request, then checks the full form and passes registration to
 * RegisterRegisterCoroutine. startCountDown records lastSendTime and starts an OtpCountDownTimer
 * that rewrites the OTP button text. lastSendTime is the state shared with that timer, which
 * resets it to 0 when it finishes. onPause cancels the timer, and onResume uses lastSendTime to
 * rebuild it. captchaId is set only by a successful loadCaptcha and is sent with the OTP request,
 * while onSaveInstanceState and onCreate carry the typed text across recreation.
 */
package com.example.abcgrammar.activity

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.example.abcgrammar.activity.network.RetrofitClient
import com.example.abcgrammar.databinding.ActivityRegisterBinding
import com.tiantianbdc.word.R
import java.security.MessageDigest
import java.util.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RegisterActivity : AppCompatActivity() {
    /**
     * Internal so that OtpCountDownTimer can change the OTP button directly; it is assigned in
     * onCreate, and every other method that touches views depends on that having run.
     */
    internal lateinit var binding: ActivityRegisterBinding
    /**
     * Key of the captcha currently shown. It stays empty until a load succeeds, and onGetOtpClick
     * will not send while it is blank.
     */
    private var captchaId = ""
    private var countDownTimer: CountDownTimer? = null
    /**
     * 2 * 60 * 1000 = 120000 ms, a 120-second cooldown that ticks once per second.
     */
    private val countdownDuration = 2 * 60 * 1000L
    /**
     * Epoch milliseconds when the current cooldown started, with 0 meaning no cooldown.
     * OtpCountDownTimer.onFinish and onResume reset it to 0.
     */
    internal var lastSendTime = 0L
    /**
     * Selects the hint, the input type and the validation branch; onCreate forces it to true.
     */
    private var emailMode = false
    /**
     * Holds the value prefilled from the intent; the click handlers shadow it with a local value
     * read from the field.
     */
    private var account = ""
    internal val tag = "RegisterActivity"

    companion object {
        const val DEFAULT_MODE = 0
    }

    private fun hideKeyboard() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // Does nothing when no view has focus, because there is no window token to pass.
        currentFocus?.let { imm.hideSoftInputFromWindow(it.windowToken, 0) }
    }

    /**
     * Fetches the captcha off the main thread and, on status "success" with data, stores its key
     * and shows the decoded PNG. Failures and exceptions are only logged, so the previous
     * captchaId and image stay. The key is stored before the image prefix is checked.
     */
    internal fun loadCaptcha() {
        // 若当前无网络，跳过请求
        if (!RetrofitClient.hasInternet(this)) {
            Log.w(tag, "无网络，跳过图形验证码加载")
            return
        }
        // lifecycleScope cancels the request when the activity is destroyed, and the code after
        // withContext runs back on the main thread where views may be changed.
        lifecycleScope.launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    RetrofitClient.apiService.getCaptcha()
                }

                if (response.status == "success" && response.data != null) {
                    val data = response.data
                    captchaId = data?.captchaKey ?: ""
                    val imageBase64WithPrefix = data?.captchaBase64 ?: ""

                    if (imageBase64WithPrefix.startsWith("data:image/png;base64,")) {
                        // Drops everything up to the first comma, so
                        // "data:image/png;base64,iVBOR..." becomes "iVBOR...", which is plain
                        // Base64.
                        val imageBase64 = imageBase64WithPrefix.substringAfter(",")
                        val bytes = Base64.decode(imageBase64, Base64.DEFAULT)
                        // decodeByteArray returns null for bytes it cannot decode; then the old
                        // image stays, but the typed code is still cleared.
                        val bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                        bmp?.let { binding.registerIvCaptcha.setImageBitmap(it) }

                        // Clears the typed code because it was entered for the previous image.
                        binding.registerEtCaptchaCode.setText("")
                    }
                } else {
                    Log.e(tag, "图形验证码获取失败：${response.data}")
                }
            } catch (e: Exception) {
                Log.e(tag, "图形验证码请求异常", e)
            }
        }
    }

    /**
     * Dims and disables both the captcha field and the image, or restores them. The cooldown end
     * in OtpCountDownTimer and in onResume calls it with false.
     */
    internal fun setCaptchaLocked(locked: Boolean) {
        if (locked) {
            // 锁定图形验证码输入框
            binding.registerEtCaptchaCode.setText("")
            binding.registerEtCaptchaCode.isEnabled = false
            binding.registerEtCaptchaCode.hint = "已发送，无需再输入"
            binding.registerEtCaptchaCode.alpha = 0.5f

            // 图形验证码图片变灰
            binding.registerIvCaptcha.isEnabled = false
            binding.registerIvCaptcha.alpha = 0.5f
        } else {
            // 解锁图形验证码输入框
            binding.registerEtCaptchaCode.isEnabled = true
            binding.registerEtCaptchaCode.hint = "请输入图形验证码"
            binding.registerEtCaptchaCode.alpha = 1.0f

            // 图形验证码图片恢复
            binding.registerIvCaptcha.isEnabled = true
            binding.registerIvCaptcha.alpha = 1.0f
        }
    }

    /**
     * Every mode switch clears the account field, so the mode has to be set before any prefill.
     */
    private fun updateAccountInputType() {
        if (emailMode) {
            binding.registerEtTelphone.hint = "请输入邮箱"
            binding.registerEtTelphone.inputType = android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        } else {
            binding.registerEtTelphone.hint = "请输入手机号"
            binding.registerEtTelphone.inputType = android.text.InputType.TYPE_CLASS_PHONE
        }
        binding.registerEtTelphone.setText("")
    }

    // 记录发送时间并开始倒计时
    internal fun startCountDown() {
        // Cancels any running timer first, so two timers never write the button text at the same
        // time.
        countDownTimer?.cancel()
        lastSendTime = System.currentTimeMillis()
        // start() returns the timer itself, so the field holds the running instance that onPause
        // and onDestroy cancel.
        countDownTimer = OtpCountDownTimer(countdownDuration, this).start()
    }

    /**
     * MD5 digest of the string's UTF-8 bytes, Base64-encoded without line breaks; the 16-byte
     * digest always yields 24 characters.
     */
    fun hashPassword(input: String): String {
        val md = MessageDigest.getInstance("MD5")
        return Base64.encodeToString(
            md.digest(input.toByteArray()),
            Base64.NO_WRAP
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRegisterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.tvRegisterAgreement.setOnClickListener(OpenUserAgreementClickListener(this))
        binding.tvRegisterPrivacy.setOnClickListener(OpenPrivacyPolicyClickListener(this))

        // 先设置模式，切换模式会清空账号输入框
        binding.registerRgMode.setOnCheckedChangeListener { _, checkedId ->
            emailMode = (checkedId == R.id.registerRbEmail)
            updateAccountInputType()
        }
        // With the phone option hidden and email checked, the screen is email-only. Setting
        // emailMode and calling updateAccountInputType directly fixes that state whether or not
        // the listener fires.
        binding.registerRbPhone.visibility = View.GONE
        binding.registerRbEmail.isChecked = true
        emailMode = true
        updateAccountInputType()

        // Prefilled after the mode setup, because a later mode change would wipe it.
        account = intent.getStringExtra("account") ?: ""
        if (account.isNotBlank()) {
            binding.registerEtTelphone.setText(account)
        }

        // 恢复之前输入的内容
        if (savedInstanceState != null) {
            val restoredEmail = savedInstanceState.getString("input_email")
            val restoredPassword = savedInstanceState.getString("input_password")
            val restoredName = savedInstanceState.getString("input_name")

            if (!restoredEmail.isNullOrBlank()) binding.registerEtTelphone.setText(restoredEmail)
            if (!restoredPassword.isNullOrBlank()) binding.registerEtPassword.setText(restoredPassword)
            if (!restoredName.isNullOrBlank()) binding.registerEtName.setText(restoredName)
        }

        binding.registerBtnGetOtp.setOnClickListener { onGetOtpClick() }
        binding.registerBtnRegister.setOnClickListener { onRegisterClick() }
        binding.tvRegisterAgreement.setOnClickListener(RegisterClickListener(this))
        loadCaptcha()
        binding.registerIvCaptcha.setOnClickListener { onCaptchaClick() }
        binding.registerTvGoLogin.setOnClickListener { onGoLoginClick() }
    }

    private fun onCaptchaClick() {
        loadCaptcha()
    }

    // 获取验证码逻辑
    private fun onGetOtpClick() {
        // Only the first failing check in the when below shows its toast, so the user sees one
        // message at a time.
        val account = binding.registerEtTelphone.text.toString().trim()
        Log.d(tag, "点击获取验证码，输入账号：$account，模式：${if (emailMode) "email" else "telphone"}")

        val captchaCode = binding.registerEtCaptchaCode.text.toString().trim()
        val isValid = when {
            account.isBlank() -> {
                Toast.makeText(this, if (emailMode) "请输入邮箱" else "请输入手机号", Toast.LENGTH_SHORT).show()
                false
            }
            !emailMode && account.length != 11 -> {
                Toast.makeText(this, "请输入11位有效手机号", Toast.LENGTH_SHORT).show()
                false
            }
            emailMode && !account.matches(Regex("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$")) -> {
                Toast.makeText(this, "请输入有效邮箱", Toast.LENGTH_SHORT).show()
                false
            }
            captchaCode.isBlank() -> {
                Toast.makeText(this, "请输入图形验证码", Toast.LENGTH_SHORT).show()
                false
            }
            captchaCode.length != 4 -> {
                Toast.makeText(this, "请输入4位图形验证码", Toast.LENGTH_SHORT).show()
                false
            }
            // 验证图形验证码 ID 是否已获取
            captchaId.isBlank() -> {
                Toast.makeText(this, "图形验证码加载中，请点击图片重试", Toast.LENGTH_SHORT).show()
                loadCaptcha()
                false
            }
            else -> true
        }
        if (!isValid) return

        val accountType = if (emailMode) "email" else "telphone"

        hideKeyboard()

        if (!RetrofitClient.hasInternet(this@RegisterActivity)) {
            Log.e(tag, "获取验证码失败：无网络连接")
            Toast.makeText(this@RegisterActivity, "无网络连接，请检查网络", Toast.LENGTH_SHORT).show()
            return
        }

        // The button is disabled before the coroutine starts, so repeated taps cannot start a
        // second request.
        binding.registerBtnGetOtp.isEnabled = false
        binding.registerBtnGetOtp.text = "发送中..."
        // The account, captchaId and captcha code are captured as they are at this moment.
        lifecycleScope.launch { getOtp(account, accountType, captchaId, captchaCode) }
    }

    // 注册逻辑
    private fun onRegisterClick() {
        if (!binding.cbRegisterAgree.isChecked) {
            Toast.makeText(this, "请先阅读并同意《用户协议》和《隐私协议》", Toast.LENGTH_SHORT).show()
            return
        }

        val account = binding.registerEtTelphone.text.toString().trim()
        val password = binding.registerEtPassword.text.toString().trim()

        var name = binding.registerEtName.text.toString().trim()
        // Fills a blank name with "单词学员" plus five random digits, for example 单词学员04817. This
        // happens before validation, so the field stays filled even if a later check fails.
        if (name.isBlank()) {
            val randomName = buildString {
                append("单词学员")
                val random = Random()
                repeat(5) { append(random.nextInt(10)) }
            }
            binding.registerEtName.setText(randomName)
            name = randomName
        }

        val otpCode = binding.registerEtOtpCode.text.toString().trim()

        val isValid = when {
            account.isBlank() -> {
                Toast.makeText(this, if (emailMode) "请输入邮箱" else "请输入手机号", Toast.LENGTH_SHORT)
                    .show()
                false
            }
            !emailMode && account.length != 11 -> {
                Toast.makeText(this, "请输入11位有效手机号", Toast.LENGTH_SHORT).show()
                false
            }
            emailMode && !account.matches(Regex("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$")) -> {
                Toast.makeText(this, "请输入有效邮箱", Toast.LENGTH_SHORT).show()
                false
            }
            password.isBlank() -> {
                Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show()
                false
            }
            password.length < 8 -> {
                Toast.makeText(this, "密码长度不能少于8位", Toast.LENGTH_SHORT).show()
                false
            }
            // Needs at least one letter and one digit after trimming: "abcdefgh" fails and
            // "abcd1234" passes.
            !password.matches(Regex(".*[A-Za-z].*")) || !password.matches(Regex(".*[0-9].*")) -> {
                Toast.makeText(this, "密码需同时包含字母和数字", Toast.LENGTH_SHORT).show()
                false
            }
            otpCode.isBlank() -> {
                Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show()
                false
            }
            otpCode.length != 6 -> {
                Toast.makeText(this, "请输入6位验证码", Toast.LENGTH_SHORT).show()
                false
            }
            else -> true
        }
        if (!isValid) return

        val accountType = if (emailMode) "email" else "telphone"

        hideKeyboard()

        if (!RetrofitClient.hasInternet(this@RegisterActivity)) {
            Log.e(tag, "注册失败：无网络连接")
            Toast.makeText(this@RegisterActivity, "无网络连接，请检查网络", Toast.LENGTH_SHORT).show()
            return
        }

        binding.registerBtnRegister.isEnabled = false
        binding.registerBtnRegister.text = "注册中..."
        lifecycleScope.launch {
            // All values passed here have already been checked, and the register button stays
            // disabled at this point.
            RegisterRegisterCoroutine(this@RegisterActivity, account, password, name, otpCode, accountType).invokeSuspend()
        }
    }

    private fun onGoLoginClick() {
        // Writes an empty string to "user" in the "Login" preferences before leaving for the login
        // screen.
        val sharedPreferences = getSharedPreferences("Login", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putString("user", "")
        editor.apply()
        val jumpIntent = Intent(this@RegisterActivity, LoginActivity::class.java).apply {
            putExtra("account", binding.registerEtTelphone.text.toString().trim())
            val plainPwd = binding.registerEtPassword.text.toString().trim()
            // The password is passed only in hashed form, and as an empty string when nothing was
            // typed.
            putExtra("password", if (plainPwd.isNotBlank()) hashPassword(plainPwd) else "")
            // NEW_TASK with CLEAR_TASK empties the back stack, so LoginActivity becomes the task
            // root and finish() ends this screen.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        startActivity(jumpIntent)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
    }

    /**
     * Stops the ticking but keeps lastSendTime, which onResume needs to rebuild the countdown.
     */
    override fun onPause() {
        super.onPause()
        countDownTimer?.cancel()
    }

    /**
     * Example: an OTP sent at T and a resume at T+45000 give remaining = 120000 - 45000 = 75000,
     * so a new 75-second timer starts. On a first launch, lastSendTime is 0 and nothing happens.
     */
    override fun onResume() {
        super.onResume()
        if (lastSendTime == 0L) return
        val elapsed = System.currentTimeMillis() - lastSendTime
        val remaining = countdownDuration - elapsed
        countDownTimer?.cancel()
        if (remaining > 0) {
            binding.registerBtnGetOtp.isEnabled = false
            countDownTimer = OtpCountDownTimer(remaining, this)
            countDownTimer?.start()
        } else {
            // This branch repeats OtpCountDownTimer.onFinish for a cooldown that ran out while the
            // screen was paused.
            binding.registerBtnGetOtp.isEnabled = true
            binding.registerBtnGetOtp.text = "获取验证码"
            lastSendTime = 0L
            // 冷却结束，恢复图形验证码输入框
            setCaptchaLocked(false)
            loadCaptcha()
        }
    }

    // 保存用户输入
    override fun onSaveInstanceState(outState: Bundle) {
        // These keys must match the ones read in onCreate, or the restore silently finds null.
        super.onSaveInstanceState(outState)
        outState.putString("input_email", binding.registerEtTelphone.text?.toString())
        outState.putString("input_password", binding.registerEtPassword.text?.toString())
        outState.putString("input_name", binding.registerEtName.text?.toString())
    }
}
