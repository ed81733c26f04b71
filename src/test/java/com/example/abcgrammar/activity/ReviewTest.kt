/*
 * Checks the review step that follows learning a word: a spelling question, then a sentence or
 * derivative question, and how each answer changes the stored per-user word statistics. The
 * helpers drive the page through its input box and check button. They read statistics straight
 * from the Room database by the signed-in user's id, so assertions see what the page wrote. Each
 * test starts learning on the default book, whose queue begins apple, book, cat, and reviews the
 * word on show.
 */
package com.example.abcgrammar.activity

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.example.abcgrammar.AppTest
import com.example.abcgrammar.Ui
import com.example.abcgrammar.activity.db.WordDatabase
import com.example.abcgrammar.activity.db.WordUserStat
import com.example.abcgrammar.signedInMain
import com.tiantianbdc.word.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class ReviewTest : AppTest() {
    /** Learns the word on show and goes on to its review page. */
    private fun review(main: MainActivity) {
        main.findViewById<View>(R.id.BT_fragment_word_next).performClick()
        // A non-empty tag shows that the review page has filled in its first question.
        Ui.waitFor { page(main) is ReviewFragment && text(main, R.id.tv_review_tag).isNotEmpty() }
    }

    private fun answer(main: MainActivity, input: String) {
        main.findViewById<EditText>(R.id.et_review_input).setText(input)
        main.findViewById<View>(R.id.btn_review_check).performClick()
    }

    /**
     * Reads the userId saved at login, or -1 if there is none, and returns that user's first stat
     * row for the word, or null before any answer is saved.
     */
    private fun stat(main: MainActivity, wordId: Int): WordUserStat? {
        val userId = main.getSharedPreferences("Login", 0).getInt("userId", -1)
        return WordDatabase.getInstance(main).wordUserStatDao.getAllByUserAndWord(userId, wordId).firstOrNull()
    }

    /**
     * Waits until the learn page shows the given word; used after an answer to see where the
     * review sent the user.
     */
    private fun learnPageShows(main: MainActivity, word: String) =
        Ui.waitFor { page(main) is wordFragment && main.findViewById<android.widget.TextView>(R.id.tv_word)?.text?.toString() == word }

    @Test
    fun rightSpellingAndSentenceRaiseTheLevelAndTheDueWordComesBackFromGoWithItsSentence() {
        val main = signedInMain(server)
        startLearning(main)
        review(main)
        assertEquals("n. 苹果", text(main, R.id.tv_review_meaning))
        // Surrounding spaces and a capital letter are still accepted as the right spelling, and
        // the sentence question follows.
        answer(main, " Apple ")
        assertTrue(text(main, R.id.tv_review_tag).endsWith("我每天吃一个苹果。"))
        answer(main, "I eat an apple every day.")
        learnPageShows(main, "book")
        // Waits for the saved success count before reading the row, so the assertions see the
        // finished write.
        Ui.waitFor { stat(main, 1)?.successTimes == 1 }
        val learned = stat(main, 1)!!
        assertEquals(listOf(1, 1, 0, 1), listOf(learned.memoryLevel, learned.lastIsCorrect, learned.errorTimes, learned.sentenceStatus))
        // Both times are year-first text, so comparing the strings orders them in time: the next
        // review lies after the last answer.
        assertTrue(learned.nextReviewTime!! > learned.lastDictTime!!)
        review(main)
        answer(main, "book")
        // For book, a right spelling leads to its derivative question instead of a sentence.
        assertEquals("请输入派生词：n. 预订（派生）", text(main, R.id.tv_review_tag))

        learned.nextReviewTime = "2000-01-01 00:00:00" // time passes
        // Saving the row with a past review time makes apple due, so the home page counts 1 word
        // to review beside 7 new ones.
        WordDatabase.getInstance(main).wordUserStatDao.WordUserStat_updateStats(learned)
        main.onSupportNavigateUp()
        Ui.waitFor { page(main) is AbcFragment }
        val subtitle = main.supportActionBar!!.customView.findViewById<android.widget.TextView>(R.id.action_bar_subtitle)
        Ui.waitFor { subtitle.text.toString() == "当前需复习 1，新词 7" }
        Ui.waitFor { main.findViewById<View>(R.id.abcButtonGo)?.isEnabled == true }
        // Go starts with the due review, which shows the sentence written earlier.
        main.findViewById<View>(R.id.abcButtonGo).performClick()
        Ui.waitFor { page(main) is ReviewFragment && text(main, R.id.tv_review_meaning) == "n. 苹果" }
        Ui.waitFor { text(main, R.id.tv_sentence_list) == "I eat an apple every day." }
    }

    @Test
    fun aWrongOrEmptyAnswerLowersTheWordAndShowsItAgainOnceWithTheWrongAnswer() {
        val main = signedInMain(server)
        startLearning(main)
        review(main)
        // An empty answer counts as wrong: error count 1, level 0 and the last answer marked
        // wrong. The learn page shows apple again without the wrong-answer card, since there is no
        // input to show.
        answer(main, "")
        learnPageShows(main, "apple")
        Ui.waitFor { stat(main, 1)?.errorTimes == 1 }
        assertEquals(listOf(0, 0), listOf(stat(main, 1)!!.memoryLevel, stat(main, 1)!!.lastIsCorrect))
        assertEquals(View.GONE, main.findViewById<View>(R.id.ll_wrong_answer_card).visibility)

        main.findViewById<View>(R.id.BT_fragment_word_next).performClick() // relearnt once, then out of today's queue
        learnPageShows(main, "book")
        review(main)
        // A misspelling sends book back to its learn page, with the card showing the typed text
        // and the correct spelling.
        answer(main, "bok")
        learnPageShows(main, "book")
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.ll_wrong_answer_card).visibility)
        assertTrue(text(main, R.id.tv_wrong_input).endsWith("bok"))
        assertTrue(text(main, R.id.tv_wrong_correct).startsWith("正确：book"))
    }

    @Test
    fun masteredTakesTheWordOutOfReview() {
        val main = signedInMain(server)
        startLearning(main)
        review(main)
        // Mastering asks for confirmation; the positive button stores skip status 3 and removes
        // the word from the cached queue.
        main.findViewById<View>(R.id.btn_review_mastered).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        learnPageShows(main, "book")
        Ui.waitFor { stat(main, 1)?.skipStatus == 3 }
        assertFalse(WordDatabase.getInstance(main).wordDao.CacheWord_getAll().any { it.wordId == 1 })
    }

    @Test
    fun turningTheVerbFormPracticeOffTurnsOffTheLaterOnesFromTheNextWord() {
        val main = signedInMain(server)
        startLearning(main)
        review(main)
        // Turning verb forms off also unchecks the derivative and sentence switches and saves the
        // sentence setting as false.
        main.findViewById<View>(R.id.sw_review_verb).performClick()
        assertEquals(listOf(false, false, false), listOf(R.id.sw_review_verb, R.id.sw_review_deriv, R.id.sw_review_sentence)
            .map { main.findViewById<androidx.appcompat.widget.SwitchCompat>(it).isChecked })
        assertFalse(main.getSharedPreferences("setting", 0).getBoolean("review_sentence_enabled", true))
        // The word under review still gets its sentence question, because the change applies from
        // the next word.
        answer(main, "apple")
        assertTrue(text(main, R.id.tv_review_tag).startsWith("请照中文写出英文例句")) // as the toast says
        answer(main, "I eat an apple every day.")
        learnPageShows(main, "book")
        review(main)
        answer(main, "book") // its derivative is not asked
        learnPageShows(main, "cat")
        // book, right on spelling alone with no derivative asked, reaches level 1.
        Ui.waitFor { stat(main, 2)?.memoryLevel == 1 }
        // Clears the setting preferences that the switches changed.
        main.getSharedPreferences("setting", 0).edit().clear().commit()
    }
}
