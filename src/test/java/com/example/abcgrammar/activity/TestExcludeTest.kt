/*
 * Runs the optional pre-test, which marks a book's words or collocations as known before learning
 * starts. A switch on the home page turns it on and Go opens the test page. Each item is answered
 * through the shared input box or the not-know button. When every item is done, the home page
 * returns with a summary toast, and Go then begins at the first item that was not known.
 */
package com.example.abcgrammar.activity

import android.view.View
import android.widget.EditText
import com.example.abcgrammar.AppTest
import com.example.abcgrammar.Ui
import com.example.abcgrammar.activity.db.WordDatabase
import com.example.abcgrammar.signedInMain
import com.tiantianbdc.word.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class TestExcludeTest : AppTest() {
    private fun answer(main: MainActivity, input: String) {
        main.findViewById<EditText>(R.id.et_input).setText(input)
        main.findViewById<View>(R.id.btn_check).performClick()
    }

    /**
     * The next item is recognised by its meaning text, which also confirms that the page has moved
     * on.
     */
    private fun nextWordShows(main: MainActivity, meaning: String) = Ui.waitFor { text(main, R.id.tv_describe) == meaning }

    @Test
    fun theBookIsTestedBeforeLearningAndTheKnownWordsAreNotLearnt() {
        val main = signedInMain(server)
        Ui.waitFor { main.findViewById<View>(R.id.abcButtonGo)?.isEnabled == true }
        main.findViewById<View>(R.id.sw_test_exclude).performClick()
        // The switch saves its state at once, before Go is tapped.
        assertTrue(main.getSharedPreferences("setting", 0).getBoolean("test_exclude_enabled", false))
        main.findViewById<View>(R.id.abcButtonGo).performClick()
        Ui.waitFor { page(main) is TestExcludeWordFragment }

        nextWordShows(main, "n. 苹果")
        answer(main, "Apple")                       // no verb form, no derivative: known
        nextWordShows(main, "n. 书；v. 预订")
        // book has a derivative, so a right spelling is followed by a derivative question, and the
        // word counts as known only when both answers are right.
        answer(main, "book")
        Ui.waitFor { text(main, R.id.tv_tag) == "请输入该词的派生词：" }
        answer(main, "booking")                     // known
        nextWordShows(main, "n. 猫")
        main.findViewById<View>(R.id.btn_not_know).performClick()
        nextWordShows(main, "n. 狗")
        answer(main, "dgo")                         // a wrong spelling is not known
        for (meaning in listOf("v. 去；走", "adj. 快乐的", "v. 跑", "v. 教")) {
            nextWordShows(main, meaning)
            main.findViewById<View>(R.id.btn_not_know).performClick()
        }

        Ui.waitFor { page(main) is AbcFragment }
        // Of the eight words, apple and book were known; the toast gives these counts, and a done
        // flag is saved in the setting preferences.
        Ui.waitFor { ShadowToast.getTextOfLatestToast() == "测词完成：共 8 个单词，认识 2 个，不认识 6 个" }
        assertTrue(main.getSharedPreferences("setting", 0).getBoolean("test_exclude_done_1", false))
        val userId = main.getSharedPreferences("Login", 0).getInt("userId", -1)
        // Sorted because the test does not rely on the order in which the query returns rows.
        assertEquals(listOf(1, 2), WordDatabase.getInstance(main).testExcludeDao.getPassedWordIds(userId, 1, 1).sorted())

        Ui.waitFor { main.findViewById<View>(R.id.abcButtonGo)?.isEnabled == true }
        main.findViewById<View>(R.id.abcButtonGo).performClick()
        // Learning skips the two known words and starts at cat.
        Ui.waitFor { page(main) is wordFragment && text(main, R.id.tv_word) == "cat" }
        main.getSharedPreferences("setting", 0).edit().clear().commit()
    }

    @Test
    fun aCollocationBookIsTestedTooAndTheKnownCollocationIsNotLearnt() {
        val main = signedInMain(server)
        Ui.waitFor { text(main, R.id.tv_book_selector).startsWith("小学英语词汇") }
        main.findViewById<View>(R.id.tv_book_selector).performClick()
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<android.widget.LinearLayout>(R.id.dlg_book_picker_list)
            .getChildAt(2).performClick() // 高频固定搭配
        // Go is tapped only once the collocation book is selected and the button is ready.
        Ui.waitFor { text(main, R.id.tv_book_selector).startsWith("高频固定搭配") && main.findViewById<View>(R.id.abcButtonGo).isEnabled }
        main.findViewById<View>(R.id.sw_test_exclude).performClick()
        main.findViewById<View>(R.id.abcButtonGo).performClick()

        // Each collocation is asked as a sentence with a blank for the missing word.
        Ui.waitFor { page(main) is TestExcludeCollocationFragment && text(main, R.id.tv_tag) == "I ____ forward to your reply." }
        answer(main, "look")                         // known
        Ui.waitFor { text(main, R.id.tv_tag) == "She is ____ at drawing." }
        answer(main, "")                             // an empty answer is not known
        repeat(3) { i ->
            Ui.waitFor { text(main, R.id.tv_describe) == listOf("请照顾好我的猫。", "永远不要放弃你的梦想。", "房子前面有一棵树。")[i] }
            main.findViewById<View>(R.id.btn_not_know).performClick()
        }
        Ui.waitFor { page(main) is AbcFragment }
        Ui.waitFor { ShadowToast.getTextOfLatestToast() == "测词完成：共 5 个搭配，认识 1 个，不认识 4 个" }

        Ui.waitFor { main.findViewById<View>(R.id.abcButtonGo)?.isEnabled == true }
        main.findViewById<View>(R.id.abcButtonGo).performClick()
        // The first collocation that was not known is the one from the second prompt, so learning
        // opens on be good at.
        Ui.waitFor { page(main) is CollocationLearnFragment && text(main, R.id.tv_col_learn_phrase) == "be good at" }
        // Clears the setting preferences that the switch changed.
        main.getSharedPreferences("setting", 0).edit().clear().commit()
    }
}
