/*
 * Login screen that checks the agreement box, account, password and connectivity, then hands the
 * account and an encoded password to LoginAttemptCoroutine. The account and password can be
 * prefilled from the "Login" preferences or the launching intent. The passwordPrefilled flag
 * decides whether the password field is sent unchanged or hashed first. A text watcher clears that
 * flag as soon as the user edits the field.
 */
package com.example.abcgrammar.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.example.abcgrammar.activity.network.RetrofitClient
import com.example.abcgrammar.databinding.ActivityLoginBinding
import com.tiantianbdc.word.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoginActivity : AppCompatActivity() {
    private var binding: ActivityLoginBinding? = null
    /**
     * True only while the password field still holds the intent-supplied password untouched;
     * onLoginClick then skips hashing.
     */
    private var passwordPrefilled = false
    private fun onForgetPasswordClick(view: android.view.View) {
        val intent = Intent(this, ForgetPasswordActivity::class.java)
        intent.putExtra("account", binding?.etLoginAccount?.text.toString())
        startActivity(intent)
    }

    /**
     * Each check shows a toast and returns in a fixed order: agreement, account, password,
     * network. So nothing is hashed or sent until all four pass.
     */
    private fun onLoginClick(view: android.view.View) {
        if (binding?.cbAgree?.isChecked != true) {
            android.widget.Toast.makeText(this, "请先阅读并同意《用户协议》和《隐私协议》", android.widget.Toast.LENGTH_SHORT).show()
            return
        }
        binding?.etLoginPassword?.clearFocus()
        // The account is trimmed, but the password is taken exactly as typed, since spaces would
        // change its hash.
        val account = binding?.etLoginAccount?.text?.toString()?.trim() ?: ""
        val inputPassword = binding?.etLoginPassword?.text?.toString() ?: ""
        if (account.isBlank()) {
            android.widget.Toast.makeText(this, "请输入手机号/邮箱", android.widget.Toast.LENGTH_SHORT).show()
            return
        }
        if (inputPassword.isBlank()) {
            android.widget.Toast.makeText(this, "请输入密码", android.widget.Toast.LENGTH_SHORT).show()
            return
        }
        if (!RetrofitClient.hasInternet(this)) {
            android.widget.Toast.makeText(this, "无网络连接，请检查网络", android.widget.Toast.LENGTH_SHORT).show()
            return
        }
        // 预填充的密码直接使用，否则先做MD5再Base64编码
        val md5Base64 = if (passwordPrefilled) {
            // A prefilled password is passed on unchanged in the md5Base64 slot, so the intent's
            // value must already be in that encoded form.
            inputPassword
        } else {
            // Otherwise the string's UTF-8 bytes are hashed to a 16-byte MD5 digest and
            // Base64-encoded with NO_WRAP. This always gives a 24-character string with no
            // trailing newline.
            val md5 = java.security.MessageDigest.getInstance("MD5")
            val digest = md5.digest(inputPassword.toByteArray())
            android.util.Base64.encodeToString(digest, android.util.Base64.NO_WRAP)
        }
        // The network attempt runs as a coroutine on the main dispatcher; LoginAttemptCoroutine
        // receives the activity, trimmed account and encoded password.
        CoroutineScope(Dispatchers.Main).launch {
            com.example.abcgrammar.activity.LoginAttemptCoroutine(
                this@LoginActivity, account, md5Base64
            ).run()
        }
    }

    private fun onRegisterClick(view: android.view.View) {
        val intent = Intent(this, RegisterActivity::class.java)
        intent.putExtra("account", binding?.etLoginAccount?.text.toString())
        startActivity(intent)
        // Unlike the forget-password path, this closes the login screen.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        val context = this
        val intent: Intent = intent

        val preAccount = intent.getStringExtra("account")
        val rawPassword = intent.getStringExtra("password")
        // binding初始化
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login)
        // 协议链接点击监听
        binding?.tvLoginAgreement?.setOnClickListener(AgreementClickListener(this))
        binding?.tvLoginPrivacy?.setOnClickListener(PrivacyClickListener(this))

        binding?.btLogin?.setOnClickListener { view -> onLoginClick(view) }

        binding?.tvToRegister?.setOnClickListener { view -> onRegisterClick(view) }

        binding?.tvForgetPassword?.setOnClickListener { view -> onForgetPasswordClick(view) }

        //检测本地存储的账号信息，如有则自动填入
        val sharedPreferences = context.getSharedPreferences("Login", MODE_PRIVATE)
        // A missing key yields the default "", so user is never null here.
        val user = sharedPreferences.getString("user", "").toString()
        // A stored user takes precedence over the intent's account. Without one, the intent's
        // password is filled only when an intent account was also given.
        if (user.isBlank()) {
            if (!preAccount.isNullOrBlank()) {
                binding?.etLoginAccount?.setText(preAccount)
                if (!rawPassword.isNullOrBlank()) {
                    binding?.etLoginPassword?.setText(rawPassword)
                    passwordPrefilled = true
                }
            }
        } else {
            binding?.etLoginAccount?.setText(user)
            if (!rawPassword.isNullOrBlank()) {
                binding?.etLoginPassword?.setText(rawPassword)
                passwordPrefilled = true
            }
        }
        // 用户手动编辑密码时取消预填标记，走正常MD5加密流程
        binding?.etLoginPassword?.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            // The watcher is registered after the prefill setText calls, so prefilling does not
            // reset the flag. Any later edit does, and the typed password is then hashed at login.
            override fun afterTextChanged(p0: android.text.Editable?) {
                passwordPrefilled = false
            }
        })
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
