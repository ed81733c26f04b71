/*
 * Checks the VIP pages for a newly signed-up account: the centre's status and plan list, a refused
 * redeem code, the buttons that open the redeem and purchase pages, and what Go does once VIP has
 * expired. Before each test the launcher is passed and a fresh account is created on the test
 * server. Pages are used only after their plans have loaded. A new account starts with a gift
 * period, which the server can end on request.
 */
package com.example.abcgrammar.activity

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.example.abcgrammar.AppTest
import com.example.abcgrammar.Ui
import com.example.abcgrammar.openMain
import com.example.abcgrammar.signUp
import com.tiantianbdc.word.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import androidx.navigation.Navigation
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import android.os.Looper

class VipTest : AppTest() {
    /**
     * Made unique with the nanosecond clock, so signing up never meets an account that already
     * exists.
     */
    private val account = "vip${System.nanoTime()}@mail.example"

    @Before
    fun signedIn() {
        Ui.pastLauncher()
        signUp(server, account)
    }

    /**
     * Builds the page through create, start and resume, then waits until the plan list has rows,
     * since plans come from the server. The type bound also lets it open the redeem page, which is
     * a VipActivity subtype.
     */
    private fun <T : VipActivity> open(page: Class<T>): T {
        val activity = Robolectric.buildActivity(page).setup().get()
        Ui.waitFor { activity.findViewById<LinearLayout>(R.id.vip_plans_container).childCount > 0 }
        return activity
    }

    @Test
    fun vipCentreShowsTheGiftStatusAndThePlans() {
        val activity = open(VipActivity::class.java)
        assertEquals("VIP 会员有效", activity.findViewById<TextView>(R.id.tv_vip_status).text.toString())
        // The gift period shows seven days left.
        assertTrue(activity.findViewById<TextView>(R.id.tv_vip_expire).text.contains("剩余 7 天"))
        assertEquals(2, activity.findViewById<LinearLayout>(R.id.vip_plans_container).childCount)
    }

    @Test
    fun aRedeemCodeIsRefusedWithTheServersMessage() {
        val activity = open(VipRedeemActivity::class.java)
        activity.findViewById<EditText>(R.id.et_card_code).setText("CARD-1234")
        activity.findViewById<Button>(R.id.BT_redeem).performClick()
        // The toast carries the server's refusal text, and the button is enabled again for another
        // try.
        assertEquals("兑换码无效或已被使用", Ui.waitForToast())
        assertTrue(activity.findViewById<Button>(R.id.BT_redeem).isEnabled)
    }

    @Test
    fun theRedeemButtonOfTheCentreOpensTheRedeemPageAndAShopButtonThePurchasePage() {
        val activity = open(VipActivity::class.java)
        activity.findViewById<Button>(R.id.BT_redeem).performClick()
        assertEquals(VipRedeemActivity::class.java.name, Ui.waitForStartedActivity().component!!.className)
        // The first shop button starts the purchase page, with the shop address passed in its URL
        // extra.
        activity.findViewById<LinearLayout>(R.id.shop_buttons_container).getChildAt(0).performClick()
        val shop = Ui.waitForStartedActivity()
        assertEquals(VipWebPurchaseActivity::class.java.name, shop.component!!.className)
        assertEquals("https://shop.example/vip", shop.getStringExtra(VipWebPurchaseActivity.EXTRA_URL))
    }

    @Test
    fun theAccountButtonOpensTheCentreAndGoWithAnExpiredVipStaysOnTheVipPageShowingItNow() {
        val main = openMain()
        main.findViewById<View>(R.id.accountMotionLayout).performClick()
        Ui.waitFor { main.findViewById<View>(R.id.BT_vipCenter) != null }
        main.findViewById<View>(R.id.BT_vipCenter).performClick()
        assertEquals(VipActivity::class.java.name, Ui.waitForStartedActivity().component!!.className)
        open(VipActivity::class.java) // the centre was looked at while the gift ran

        // Ends the gift on the server, so the next Go meets an account without VIP.
        server.expireVip(account)
        Thread.sleep(350) // the tabs ignore a second tap within 300 ms
        main.findViewById<View>(R.id.abcMotionLayout).performClick()
        Ui.waitFor { main.findViewById<View>(R.id.abcButtonGo)?.isEnabled == true }
        main.findViewById<View>(R.id.abcButtonGo).performClick()
        val nav = Navigation.findNavController(main, R.id.fragment2)
        // Go leads to the VIP page inside the main navigation, which shows the not-a-member
        // status.
        Ui.waitFor { nav.currentDestination?.id == R.id.vipFragment && main.findViewById<TextView>(R.id.tv_vip_status)?.text?.toString() == "未开通会员" }
        Thread.sleep(300)
        // After time passes and pending main-looper work has run, the VIP page is still the
        // current destination, so nothing queued has moved it away.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.vipFragment, nav.currentDestination?.id)
    }
}
