/*
 * Exports one user's sentence records for AccountFragment to an xlsx file and offers the file
 * through the system share chooser. The database read and the file write run on the IO dispatcher,
 * which reports its outcome through wasEmpty and the returned file. Back on the caller's context,
 * the export button is re-enabled on every path. The code then shows a no-records toast or a
 * failure toast, or it builds a FileProvider URI and a share intent.
 */
package com.example.abcgrammar.activity

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.content.FileProvider
import com.example.abcgrammar.activity.db.WordDatabase
import com.example.abcgrammar.audio.SentenceExporter
import com.tiantianbdc.word.R
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AccountFragment.exportSentenceData(ctx: Context, userId: Int) {
    var wasEmpty = false
    var uri: File? = null
    try {
        uri = withContext(Dispatchers.IO) {
            val dao = WordDatabase.getInstance(ctx)?.getSentenceRecordDao()
            val list = dao?.getAllByUser(userId) ?: emptyList()
            // A missing database or DAO also gives an empty list, so that case is reported as
            // having no records, not as a failure.
            if (list.isEmpty()) { wasEmpty = true; null }
            else SentenceExporter.exportToXlsx(ctx, list)
        }
    } catch (e: Exception) {
        Log.e("AccountFragment", "导出造句数据失败", e)
    }
    if (!isAdded || view == null) {
        // UI 已销毁，直接返回
        return
    }
    val btn = requireView().findViewById<LinearLayout>(R.id.BT_export_sentence)
    btn.isEnabled = true

    if (wasEmpty) {
        Toast.makeText(ctx, "还没有造句记录，先做一次造句练习吧", Toast.LENGTH_SHORT).show()
        return
    }
    // If the IO block threw, uri keeps its initial null and the code ends here.
    if (uri == null) {
        Toast.makeText(ctx, "导出失败，请重试", Toast.LENGTH_SHORT).show()
        return
    }

    try {
        val fileUri = FileProvider.getUriForFile(
            ctx, ctx.packageName + ".fileprovider", uri
        )
        val send = Intent(Intent.ACTION_SEND).apply {
            type = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
            putExtra(Intent.EXTRA_STREAM, fileUri)
            putExtra(Intent.EXTRA_SUBJECT, "我的造句数据")
            putExtra(Intent.EXTRA_TEXT, "我在${ctx.getString(R.string.app_name)}导出的造句数据，请查收")
            clipData = ClipData.newRawUri("sentence_xlsx", fileUri)
            // The read grant on the intent and its ClipData lets the receiving app open the
            // content URI, and the chooser repeats the flag.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        val chooser = Intent.createChooser(send, "导出造句数据").apply {
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        startActivity(chooser)
    } catch (e: Exception) {
        Log.e("AccountFragment", "拉起导出分享面板失败", e)
        Toast.makeText(ctx, "分享失败：${e.message}", Toast.LENGTH_SHORT).show()
    }
}
