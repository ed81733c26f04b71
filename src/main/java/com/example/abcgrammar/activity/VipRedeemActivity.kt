/*
 * The redeem page that the VIP centre's redeem button opens: the VIP centre whose redeem button
 * sends the entered code to the server (VipRedeemClickListener).
 */
package com.example.abcgrammar.activity

import android.widget.Button
import com.tiantianbdc.word.R

class VipRedeemActivity : VipActivity() {
    override fun onPostCreate(savedInstanceState: android.os.Bundle?) {
        super.onPostCreate(savedInstanceState)
        val fragment = supportFragmentManager.fragments.filterIsInstance<VipFragment>().first()
        fragment.requireView().findViewById<Button>(R.id.BT_redeem).setOnClickListener(VipRedeemClickListener(fragment))
    }
}
