/*
 * Builds a study share card image on a background dispatcher, then re-enables the share button and
 * opens a chooser to share the image. In the background block it reads the user id from the Login
 * preferences, counts today's and total studied words from the database, and stores the total in
 * the shared stats ref. It then renders the card. If anything in that block fails, file stays
 * null, and the user sees a toast instead of the share sheet.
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
import com.example.abcgrammar.audio.SloganProvider
import com.example.abcgrammar.audio.StudyShareCard
import com.tiantianbdc.word.R
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withContext

/** Shares a rendered study result card through the Android share sheet. [AccountFragment] 的辅助类。 */
internal class ShareStudyResultCoroutine(
    private val fragment: AccountFragment,
    private val context: Context,
    private val stats: Ref.IntRef,
    private val headline: String,
    private val footnote: String,
    private val studyTotal: String,
) {
    suspend fun share() {
        var file: File? = null
        try {
            file = withContext(kotlinx.coroutines.Dispatchers.IO) {
                val slogan = SloganProvider.getSlogans(context).firstOrNull() ?: "每一次坚持，都算数"

                var todayCount = 0
                var totalCount = 0
                try {
                    val db = WordDatabase.getInstance(context)!!
                    val dao = db.getWordUserStatDao()

                    // A missing userId reads as -1, so only positive ids run the two counts;
                    // otherwise both stay 0.
                    val uid = context.getSharedPreferences("Login", Context.MODE_PRIVATE)
                        .getInt("userId", -1)
                    if (uid > 0) {
                        val today = SimpleDateFormat(
                            "yyyy-MM-dd", Locale.getDefault()
                        ).format(Date())
                        // The DAO receives today's yyyy-MM-dd string with a trailing % added.
                        todayCount = dao.getTodayStudyWordCount(uid, "$today%")
                        totalCount = dao.getCountByUser_WordUserStat(uid)
                    }
                } catch (e: Exception) {
                    // Database errors are logged and counted as zero, so the card is still
                    // rendered without word counts.
                    Log.e("AccountFragment", "取学习单词数失败，按 0 处理", e)
                    todayCount = 0
                    totalCount = 0
                }
                // This total is read later for the share text; when it is 0, the word-count clause
                // is left out.
                stats.element = totalCount

                StudyShareCard.renderCard(
                    context, headline, footnote, studyTotal, slogan, todayCount, totalCount
                )
            }
        } catch (e: Exception) {
            Log.e("AccountFragment", "生成分享卡片失败", e)
        }

        if (!fragment.isAdded) {
            fragment.view?.findViewById<LinearLayout>(R.id.BT_share)?.isEnabled = true
            return
        }
        fragment.view?.findViewById<LinearLayout>(R.id.BT_share)?.isEnabled = true

        if (file == null) {
            Toast.makeText(context, "生成分享图片失败，请重试", Toast.LENGTH_SHORT).show()
            return
        }

        try {
            // The authority is the package name plus ".fileprovider". If no declared provider
            // matches it, getUriForFile throws, and the catch below reports the failure.
            val authority = context.packageName + ".fileprovider"
            val uri = FileProvider.getUriForFile(context, authority, file)

            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "image/png"
                putExtra(Intent.EXTRA_STREAM, uri)
                val appName = context.getString(R.string.app_name)
                // For example, with stats.element 120 the text includes "背了 120 个单词"; with 0 the
                // shorter sentence is used.
                val desc = if (stats.element > 0)
                    "我在${appName}已累计学习 $studyTotal，背了 ${stats.element} 个单词，一起打卡吧！"
                else
                    "我在${appName}已累计学习 $studyTotal，一起打卡吧！"
                putExtra(Intent.EXTRA_TEXT, desc)
                // The uri is set both as EXTRA_STREAM and as ClipData, so the read-permission flag
                // applies to it.
                clipData = ClipData.newRawUri("study_card", uri)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            val chooser = Intent.createChooser(intent, "分享学习成果")
            // The chooser intent also carries the read grant, alongside the inner intent.
            chooser.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

            fragment.startActivity(chooser)
        } catch (e: Exception) {
            Log.e("AccountFragment", "拉起分享面板失败", e)
            // A failure to launch shows the exception message in a short toast.
            Toast.makeText(context, "分享失败：${e.message}", Toast.LENGTH_SHORT).show()
        }
    }
}
