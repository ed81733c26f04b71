/*
 * Gathers the logged-in user's liked sentences and writing answers into one text block. It first
 * checks login through shared preferences and disables the export button. It then builds the text
 * on the IO dispatcher inside the fragment's lifecycle scope and re-enables the button afterwards.
 * Each liked row contributes three fields, and each writing row contributes a numbered question
 * followed by every answer found in its history.
 */
package com.example.abcgrammar.activity

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.example.abcgrammar.activity.db.WordDatabase
import com.tiantianbdc.word.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ExportClickListener(private val fragment: AccountFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val ctx = fragment.context ?: return
        // A missing userId reads as -1, so the check below treats absent and non-positive ids
        // alike as not logged in.
        val userId = ctx.getSharedPreferences("Login", Context.MODE_PRIVATE).getInt("userId", -1)
        if (userId <= 0) {
            Toast.makeText(ctx, "请先登录后再导出", Toast.LENGTH_SHORT).show()
            return
        }
        val btn = fragment.findCachedView(R.id.BT_export_sentence) as LinearLayout
        // The button is disabled to block repeat taps while the export runs. It is re-enabled
        // after the try block, whether the export succeeded or failed.
        btn.isEnabled = false

        var exportText: String? = null
        fragment.lifecycleScope.launch {
            try {
                // The database reads run off the main thread. The built string returns to the
                // launching dispatcher, where the button is touched again.
                exportText = withContext(Dispatchers.IO) {
                    Log.d("导出句子", "开始提取赞的句子,userId=$userId")
                    val sentenceDb = SentenceDatabase.getInstance(ctx)!!
                    val likedData = sentenceDb.sentenceUserDataDao.sud_getLikedText(userId)
                    Log.d("导出句子", "赞的句子数量: ${likedData.size}")
                    // 读取用户笔记
                    val wordDb = WordDatabase.getInstance(ctx)!!
                    val writeSQL = wordDb.writingDao.readTableForExport()
                    val sb = StringBuilder()
                    if (likedData.isNotEmpty()) {
                        val arrData = SQLUtil.cursorToArray(likedData, "", "")
                        for (row in arrData) {
                            sb.append(row[0]).append("\n")
                                .append(row[1]).append("\n")
                                .append(row[2]).append("\n\n")
                        }
                    }
                    if (writeSQL.isNotEmpty()) {
                        val arrWrite = SQLUtil.cursorToArray(writeSQL, "", "")
                        for (i in arrWrite.indices) {
                            // Questions are numbered from 1, so the first row gets the heading
                            // 第1问. Column 2 holds the question text and column 11 holds the answer
                            // history.
                            sb.append("第${i + 1}问\n").append(arrWrite[i][2]).append("\n\n")
                            val answerHistory = arrWrite[i][11]
                            if (answerHistory.isNotEmpty()) {
                                // A match needs "answer" immediately followed by "text". For
                                // example, "answer":"A","text":"fine" appends 答(A) and then fine.
                                // Searching again from each match's end walks every pair in order.
                                val pattern = java.util.regex.Pattern.compile("\"answer\":\"([^\"]*?)\",\"text\":\"([^\"]*?)\"")
                                val matcher = pattern.matcher(answerHistory)
                                var p = 0
                                while (matcher.find(p)) {
                                    sb.append("答(${matcher.group(1)})\n").append(matcher.group(2)).append("\n\n")
                                    p = matcher.end()
                                }
                            }
                        }
                    }
                    sb.toString()
                }
                Log.d("导出句子", "导出内容长度: ${exportText?.length ?: 0}")
            } catch (e: Exception) {
                // The error is logged and swallowed, so execution still reaches the line that
                // re-enables the button.
                Log.d("语句管理器", "导出句子报错 ", e)
            }
            btn.isEnabled = true
        }
    }
}
