package com.example.abcgrammar.activity

import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.example.abcgrammar.AppTest
import com.example.abcgrammar.Ui
import com.example.abcgrammar.signUp
import com.tiantianbdc.word.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric

class VipTest : AppTest() {
    @Before
    fun signedIn() {
        Ui.pastLauncher()
        signUp(server, "vip${System.nanoTime()}@mail.example")
    }

    private fun <T : VipActivity> open(page: Class<T>): T {
        val activity = Robolectric.buildActivity(page).setup().get()
        Ui.waitFor { activity.findViewById<LinearLayout>(R.id.vip_plans_container).childCount > 0 }
        return activity
    }

    @Test
    fun vipCentreShowsTheGiftStatusAndThePlans() {
        val activity = open(VipActivity::class.java)
        assertEquals("VIP 会员有效", activity.findViewById<TextView>(R.id.tv_vip_status).text.toString())
        assertTrue(activity.findViewById<TextView>(R.id.tv_vip_expire).text.contains("剩余 7 天"))
        assertEquals(2, activity.findViewById<LinearLayout>(R.id.vip_plans_container).childCount)
    }

    @Test
    fun aRedeemCodeIsRefusedWithTheServersMessage() {
        val activity = open(VipRedeemActivity::class.java)
        activity.findViewById<EditText>(R.id.et_card_code).setText("CARD-1234")
        activity.findViewById<Button>(R.id.BT_redeem).performClick()
        assertEquals("兑换码无效或已被使用", Ui.waitForToast())
        assertTrue(activity.findViewById<Button>(R.id.BT_redeem).isEnabled)
    }

    @Test
    fun theRedeemButtonOfTheCentreOpensTheRedeemPageAndAShopButtonThePurchasePage() {
        val activity = open(VipActivity::class.java)
        activity.findViewById<Button>(R.id.BT_redeem).performClick()
        assertEquals(VipRedeemActivity::class.java.name, Ui.waitForStartedActivity().component!!.className)
        activity.findViewById<LinearLayout>(R.id.shop_buttons_container).getChildAt(0).performClick()
        val shop = Ui.waitForStartedActivity()
        assertEquals(VipWebPurchaseActivity::class.java.name, shop.component!!.className)
        assertEquals("https://shop.example/vip", shop.getStringExtra(VipWebPurchaseActivity.EXTRA_URL))
    }
}
