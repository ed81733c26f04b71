/*
 * Tests the "my comments" screen for one or two users. In the first test a comment posted through
 * the server API appears in the list, and tapping its row opens its thread. In the second, one
 * user posts, a second user likes and replies to that post in the app, and the first user signs
 * back in. The first user then sees a badge of 1, sees the reply under the second tab and their
 * own comment under the first, and deletes it by long-pressing it and confirming. Users are
 * switched by clearing the "Login" preferences and signing up or signing in again.
 */
package com.example.abcgrammar.activity

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.abcgrammar.AppTest
import com.example.abcgrammar.Ui
import com.example.abcgrammar.openMain
import com.example.abcgrammar.signUp
import com.tiantianbdc.word.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import android.content.DialogInterface
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.example.abcgrammar.clientHash
import com.example.abcgrammar.application.LoginManager
import com.google.android.material.tabs.TabLayout

class MyCommentsTest : AppTest() {
    @Test
    fun myCommentsListsWhatIPostedAndARowOpensItsThread() {
        Ui.pastLauncher()
        val api = signUp(server, "mine${System.nanoTime()}@mail.example")
        // The comment is posted through the returned API client before the app opens, so the list
        // starts with exactly this one entry.
        runBlocking { api.postComment(2, 3, "我的第一条评论") }
        val main = openMain()
        main.findViewById<View>(R.id.accountMotionLayout).performClick()
        Ui.waitFor { main.findViewById<View>(R.id.BT_myComment) != null }
        main.findViewById<View>(R.id.BT_myComment).performClick()
        // Robolectric only records the started intent; the test builds MyCommentActivity from that
        // intent itself below.
        val started = Ui.waitForStartedActivity()
        assertEquals(MyCommentActivity::class.java.name, started.component!!.className)

        val mine = Robolectric.buildActivity(MyCommentActivity::class.java, started).setup().get()
        // The list is taken as the first RecyclerView in the view tree, not looked up by id.
        val list = allViews(mine.window.decorView).filterIsInstance<RecyclerView>().first()
        Ui.waitFor { list.adapter?.itemCount == 1 }
        val row = laidOut(list, 0)
        // The row's first TextView shows the comment text after a speech-bubble prefix.
        assertEquals("💬 我的第一条评论", allViews(row).filterIsInstance<TextView>().first().text.toString())
        row.performClick()
        // Tapping the row opens the comment's thread inside the same activity, with the one
        // comment in it.
        Ui.waitFor { mine.findViewById<RecyclerView>(R.id.comment_recycler)?.adapter?.itemCount == 1 }
    }

    @Test
    fun anotherUsersReplyAndLikeReachMyRepliesAndBadgeAndICanDeleteMyComment() {
        Ui.pastLauncher()
        val me = "me${System.nanoTime()}@mail.example"
        // The first user's comment goes under the target the second user later opens as the second
        // grammar article, where it is the only comment.
        runBlocking { signUp(server, me).postComment(2, 2, "过去时怎么记？") }

        val ctx = RuntimeEnvironment.getApplication()
        ctx.getSharedPreferences("Login", 0).edit().clear().commit() // log out: the other user answers in the app
        signUp(server, "other${System.nanoTime()}@mail.example")
        val other = openMain()
        other.findViewById<View>(R.id.grammarMotionLayout).performClick()
        Ui.waitFor { other.findViewById<RecyclerView>(R.id.grammar_recycler)?.adapter?.itemCount == 3 }
        laidOut(other.findViewById(R.id.grammar_recycler), 1).performClick()
        Ui.waitFor { other.findViewById<View>(R.id.ll_gcomment_entry) != null }
        other.findViewById<View>(R.id.ll_gcomment_entry).performClick()
        // The lambda looks the thread list up again on every call, so each use sees the current
        // view.
        val thread = { other.findViewById<RecyclerView>(R.id.comment_recycler) }
        Ui.waitFor { thread()?.adapter?.itemCount == 1 }
        laidOut(thread(), 0).findViewById<View>(R.id.ll_like).performClick()
        // The like is given before the reply, so the first user is later notified of both.
        laidOut(thread(), 0).findViewById<View>(R.id.tv_reply).performClick()
        other.findViewById<EditText>(R.id.et_comment).setText("加 -ed")
        other.findViewById<View>(R.id.btn_comment_send).performClick()
        // The reply appears in the nested replies list inside the commented row, not as a new
        // top-level row.
        Ui.waitFor { laidOut(thread(), 0).findViewById<RecyclerView>(R.id.rv_replies).adapter?.itemCount == 1 }
        assertEquals("1", laidOut(thread(), 0).findViewById<TextView>(R.id.tv_like_count).text.toString())

        ctx.getSharedPreferences("Login", 0).edit().clear().commit()
        // Signs back in as the first user with the password hashed by clientHash.
        runBlocking { LoginManager.ensureLogin(ctx, me, clientHash("pass1234")) }
        val main = openMain()
        main.findViewById<View>(R.id.accountMotionLayout).performClick()
        // The account tab's badge counts 1 unread item for the first user.
        Ui.waitFor { main.findViewById<TextView>(R.id.tv_comment_badge)?.text?.toString() == "1" }
        main.findViewById<View>(R.id.BT_myComment).performClick()
        val mine = Robolectric.buildActivity(MyCommentActivity::class.java, Ui.waitForStartedActivity()).setup().get()
        // Tab 1 lists the replies the user received; the same RecyclerView is reused below after
        // switching back to tab 0.
        allViews(mine.window.decorView).filterIsInstance<TabLayout>().first().getTabAt(1)!!.select()
        val list = allViews(mine.window.decorView).filterIsInstance<RecyclerView>().first()
        Ui.waitFor { list.adapter?.itemCount == 1 && allViews(laidOut(list, 0)).any { it is TextView && it.text.contains("加 -ed") } }

        allViews(mine.window.decorView).filterIsInstance<TabLayout>().first().getTabAt(0)!!.select()
        // Tab 0 lists the user's own comments, here only the question they posted.
        Ui.waitFor { list.adapter?.itemCount == 1 && allViews(laidOut(list, 0)).any { it is TextView && it.text.contains("过去时怎么记") } }
        laidOut(list, 0).performClick()
        val myThread = { mine.findViewById<RecyclerView>(R.id.comment_recycler) }
        Ui.waitFor { myThread()?.adapter?.itemCount == 1 }
        // A long press on the user's own comment asks for confirmation, and the positive button
        // deletes it.
        laidOut(myThread(), 0).performLongClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The wait ends only when the success toast shows and the thread is empty.
        Ui.waitFor { ShadowToast.getTextOfLatestToast() == "删除成功" && myThread().adapter?.itemCount == 0 }
    }
}
