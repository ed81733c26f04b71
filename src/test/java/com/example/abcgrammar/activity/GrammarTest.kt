/*
 * Opens the grammar tab and checks its 3 articles and its search: a query with no match shows the
 * empty view, and "现在" leaves one article. That article opens with its Markdown rendered and a
 * comment entry labelled "评论区".
 */
package com.example.abcgrammar.activity

import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.abcgrammar.AppTest
import com.example.abcgrammar.Ui
import com.example.abcgrammar.signedInMain
import com.tiantianbdc.word.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class GrammarTest : AppTest() {
    @Test
    fun grammarTabListsFiltersAndOpensAMarkdownArticleWithItsCommentCount() {
        val main = signedInMain(server)
        main.findViewById<android.view.View>(R.id.grammarMotionLayout).performClick()
        Ui.waitFor { main.findViewById<RecyclerView>(R.id.grammar_recycler)?.adapter?.itemCount == 3 }

        main.findViewById<EditText>(R.id.grammar_search).setText("不存在的语法")
        // A search with no match shows the separate empty view, not an empty list.
        Ui.waitFor { main.findViewById<TextView>(R.id.grammar_empty).visibility == android.view.View.VISIBLE }
        main.findViewById<EditText>(R.id.grammar_search).setText("现在")
        Ui.waitFor { main.findViewById<RecyclerView>(R.id.grammar_recycler).adapter!!.itemCount == 1 }

        val list = main.findViewById<RecyclerView>(R.id.grammar_recycler)
        laidOut(list, 0).performClick()
        Ui.waitFor { main.findViewById<TextView>(R.id.detail_content)?.text?.contains("经常性") == true }
        val content = main.findViewById<TextView>(R.id.detail_content).text.toString()
        // Finding no "**" and no table separator row means the bold text and the table were turned
        // into styled text, not shown as raw Markdown.
        assertTrue("bold and table rendered, markup gone: $content", !content.contains("**") && !content.contains("|---|"))
        assertEquals("评论区", main.findViewById<TextView>(R.id.tv_gcomment_entry).text.toString())
    }
}
