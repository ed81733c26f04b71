/*
 * Checks the word learning page reached from Go: the fields filled from server data, the accent
 * switch, switching books, the don't-learn entry and the feedback dialog. The page's menu is
 * driven by calling its item handler directly and then tapping an entry in the popup it opens.
 * Effects are checked on screen, in the Room tables for the signed-in user, and in the feedback
 * the test server received.
 */
package com.example.abcgrammar.activity

import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.example.abcgrammar.AppTest
import com.example.abcgrammar.Ui
import com.example.abcgrammar.activity.db.WordDatabase
import com.example.abcgrammar.signedInMain
import com.tiantianbdc.word.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog

class WordLearnTest : AppTest() {
    /** Opens the word page's menu popup and taps one of its entries. */
    private fun menuEntry(main: MainActivity, page: wordFragment, id: Int) {
        // Selecting this item opens a popup instead of acting at once; the entry with the given id
        // is then tapped in the latest popup window.
        page.onOptionsItemSelected(RoboMenuItem(R.id.m_del))
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        popup.contentView.findViewById<View>(id).performClick()
    }

    @Test
    fun goShowsTheBooksFirstNewWordWithItsServerDataAndTheAccentSwitch() {
        val main = signedInMain(server)
        startLearning(main)
        assertEquals("apple", text(main, R.id.tv_word))
        assertEquals("n. 苹果", text(main, R.id.tv_translate))
        // The phonetic field starts with one accent, and the switch below replaces it with the
        // other.
        assertEquals("/ˈæpəl/", text(main, R.id.tv_PT))
        assertEquals("I eat an apple every day.", text(main, R.id.tv_example_english1))
        assertEquals("我每天吃一个苹果。", text(main, R.id.tv_example_chinese1))
        // The title counts the words left in today's queue.
        Ui.waitFor { main.supportActionBar!!.title == "剩余 8 词" }

        main.findViewById<View>(R.id.switch_phonetic).performClick()
        assertEquals("/ˈæpl/", text(main, R.id.tv_PT))

        main.findViewById<View>(R.id.ll_comment_entry).performClick()
        Ui.waitFor { page(main) is CommentFragment }
    }

    @Test
    fun anotherBookStartsAtItsFirstWordAlsoWhenTheFirstBookCachedItsSharedWords() {
        val main = signedInMain(server)
        startLearning(main) // 小学英语词汇 caches go, happy, run and teach, which 初中英语词汇 has too
        main.onSupportNavigateUp()
        Ui.waitFor { page(main) is AbcFragment }
        main.findViewById<View>(R.id.tv_book_selector).performClick()
        ShadowDialog.getLatestDialog().findViewById<android.widget.LinearLayout>(R.id.dlg_book_picker_list).getChildAt(1).performClick()
        Ui.waitFor { text(main, R.id.tv_book_selector).startsWith("初中英语词汇") }
        startLearning(main)
        // The second book starts at its own first word, go, with a full count, even though go was
        // already cached for the first book.
        assertEquals("go", text(main, R.id.tv_word))
        Ui.waitFor { main.supportActionBar!!.title == "剩余 8 词" }
    }

    @Test
    fun dontLearnMarksTheWordSkippedAndShowsTheNextOneWithItsDerivativesAndMarkup() {
        val main = signedInMain(server)
        val page = startLearning(main)
        menuEntry(main, page, R.id.menu_item_del)
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        // Confirming don't-learn stores skip status 1 for apple, removes it from the cached queue
        // and moves on to book.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        Ui.waitFor { text(main, R.id.tv_word) == "book" }
        val userId = main.getSharedPreferences("Login", 0).getInt("userId", -1)
        val dao = WordDatabase.getInstance(main).wordUserStatDao
        Ui.waitFor { dao.getAllByUserAndWord(userId, 1).firstOrNull()?.skipStatus == 1 }
        assertEquals(listOf("book"), WordDatabase.getInstance(main).wordDao.CacheWord_getAll().take(1).map { it.word })
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.ll_derivative_card).visibility)
        val derivative = main.findViewById<android.view.ViewGroup>(R.id.ll_derivative_list).getChildAt(0) as android.view.ViewGroup
        assertEquals("booking", (derivative.getChildAt(0) as TextView).text.toString())
        // In each derivative row the word sits at child 0 and the meaning at child 2, joined to
        // its label by an ideographic space.
        assertEquals("n. 预订\u3000（派生）", (derivative.getChildAt(2) as TextView).text.toString())
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.tv_example_legend).visibility)
        // book carries frequency markup and an example legend, and both are shown.
        assertEquals("超高频词", text(main, R.id.tv_freq_badge))
        main.findViewById<View>(R.id.tv_word).performClick() // a double tap shows the memory tip
        main.findViewById<View>(R.id.tv_word).performClick()
        assertEquals("两个 o 像一本打开的书",
            (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.toString())
    }

    @Test
    fun feedbackReachesTheServerWithTheWordAndChosenTypeAndAnEmptyTextIsSentToo() {
        val main = signedInMain(server)
        val page = startLearning(main)
        menuEntry(main, page, R.id.menu_item_feedback)
        var dialog = ShadowDialog.getLatestDialog()
        assertEquals("反馈单词：apple", dialog.findViewById<TextView>(R.id.tv_feedback_word).text.toString())
        // Feedback type 2 is chosen and text is typed; on submit, a toast confirms and the
        // server's last record holds every field as a string.
        dialog.findViewById<View>(R.id.chip_type_2).performClick()
        dialog.findViewById<EditText>(R.id.et_feedback_content).setText("音标不对")
        dialog.findViewById<View>(R.id.btn_feedback_submit).performClick()
        assertEquals("感谢反馈，我们会尽快处理", Ui.waitForToast())
        val sent = server.feedback().last()
        assertEquals(listOf("1", "apple", "1", "2", "音标不对"),
            listOf(sent["wordId"], sent["word"], sent["bookid"], sent["type"], sent["content"]))

        menuEntry(main, page, R.id.menu_item_feedback)
        dialog = ShadowDialog.getLatestDialog()
        // Submitting again with nothing chosen and no text still sends, with type 4 and empty
        // content, and closes the dialog.
        dialog.findViewById<View>(R.id.btn_feedback_submit).performClick()
        // The server records feedback asynchronously, so the test waits for a second entry before
        // reading it.
        Ui.waitFor { server.feedback().size >= 2 && server.feedback().last()["content"] == "" }
        assertEquals("4", server.feedback().last()["type"])
        assertTrue(!dialog.isShowing)
    }
}
