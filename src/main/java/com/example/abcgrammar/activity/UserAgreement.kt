/*
 * The in-app page for the user agreement: it loads the text from the server (user/agreement) and
 * shows its title and content. createIntent builds the intent the account page starts; the privacy
 * policy has no server text, so its intent opens the policy's web page like the login screen does.
 */
package com.example.abcgrammar.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UserAgreement : AppCompatActivity() {

    companion object {
        const val PAGE_USER_AGREEMENT = 1
        const val PAGE_PRIVACY_POLICY = 2
        const val SOURCE_ACCOUNT = "account"
        const val EXTRA_SOURCE = "source"

        fun createIntent(context: Context, page: Int, source: String): Intent =
            if (page == PAGE_PRIVACY_POLICY) {
                Intent(Intent.ACTION_VIEW, Uri.parse("https://www.wordapp.example/privacy.html"))
            } else {
                Intent(context, UserAgreement::class.java).putExtra(EXTRA_SOURCE, source)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val content = TextView(this).apply { setPadding(48, 48, 48, 48) }
        setContentView(ScrollView(this).apply { addView(content) })
        title = "用户协议"
        lifecycleScope.launch {
            try {
                val response = withContext(Dispatchers.IO) { FetchAgreementCoroutine().invokeSuspend() }
                val data = response.data
                if (response.status == "success" && data != null) {
                    title = data.title ?: "用户协议"
                    content.text = data.content ?: "暂无协议内容"
                } else {
                    content.text = "协议加载失败，请稍后再试"
                }
            } catch (e: Exception) {
                content.text = "协议加载失败：${e.message}"
            }
        }
    }
}
