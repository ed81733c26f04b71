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

class MyCommentsTest : AppTest() {
    @Test
    fun myCommentsListsWhatIPostedAndARowOpensItsThread() {
        Ui.pastLauncher()
        val api = signUp(server, "mine${System.nanoTime()}@mail.example")
        runBlocking { api.postComment(2, 3, "我的第一条评论") }
        val main = openMain()
        main.findViewById<View>(R.id.accountMotionLayout).performClick()
        Ui.waitFor { main.findViewById<View>(R.id.BT_myComment) != null }
        main.findViewById<View>(R.id.BT_myComment).performClick()
        val started = Ui.waitForStartedActivity()
        assertEquals(MyCommentActivity::class.java.name, started.component!!.className)

        val mine = Robolectric.buildActivity(MyCommentActivity::class.java, started).setup().get()
        val list = allViews(mine.window.decorView).filterIsInstance<RecyclerView>().first()
        Ui.waitFor { list.adapter?.itemCount == 1 }
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("💬 我的第一条评论", allViews(row).filterIsInstance<TextView>().first().text.toString())
        row.performClick()
        Ui.waitFor { mine.findViewById<RecyclerView>(R.id.comment_recycler)?.adapter?.itemCount == 1 }
    }
}
