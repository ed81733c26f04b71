/*
 * The purchase page a shop button opens: it shows the shop's name and its link, which the system
 * opens in a browser when tapped. There is no store or payment inside the app.
 */
package com.example.abcgrammar.activity

import android.os.Bundle
import android.text.util.Linkify
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

class VipWebPurchaseActivity : AppCompatActivity() {
    companion object {
        const val EXTRA_URL = "url"
        const val EXTRA_TITLE = "title"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra(EXTRA_TITLE) ?: "店铺"
        setContentView(TextView(this).apply {
            setPadding(48, 48, 48, 48)
            text = "${title}\n\n${intent.getStringExtra(EXTRA_URL).orEmpty()}"
            Linkify.addLinks(this, Linkify.WEB_URLS)
        })
    }
}
