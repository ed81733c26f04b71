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
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class CommentTest : AppTest() {
    private fun grammarComments(): MainActivity {
        val main = signedInMain(server)
        main.findViewById<View>(R.id.grammarMotionLayout).performClick()
        Ui.waitFor { main.findViewById<RecyclerView>(R.id.grammar_recycler)?.adapter?.itemCount == 3 }
        val list = main.findViewById<RecyclerView>(R.id.grammar_recycler)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        Ui.waitFor { main.findViewById<View>(R.id.ll_gcomment_entry) != null }
        main.findViewById<View>(R.id.ll_gcomment_entry).performClick()
        Ui.waitFor { main.findViewById<View>(R.id.et_comment) != null }
        return main
    }

    @Test
    fun aGrammarArticleTakesATextCommentAndALikeAndRefusesAnEmptyOne() {
        val main = grammarComments()
        main.findViewById<TextView>(R.id.btn_comment_send).performClick()
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast())

        main.findViewById<EditText>(R.id.et_comment).setText("讲得清楚")
        main.findViewById<TextView>(R.id.btn_comment_send).performClick()
        val list = main.findViewById<RecyclerView>(R.id.comment_recycler)
        Ui.waitFor { list.adapter?.itemCount == 1 }
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("讲得清楚", row.findViewById<TextView>(R.id.tv_content).text.toString())
        row.findViewById<View>(R.id.ll_like).performClick()
        Ui.waitFor {
            list.layout(0, 0, 1000, 2000)
            list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.tv_like_count)?.text?.toString() == "1"
        }
    }
}
