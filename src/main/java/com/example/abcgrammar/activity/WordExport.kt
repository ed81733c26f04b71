/*
 * The confirmation dialog behind the account page's share and export buttons; the source says
 * which of the two runs once confirmed: the study-card share (ShareClickListener) or the sentence
 * export to .xlsx (exportSentenceData). Both belong to the account page shown in the activity.
 */
package com.example.abcgrammar.activity

import android.content.Context
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.tiantianbdc.word.R
import kotlinx.coroutines.launch

object VoiceUtils {
    const val SOURCE_SHARE = 1
    const val SOURCE_EXPORT = 2
}

object WordExport {
    fun showExportDialog(activity: FragmentActivity, source: Int) {
        val account = activity.supportFragmentManager.primaryNavigationFragment
            ?.childFragmentManager?.fragments?.filterIsInstance<AccountFragment>()?.firstOrNull() ?: return
        val share = source == VoiceUtils.SOURCE_SHARE
        AlertDialog.Builder(activity)
            .setTitle(if (share) "分享学习成果" else "导出造句数据")
            .setMessage(if (share) "生成今日学习卡片并分享？" else "把全部造句记录导出为 Excel 表格并分享？")
            .setPositiveButton("确定") { _, _ ->
                val button = account.requireView().findViewById<LinearLayout>(if (share) R.id.BT_share else R.id.BT_export_sentence)
                if (share) {
                    ShareClickListener(account).onClick(button)
                } else {
                    button.isEnabled = false
                    val userId = activity.getSharedPreferences("Login", Context.MODE_PRIVATE).getInt("userId", -1)
                    account.lifecycleScope.launch { account.exportSentenceData(activity, userId) }
                }
            }
            .setNegativeButton("取消", null)
            .show()
    }
}
