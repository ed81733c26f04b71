/*
 * Checks the main screen after sign-in. The home tab shows the first book, a target of 50 and the
 * counts of due and new words, and fetching new words twice fills the word cache only once. The
 * day's notice opens in a dialog and its dismissal is saved for the day. The tab highlights follow
 * the selected tab, logging out returns to login, two quick back presses exit and the next start
 * opens at home. A system recreation reopens the last page with home below it. drawn() and
 * relaunch() are helpers for the MotionLayout progress and for a launch with a saved login.
 */
package com.example.abcgrammar.activity

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import com.example.abcgrammar.AppTest
import com.example.abcgrammar.Ui
import com.example.abcgrammar.signedInMain
import com.tiantianbdc.word.R
import com.example.abcgrammar.activity.db.WordDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import android.content.Intent
import com.example.abcgrammar.signUp
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

class HomeTest : AppTest() {
    @Test
    fun afterLoginMainShowsTheHomeTabWithTheFirstBookAndItsNewWords() {
        val main = signedInMain(server)
        Ui.waitFor { main.findViewById<TextView>(R.id.tv_book_selector).text.startsWith("小学英语词汇") }
        assertEquals("50", main.findViewById<TextView>(R.id.tv_target_value).text.toString())
        val subtitle = main.supportActionBar!!.customView.findViewById<TextView>(R.id.action_bar_subtitle)
        // The subtitle counts 0 words due for review and 8 new words in the first book.
        Ui.waitFor { subtitle.text.toString() == "当前需复习 0，新词 8" }
    }

    @Test
    fun newWordsOfTheBookComeFromTheServerIntoTheQueueOnce() {
        val main = signedInMain(server)
        Ui.waitFor { main.findViewById<TextView>(R.id.tv_book_selector).text.startsWith("小学英语词汇") }
        // The home page is the first child fragment of the nav host at this point.
        val home = main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments[0] as AbcFragment
        val userId = main.getSharedPreferences("Login", 0).getInt("userId", -1)
        runBlocking { home.fetchNewWordsTask(userId, 50) }
        // A second fetch with the same user and count must add no duplicates to the cache.
        runBlocking { home.fetchNewWordsTask(userId, 50) }
        val cached = WordDatabase.getInstance(main).wordDao.CacheWord_getAll()
        // The positions are sorted before comparing, so the order in which CacheWord_getAll
        // returns rows does not matter; the cache must hold positions 1 to 8 exactly once each.
        assertEquals((1..8).toList(), cached.map { it.position }.sortedBy { it })
        assertEquals("apple", cached.first { it.position == 1 }.word)
    }

    @Test
    fun theDaysNoticeShowsOpensInADialogAndClosesForTheDay() {
        val main = signedInMain(server)
        Ui.waitFor { text(main, R.id.tv_notice_text) == "公告：新版本上线：新增固定搭配学习。" }
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.notice_banner).visibility)
        main.findViewById<View>(R.id.tv_notice_text).performClick()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertEquals("新版本上线：新增固定搭配学习。", dialog.findViewById<TextView>(android.R.id.message).text.toString())
        dialog.dismiss()
        main.findViewById<View>(R.id.btn_notice_close).performClick()
        assertEquals(View.GONE, main.findViewById<View>(R.id.notice_banner).visibility)
        // Only that a dismissal date was stored is checked, not what date it holds.
        assertTrue(main.getSharedPreferences("notice", 0).getString("dismissDate", "")!!.isNotEmpty())
    }

    /** The tabs' MotionLayouts move to a new progress when they are drawn. */
    private fun drawn(main: MainActivity): MainActivity {
        // The bitmap takes the decor view's size, so it needs a laid-out window:
        // Bitmap.createBitmap throws if the width or height is zero.
        val root = main.window.decorView
        root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
        return main
    }

    @Test
    fun tabsShowTheirPagesTheHighlightFollowsAndLogOutReturnsToLogin() {
        val main = signedInMain(server)
        main.findViewById<View>(R.id.grammarMotionLayout).performClick()
        Ui.waitFor { main.findViewById<View>(R.id.grammar_recycler) != null }
        // drawn() runs on each poll, so the selected tab's progress can reach 1 while the home
        // tab's stays at 0.
        Ui.waitFor { drawn(main).findViewById<MotionLayout>(R.id.grammarMotionLayout).progress == 1f }
        assertEquals(0f, main.findViewById<MotionLayout>(R.id.abcMotionLayout).progress)

        Thread.sleep(350) // the tabs ignore a second tap within 300 ms
        main.findViewById<View>(R.id.accountMotionLayout).performClick()
        Ui.waitFor { main.findViewById<TextView>(R.id.tv_nickname)?.text?.isNotEmpty() == true }
        Ui.waitFor { drawn(main).findViewById<MotionLayout>(R.id.accountMotionLayout).progress == 1f }
        assertEquals(0f, main.findViewById<MotionLayout>(R.id.grammarMotionLayout).progress)

        main.findViewById<View>(R.id.BT_exit).performClick()
        // Logging out starts LoginActivity and finishes the main screen.
        assertEquals(LoginActivity::class.java.name, Ui.waitForStartedActivity().component!!.className)
        assertTrue(main.isFinishing)
    }

    /** MainActivity as the launcher opens it for a saved login. */
    private fun relaunch(): MainActivity = Robolectric.buildActivity(MainActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("account", "")).setup().get()

    @Test
    fun twoBackPressesWithinASecondExitAndTheNextStartBeginsAtHome() {
        val main = signedInMain(server)
        main.findViewById<View>(R.id.grammarMotionLayout).performClick()
        Ui.waitFor { page(main) is GrammarFragment }
        main.onBackPressed()
        // The first back press on a tab page only shows a toast telling the user to press again to
        // exit.
        assertEquals("再按一次后退键退出应用", ShadowToast.getTextOfLatestToast())
        main.onBackPressed()
        assertTrue(main.isFinishing)
        // The second press within a second finishes the activity and records clean_exit as true in
        // the "exit" preferences.
        assertTrue(main.getSharedPreferences("exit", 0).getBoolean("clean_exit", false))
        val again = relaunch()
        // After a clean exit, a fresh launch starts at the home page, not at the grammar page that
        // was open before.
        Ui.waitFor { page(again) is AbcFragment }
    }

    @Test
    fun theSystemRecreatingTheAppReopensTheLastPage() {
        Ui.pastLauncher()
        // The nanoTime in the address gives each run a new account, which also leaves a saved
        // login for the launch below.
        signUp(server, "relaunch${System.nanoTime()}@mail.example")
        val first = Robolectric.buildActivity(MainActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("account", "main")).setup()
        first.get().findViewById<View>(R.id.grammarMotionLayout).performClick()
        Ui.waitFor { page(first.get()) is GrammarFragment }
        // recreate() destroys the activity and builds it again from its saved state, as the system
        // does.
        val again = first.recreate().get()
        Ui.waitFor { page(again) is GrammarFragment }
        // the page is there once: below it is the home page, not a second grammar page
        assertEquals(R.id.abcFragment, androidx.navigation.Navigation.findNavController(again, R.id.fragment2)
            .previousBackStackEntry?.destination?.id)
    }
}
