/*
 * Drives the phonetic-symbol course end to end from a signed-in main activity. The book picker's
 * last row opens a 48-symbol learn page, which the test steps through, plays, leaves for comments
 * and returns to; the page's last step starts a quiz. The quiz is answered from the server's own
 * symbol list, so the final score is known in advance. Playback is observed through Robolectric's
 * shadow media players, which are hooked before the play button is tapped.
 */
package com.example.abcgrammar.activity

import android.content.DialogInterface
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import com.example.abcgrammar.AppTest
import com.example.abcgrammar.Ui
import com.example.abcgrammar.signedInMain
import com.tiantianbdc.word.R
import kotlinx.coroutines.runBlocking
import com.example.abcgrammar.activity.network.RetrofitClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer

class PhoneticTest : AppTest() {
    @Test
    fun theBookPickersLastRowOpensTheSymbolsWhichPageAndPlayThenTheQuizScoresTheAnswers() {
        val main = signedInMain(server)
        Ui.waitFor { text(main, R.id.tv_book_selector).startsWith("小学英语词汇") }
        main.findViewById<View>(R.id.tv_book_selector).performClick()
        val picker = ShadowDialog.getLatestDialog()
        val rows = picker.findViewById<LinearLayout>(R.id.dlg_book_picker_list)
        // The picker lists books as child rows, and its last row is the phonetic course; tapping
        // it leaves the book page.
        rows.getChildAt(rows.childCount - 1).performClick()

        Ui.waitFor { page(main) is PhoneticLearnFragment && text(main, R.id.tv_learn_progress) == "1/48" }
        assertEquals(listOf("/iː/", "see"), listOf(text(main, R.id.detail_symbol), text(main, R.id.detail_example)))
        // The KK button swaps the symbol on show for its KK form and leaves the example word as it
        // is.
        main.findViewById<View>(R.id.detail_btn_kk).performClick()
        assertEquals("/i/", text(main, R.id.detail_symbol))
        main.findViewById<View>(R.id.btn_learn_next).performClick()
        assertEquals("/ɪ/", text(main, R.id.detail_symbol)) // each symbol opens in DJ
        val players = ArrayList<ShadowMediaPlayer>()
        // Each data source gets a 500 ms duration and no preparing delay, and each created player
        // is collected, so the wait below can see the newest player reach STARTED.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(500, 0) }
        ShadowMediaPlayer.setCreateListener { _, shadow -> players.add(shadow) }
        main.findViewById<View>(R.id.detail_btn_play).performClick()
        Ui.waitFor { players.lastOrNull()?.state == ShadowMediaPlayer.State.STARTED }
        main.findViewById<View>(R.id.ll_phonetic_learn_comment).performClick()
        Ui.waitFor { page(main) is CommentFragment }
        main.onBackPressed() // back on the symbol it was on
        Ui.waitFor { page(main) is PhoneticLearnFragment && main.findViewById<View>(R.id.tv_learn_progress) != null }
        // Coming back keeps the position: the second symbol, reached by Next before playing, is
        // still the one shown.
        Ui.waitFor { text(main, R.id.tv_learn_progress) == "2/48" }
        main.findViewById<View>(R.id.btn_learn_prev).performClick()
        assertEquals("1/48", text(main, R.id.tv_learn_progress))
        // Starting from 1/48, 47 taps reach the last symbol, where the Next button changes its
        // label to the quiz prompt instead of moving on.
        repeat(47) { main.findViewById<View>(R.id.btn_learn_next).performClick() }
        assertEquals("学完了，开始测验", text(main, R.id.btn_learn_next))
        main.findViewById<View>(R.id.btn_learn_next).performClick()

        // Maps each example word to its DJ symbol in slashes, the same text the option buttons
        // carry; each question shows a word, so the right option is the button equal to this
        // value.
        val symbolOf = runBlocking { RetrofitClient.apiService.getPhoneticList() }.data!!.associate { it.exampleWord to "/${it.symbolDj}/" }
        Ui.waitFor { page(main) is PhoneticQuizFragment && text(main, R.id.tv_quiz_progress) == "1/48  得分 0" }
        val options = listOf(R.id.btn_option_1, R.id.btn_option_2, R.id.btn_option_3, R.id.btn_option_4).map { main.findViewById<Button>(it) }
        for (question in 1..48) {
            // Picks the first option whose match with the right answer equals question > 2, which
            // gives 46 of 48. first throws if no option fits, so each question needs the right
            // symbol and at least one other symbol among its four buttons.
            val right = symbolOf[text(main, R.id.tv_quiz_word)]
            // the first two answers are wrong, the others right
            options.first { (it.text.toString() == right) == (question > 2) }.performClick()
        }
        // After the 48th answer the latest dialog is the result; its positive button returns to
        // the learn page.
        val result = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("得分 46/48", text(main, R.id.tv_quiz_progress))
        result.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Ui.waitFor { page(main) is PhoneticLearnFragment }
    }
}
