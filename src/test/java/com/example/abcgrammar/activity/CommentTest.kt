/*
 * Covers the comment page in three cases: text comments under a grammar article, leaving the page
 * while a comment is still being sent, and a voice comment recorded by holding a button.
 * grammarComments() opens the first grammar article's comments, and touch() sends raw press events
 * to the hold-to-speak button. The voice test reaches the page's private recorder by reflection so
 * it can put a recording where the page expects one. It then intercepts the media players the row
 * creates, so it can make playback fail on purpose.
 */
package com.example.abcgrammar.activity

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.abcgrammar.AppTest
import com.example.abcgrammar.Ui
import com.example.abcgrammar.signedInMain
import com.tiantianbdc.word.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import android.Manifest
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import java.io.File
import java.time.Duration
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

class CommentTest : AppTest() {
    /**
     * Each wait makes sure a view exists before it is looked up and clicked: the grammar list with
     * its 3 articles, the article's comment entry, and finally the comment input, which is the
     * page the caller works on.
     */
    private fun grammarComments(): MainActivity {
        val main = signedInMain(server)
        main.findViewById<View>(R.id.grammarMotionLayout).performClick()
        Ui.waitFor { main.findViewById<RecyclerView>(R.id.grammar_recycler)?.adapter?.itemCount == 3 }
        val list = main.findViewById<RecyclerView>(R.id.grammar_recycler)
        laidOut(list, 0).performClick()
        Ui.waitFor { main.findViewById<View>(R.id.ll_gcomment_entry) != null }
        main.findViewById<View>(R.id.ll_gcomment_entry).performClick()
        Ui.waitFor { main.findViewById<View>(R.id.et_comment) != null }
        return main
    }

    @Test
    fun aGrammarArticleTakesATextCommentAndALikeAndRefusesAnEmptyOne() {
        val main = grammarComments()
        // Sending while the input is still empty is refused with a toast.
        main.findViewById<TextView>(R.id.btn_comment_send).performClick()
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast())

        main.findViewById<EditText>(R.id.et_comment).setText("讲得清楚")
        main.findViewById<TextView>(R.id.btn_comment_send).performClick()
        val list = main.findViewById<RecyclerView>(R.id.comment_recycler)
        Ui.waitFor { list.adapter?.itemCount == 1 }
        val row = laidOut(list, 0)
        assertEquals("讲得清楚", row.findViewById<TextView>(R.id.tv_content).text.toString())
        row.findViewById<View>(R.id.ll_like).performClick()
        // The list is laid out again on every poll, so the row read is the one bound after the
        // like count changes; a row view read once would keep showing the old count.
        Ui.waitFor {
            list.layout(0, 0, 1000, 2000)
            list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.tv_like_count)?.text?.toString() == "1"
        }

        laidOut(list, 0).findViewById<View>(R.id.tv_reply).performClick() // the reply bar, and its cancel
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.ll_reply_hint).visibility)
        assertTrue(text(main, R.id.tv_reply_hint).startsWith("回复 @"))
        main.findViewById<View>(R.id.btn_reply_cancel).performClick()
        assertEquals(View.GONE, main.findViewById<View>(R.id.ll_reply_hint).visibility)
    }

    @Test
    fun leavingWhileACommentIsSentEndsWithoutACrash() {
        val main = signedInMain(server)
        startLearning(main).view!!.findViewById<View>(R.id.ll_comment_entry).performClick() // the word apple's comments
        Ui.waitFor { main.findViewById<View>(R.id.et_comment) != null }
        main.findViewById<EditText>(R.id.et_comment).setText("先走了")
        // Back is pressed right after send, so the send request finishes after the comment page
        // has been destroyed.
        main.findViewById<TextView>(R.id.btn_comment_send).performClick()
        main.onBackPressed()
        Ui.waitFor { page(main) !is CommentFragment }
        Thread.sleep(500) // the request ends while the page is gone
        shadowOf(Looper.getMainLooper()).idle()
        // The asserted-absent toast is the app's recovery message, which would show if the late
        // result had crashed the app.
        assertNotEquals("应用遇到一点小问题，正在为你恢复...", ShadowToast.getTextOfLatestToast())
    }

    /**
     * Builds one MotionEvent at the current uptime for the given action at (10, 10) and dispatches
     * it straight to the view, so a down and a later up act like a press held on the button.
     */
    private fun touch(view: View, action: Int) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10f, 10f, 0))
    }

    @Test
    fun aHeldVoiceCommentIsUploadedPostedWithItsLengthAndPlays() {
        // Audio recording permission is granted up front, because holding the button starts the
        // recorder.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val main = signedInMain(server) // the comment page of the word "run", as the word page opens it
        // Opens the comment page directly, with the same arguments the word page would pass:
        // target type 1, target id 7 and the title "run".
        androidx.navigation.fragment.NavHostFragment.findNavController(main.supportFragmentManager.primaryNavigationFragment!!)
            .navigate(R.id.commentFragment, android.os.Bundle().apply { putInt("targetType", 1); putInt("targetId", 7); putString("title", "run") })
        Ui.waitFor { main.findViewById<View>(R.id.btn_comment_voice) != null }
        main.findViewById<View>(R.id.btn_comment_voice).performClick()
        val hold = main.findViewById<View>(R.id.tv_hold_speak)
        touch(hold, MotionEvent.ACTION_DOWN)
        // the framework's recorder writes nothing: the test puts a take where the page records it
        val recorder = CommentFragment::class.java.getDeclaredField("recorder").apply { isAccessible = true }
            .get(page(main)) as android.media.MediaRecorder
        // The shadow recorder reports the file path the page gave it, and the test writes 2048
        // bytes there, so the upload has a recording that is not empty.
        val take = File(shadowOf(recorder).outputPath)
        take.writeBytes(ByteArray(2048) { it.toByte() })
        // Advancing the main looper by 2100 ms between the down and the up gives a held length
        // that the row shows as 2 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
        touch(hold, MotionEvent.ACTION_UP)

        val list = main.findViewById<RecyclerView>(R.id.comment_recycler)
        Ui.waitFor { list.adapter?.itemCount == 1 }
        val row = laidOut(list, 0)
        assertEquals("2″", row.findViewById<TextView>(R.id.tv_voice_time).text.toString())
        val players = ArrayList<ShadowMediaPlayer>()
        // Every player reports a 2000 ms duration, and each player created is collected so the
        // test can drive the one the row starts.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(2000, 0) }
        ShadowMediaPlayer.setCreateListener { _, shadow -> players.add(shadow) }
        row.findViewById<View>(R.id.ll_voice).performClick()
        // Exactly one player must be created and reach STARTED before its error listener is fired.
        Ui.waitFor { players.singleOrNull()?.state == ShadowMediaPlayer.State.STARTED }
        players.single().invokeErrorListener(1, -4)
        // The toast carries both error codes, 1 and -4, in the order they were passed.
        assertEquals("语音播放失败：播放失败(1/-4)", ShadowToast.getTextOfLatestToast())
    }
}
