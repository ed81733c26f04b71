/*
 * Drives one collocation book from the home tab through learning, quizzing and scoring, and checks
 * both the screens and the per-user stats kept in the local WordDatabase. answer() is the quiz
 * step used for both phrases: it fills the single blank and waits for the verdict. After the two
 * phrases the test opens the quizzed phrase's comments and comes back. It then returns home and
 * moves the correct phrase's next review time into the past, so that Go reopens it as a due quiz
 * and not as a new phrase to learn.
 */
package com.example.abcgrammar.activity

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import com.example.abcgrammar.AppTest
import com.example.abcgrammar.Ui
import com.example.abcgrammar.activity.db.WordDatabase
import com.example.abcgrammar.signedInMain
import com.tiantianbdc.word.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class CollocationTest : AppTest() {
    /**
     * Waits for the quiz page with exactly one input row before getChildAt(0) is cast to EditText,
     * so a quiz with no blanks or several blanks times out here rather than typing into the wrong
     * field. After confirming, the visible result text marks that the answer has been checked.
     */
    private fun answer(main: MainActivity, word: String) {
        Ui.waitFor { page(main) is CollocationQuizFragment && main.findViewById<LinearLayout>(R.id.ll_col_quiz_inputs)?.childCount == 1 }
        (main.findViewById<LinearLayout>(R.id.ll_col_quiz_inputs).getChildAt(0) as EditText).setText(word)
        main.findViewById<View>(R.id.btn_col_quiz_confirm).performClick()
        Ui.waitFor { main.findViewById<View>(R.id.tv_col_quiz_result).visibility == View.VISIBLE }
    }

    @Test
    fun aCollocationBookIsLearntAndQuizzedAndScoredAndADueOneComesBackOnGo() {
        val main = signedInMain(server)
        Ui.waitFor { text(main, R.id.tv_book_selector).startsWith("小学英语词汇") }
        main.findViewById<View>(R.id.tv_book_selector).performClick()
        // Rows of the book picker dialog are matched by position in its list, so reordering the
        // books changes which book the click selects.
        val rows = ShadowDialog.getLatestDialog().findViewById<LinearLayout>(R.id.dlg_book_picker_list)
        rows.getChildAt(2).performClick() // 高频固定搭配, book 20
        // Waits for both the new book label and an enabled Go button, so the click comes only
        // after the home tab has switched to this book.
        Ui.waitFor { text(main, R.id.tv_book_selector).startsWith("高频固定搭配") && main.findViewById<View>(R.id.abcButtonGo).isEnabled }
        main.findViewById<View>(R.id.abcButtonGo).performClick()

        Ui.waitFor { page(main) is CollocationLearnFragment && text(main, R.id.tv_col_learn_phrase) == "look forward to" }
        assertEquals("期待", text(main, R.id.tv_col_learn_explanation))
        main.findViewById<View>(R.id.btn_col_learn_quiz).performClick()
        // The answer "Look" is scored as correct for "look forward to", so the check does not
        // depend on letter case.
        answer(main, "Look")
        assertEquals("回答正确！记忆等级 1 / 10", text(main, R.id.tv_col_quiz_result))
        // Once the verdict shows, the same confirm button moves on to the next phrase's learn
        // page.
        main.findViewById<View>(R.id.btn_col_quiz_confirm).performClick()

        Ui.waitFor { page(main) is CollocationLearnFragment && text(main, R.id.tv_col_learn_phrase) == "be good at" }
        main.findViewById<View>(R.id.btn_col_learn_quiz).performClick()
        // A wrong word gets a verdict that names both the missing word and the whole phrase.
        answer(main, "bad")
        assertTrue(text(main, R.id.tv_col_quiz_result).startsWith("回答错误，本句正确答案：good（搭配原型：be good at）"))

        // If no user id is stored, -1 is used, the stats lookups below find nothing and the !!
        // fails.
        val userId = main.getSharedPreferences("Login", 0).getInt("userId", -1)
        val dao = WordDatabase.getInstance(main).getCollocationDao()
        val right = dao.collocationStat_getByUserAndItem(userId, 1, 20)!!
        val wrong = dao.collocationStat_getByUserAndItem(userId, 2, 20)!!
        // A correct first answer lifts the memory level from 0 to 1 and counts one success, while
        // a wrong one leaves the level at 0 and counts one error.
        assertEquals(listOf(1, 1, 0), listOf(right.memoryLevel, right.successTimes, right.errorTimes))
        assertEquals(listOf(0, 0, 1), listOf(wrong.memoryLevel, wrong.successTimes, wrong.errorTimes))

        main.findViewById<View>(R.id.ll_col_quiz_comment).performClick() // the collocation's comments
        Ui.waitFor { page(main) is CommentFragment }
        // The comment page is opened for the quizzed phrase, whose id 2 matches the second stats
        // row.
        assertEquals(2, page(main)!!.requireArguments().getInt("targetId"))
        main.onBackPressed()
        Ui.waitFor { page(main) is CollocationQuizFragment && main.findViewById<View>(R.id.tv_col_quiz_result)?.visibility == View.VISIBLE }
        assertEquals("继续 →", text(main, R.id.btn_col_quiz_confirm)) // answered, not asked again
        // Navigating up leaves the quiz and returns to the home tab, which recounts what is due
        // and what is new.
        main.onSupportNavigateUp()
        Ui.waitFor { page(main) is AbcFragment }
        val subtitle = main.supportActionBar!!.customView.findViewById<android.widget.TextView>(R.id.action_bar_subtitle)
        Ui.waitFor { subtitle.text.toString() == "当前需复习 0，新词 3" } // 5 in the book, 2 learnt

        right.nextReviewTime = "2000-01-01 00:00:00" // time passes
        // Writing the stat back with a review time in the past makes phrase 1 due, and the home
        // tab must pick this up before Go is enabled again.
        dao.collocationStat_update(right)
        Ui.waitFor { main.findViewById<View>(R.id.abcButtonGo).isEnabled }
        main.findViewById<View>(R.id.abcButtonGo).performClick()
        // The due phrase comes back straight as a quiz showing its Chinese sentence, with no learn
        // page first.
        Ui.waitFor { page(main) is CollocationQuizFragment && text(main, R.id.tv_col_quiz_cn) == "我期待你的回复。" }
    }
}
