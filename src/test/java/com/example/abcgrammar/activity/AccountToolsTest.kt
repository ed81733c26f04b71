/*
 * Exercises the account tab's tools on a freshly registered, logged-in MainActivity: avatar
 * upload, ranking, word search with the word card and its audio, sharing a study card, exporting
 * sentences as a workbook, deleting the account, uploading and restoring study records, and
 * renaming. accountTab registers a new account on the shared stub server, opens MainActivity and
 * switches to the tab; each test then clicks through the real views. Results are checked in the
 * views, the toasts, the share intents and files in the cache, the local WordDatabase and direct
 * API calls whose answers show what the server kept.
 */
package com.example.abcgrammar.activity

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.example.abcgrammar.AppTest
import com.example.abcgrammar.Ui
import com.example.abcgrammar.signedInMain
import com.example.abcgrammar.activity.db.SentenceRecord
import com.example.abcgrammar.activity.db.WordDatabase
import com.tiantianbdc.word.R
import java.util.zip.ZipFile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource

class AccountToolsTest : AppTest() {
    /**
     * A nanoTime suffix gives every call its own account, since the stub server lives for the
     * whole test run and already holds accounts made by earlier tests.
     */
    private fun accountTab(account: String = "tools${System.nanoTime()}@mail.example"): MainActivity {
        val main = signedInMain(server, account)
        main.findViewById<View>(R.id.accountMotionLayout).performClick()
        // The tab's views are added after the click, so the test waits until its ranking button
        // exists before touching any of them.
        Ui.waitFor { main.findViewById<View>(R.id.BT_myRank) != null }
        return main
    }

    @Test
    fun aPickedAvatarIsUploadedAndComesBackAfterLoggingInAgain() {
        val account = "avatar${System.nanoTime()}@mail.example"
        val main = accountTab(account)
        // A 64x64 solid blue PNG in the cache stands in for the image the user picks.
        val picture = java.io.File(main.cacheDir, "me.png")
        picture.outputStream().use {
            android.graphics.Bitmap.createBitmap(64, 64, android.graphics.Bitmap.Config.ARGB_8888)
                .apply { eraseColor(android.graphics.Color.BLUE) }.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it)
        }
        main.findViewById<View>(R.id.fl_avatar).performClick()
        // The avatar click starts a picker for a result; feeding back RESULT_OK with the file's
        // URI plays the part of the picker.
        val pick = org.robolectric.Shadows.shadowOf(main).nextStartedActivityForResult
        org.robolectric.Shadows.shadowOf(main).receiveResult(pick.intent, android.app.Activity.RESULT_OK,
            Intent().setData(android.net.Uri.fromFile(picture)))
        Ui.waitFor { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == "头像已更新" }
        val login = main.getSharedPreferences("Login", 0)
        val url = login.getString("avatar", "")!!
        // The saved avatar URL must point at the stub server's file store, which shows the image
        // was uploaded rather than only kept locally.
        assertTrue(url, url.startsWith(server.baseUrl() + "files/avatar_"))

        // Clearing the preferences drops the saved avatar; logging in again with the signUp
        // default password must bring the same URL back from the server.
        login.edit().clear().commit()
        assertTrue(kotlinx.coroutines.runBlocking {
            com.example.abcgrammar.application.LoginManager.ensureLogin(main, account, com.example.abcgrammar.clientHash("pass1234"))
        })
        assertEquals(url, login.getString("avatar", ""))
    }

    @Test
    fun rankingListsTheUsersWithMyOwnRank() {
        val main = accountTab()
        main.findViewById<View>(R.id.BT_myRank).performClick()
        // Elvis binds tighter than the comparison, so a missing list or adapter counts as zero
        // rows and the wait goes on.
        Ui.waitFor { main.findViewById<RecyclerView>(R.id.rank_recycler)?.adapter?.itemCount ?: 0 > 0 }
        Ui.waitFor { main.findViewById<TextView>(R.id.me_rank_text).text.isNotEmpty() }
    }

    @Test
    fun wordSearchShowsAnEmptyStateForNoMatchAndARowOpensTheWordCardWhichPlaysTheWord() {
        val main = accountTab()
        main.findViewById<View>(R.id.BT_word_search).performClick()
        Ui.waitFor { main.findViewById<View>(R.id.et_search) != null }
        main.findViewById<EditText>(R.id.et_search).setText("zzzz")
        // A query matching no word must show the empty-state view.
        Ui.waitFor { main.findViewById<View>(R.id.ll_search_empty).visibility == View.VISIBLE }
        main.findViewById<EditText>(R.id.et_search).setText("happ")
        val rows = main.findViewById<RecyclerView>(R.id.rv_search)
        // Waits both for exactly one matching row and for the row to be laid out, because a click
        // needs a child view.
        Ui.waitFor { rows.adapter?.itemCount == 1 && rows.getChildAt(0) != null }
        rows.getChildAt(0).performClick()

        Ui.waitFor { page(main) is WordCardViewFragment && text(main, R.id.tv_word) == "happy" }
        assertEquals("adj. 快乐的", text(main, R.id.tv_translate))
        // The word card must list the server's two derivatives of this word, one view each.
        assertEquals(2, main.findViewById<android.view.ViewGroup>(R.id.ll_derivative_list).childCount)
        val players = ArrayList<ShadowMediaPlayer>()
        // Every data source gets 500 ms of media with no preparation delay, so the shadow players
        // can start.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(500, 0) }
        // Players are collected in creation order: index 0 is the word's own clip and index 1 the
        // derivative's.
        ShadowMediaPlayer.setCreateListener { _, shadow -> players.add(shadow) }
        main.findViewById<View>(R.id.play).performClick()
        Ui.waitFor { players.singleOrNull()?.state == ShadowMediaPlayer.State.STARTED }
        // The word's clip is streamed from the server's audio endpoint by word id and accent type.
        assertEquals(DataSource.toDataSource(server.baseUrl() + "audio/phonetic?wordId=6&type=us"), players.single().dataSource)
        // a derivative's clip that fails tells so in a toast
        val speakers = ArrayList<View>()
        // The derivative speakers have no id, so they are found by content description.
        main.findViewById<android.view.ViewGroup>(R.id.ll_derivative_list).findViewsWithText(speakers, "播放派生词发音", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        speakers.first().performClick()
        Ui.waitFor { players.size == 2 && players[1].state == ShadowMediaPlayer.State.STARTED }
        // Reports a playback error on the derivative's player; the app must answer with a toast
        // naming the word that has no audio.
        players[1].invokeErrorListener(1, 0)
        assertTrue(ShadowToast.getTextOfLatestToast().matches(Regex("暂无「.+」的发音")))
    }

    @Test
    fun aStudyCardIsDrawnAsAPngAndOfferedWithTheStudyTimeShown() {
        val main = accountTab()
        // The field shows a placeholder until the study time loads; the share is made only after a
        // real value is there.
        Ui.waitFor { text(main, R.id.tv_useTime) != "--" && text(main, R.id.tv_useTime).isNotEmpty() }
        main.findViewById<View>(R.id.BT_share).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The started activity is a chooser; the send intent it offers sits in EXTRA_INTENT.
        val send = Ui.waitForStartedActivity().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("image/png", send.type)
        // single fails unless exactly one PNG exists anywhere under the cache, so the card is the
        // only image drawn there.
        val card = main.cacheDir.walkTopDown().single { it.name.endsWith(".png") }
        // The first four bytes must be the PNG signature, so the file is a real PNG and not only
        // named like one.
        assertTrue(card.readBytes().take(4) == listOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte()))
    }

    @Test
    fun sentencesAreExportedAsAWorkbookAndOffered() {
        val main = accountTab()
        // The local records are kept per user id, so the inserted sentence uses the id saved at
        // login; -1 appears only if none was saved.
        val userId = main.getSharedPreferences("Login", 0).getInt("userId", -1)
        WordDatabase.getInstance(main).sentenceRecordDao.insert(SentenceRecord(userId = userId, wordId = 5, word = "go",
            cnExample = "我们去学校。", enExample = "We go to school.", userText = "I go home.", createdAt = "2026-12-01 10:00:00"))
        main.findViewById<View>(R.id.BT_export_sentence).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val chooser = Ui.waitForStartedActivity()
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", send.type)
        // The workbook must be the only .xlsx in the cache's share folder.
        val file = main.cacheDir.resolve("share").listFiles()!!.single { it.name.endsWith(".xlsx") }
        // An xlsx file is a zip package; the typed sentence must be in the first sheet, and the
        // styles and content-types parts must be present.
        ZipFile(file).use { zip ->
            val sheet = zip.getInputStream(zip.getEntry("xl/worksheets/sheet1.xml")).readBytes().toString(Charsets.UTF_8)
            assertTrue(sheet.contains("I go home."))
            assertTrue(zip.getEntry("xl/styles.xml") != null && zip.getEntry("[Content_Types].xml") != null)
        }
    }

    @Test
    fun deletingTheAccountWithTheMailedCodeEndsItOnTheServer() {
        val account = "leaving${System.nanoTime()}@mail.example"
        val main = accountTab(account)
        main.findViewById<View>(R.id.BT_deleteAccount).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The code dialog appears after the first confirm, so the wait looks for its send-code
        // button among the latest dialog's views.
        Ui.waitFor { ShadowDialog.getLatestDialog().window!!.decorView.findViewsWithType<android.widget.Button>().any { it.text == "发送验证码" } }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.window!!.decorView.findViewsWithType<android.widget.Button>().first { it.text == "发送验证码" }.performClick()
        // The server keys this code under the account-deletion purpose, separate from registration
        // codes.
        Ui.waitFor { server.lastOtp("deleteAccount", account) != null }
        dialog.window!!.decorView.findViewsWithType<EditText>().first().setText(server.lastOtp("deleteAccount", account))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // After deletion the app must send the user to the login page.
        assertEquals(LoginActivity::class.java.name, Ui.waitForStartedActivity().component!!.className)
        // A login with the old credentials must now fail on the server itself, not only in the
        // app.
        assertEquals("fail", kotlinx.coroutines.runBlocking {
            com.example.abcgrammar.activity.network.RetrofitClient.getApiService().login(account, com.example.abcgrammar.clientHash("pass1234")).status
        })
    }

    @Test
    fun studyRecordsUploadOnceInTheCooldownAndComeBackFromTheServer() {
        val main = accountTab()
        val userId = main.getSharedPreferences("Login", 0).getInt("userId", -1)
        val stats = WordDatabase.getInstance(main).wordUserStatDao
        // One local word statistic with memory level 2 is the record to upload and later restore.
        stats.WordUserStat_insertStats(com.example.abcgrammar.activity.db.WordUserStat(userId = userId, wordId = 3, bookId = 1,
            word = "cat", totalDictTimes = 2, successTimes = 1, memoryLevel = 2, lastDictTime = "2026-12-01 10:00:00"))

        main.findViewById<View>(R.id.BT_uploadProgress).performClick()
        // The success toast mentions the collocation count, so waiting for that word shows the
        // upload has finished.
        Ui.waitFor { org.robolectric.shadows.ShadowToast.getTextOfLatestToast()?.contains("固定搭配") == true }
        main.findViewById<View>(R.id.BT_uploadProgress).performClick()
        // A second click right away is refused synchronously by the 30-minute cooldown without
        // another upload.
        assertEquals("上传冷却中，请 30 分钟后重试", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())

        // Deleting the local rows means any restored row can only come from the server.
        stats.WordUserStat_deleteByUserId(userId)
        main.findViewById<View>(R.id.BT_restoreProgress).performClick()
        Ui.waitFor { org.robolectric.shadows.ShadowToast.getTextOfLatestToast()?.startsWith("恢复完成") == true }
        // The restore must report one word record and no collocations, matching what was uploaded.
        assertEquals("恢复完成：背单词 1 条、固定搭配 0 条", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        // The restored row must keep its memory level, so the server returned the values and not
        // only a count.
        assertEquals(2, stats.WordUserStat_getByUserAndWord(userId, 3, 1)!!.memoryLevel)
    }

    @Test
    fun aNewNicknameIsSavedOnTheServer() {
        val main = accountTab()
        main.findViewById<View>(R.id.tv_nickname).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.edit_nickname_input).setText("新名字")
        dialog.findViewById<View>(R.id.edit_nickname_confirm).performClick()
        // The success toast comes after the server call, so it is awaited.
        assertEquals("昵称修改成功", Ui.waitForToast())
        assertEquals("新名字", main.findViewById<TextView>(R.id.tv_nickname).text.toString())
        // The name the server returns on a token check must be the new one, so the change was
        // saved on the server and not only on screen.
        assertEquals("新名字", kotlinx.coroutines.runBlocking {
            com.example.abcgrammar.activity.network.RetrofitClient.getApiService().checkToken().data!!.name
        })
    }
}

/** Every view of a type under this one. */
inline fun <reified T : View> View.findViewsWithType(): List<T> = allViews(this).filterIsInstance<T>()

/**
 * Walks the tree depth first, root before children and children in index order; findViewsWithType
 * filters this list, so the root itself is included when it has the type.
 */
fun allViews(view: View): List<View> =
    listOf(view) + if (view is android.view.ViewGroup) (0 until view.childCount).flatMap { allViews(view.getChildAt(it)) } else emptyList()
