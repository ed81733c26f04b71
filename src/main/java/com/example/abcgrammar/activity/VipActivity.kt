/*
 * The VIP centre as a page of its own, as the account page opens it: it shows VipFragment.
 */
package com.example.abcgrammar.activity

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity

open class VipActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "会员中心"
        setContentView(FrameLayout(this).apply { id = android.R.id.content + 1 })
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(android.R.id.content + 1, VipFragment()).commitNow()
        }
    }
}
