/*
 * Loads a grammar detail by grammarId and renders its markdown into the detail text view with
 * table, HTML and linkify support, setting the action bar title when one is present. The network
 * check and UI work run on the main thread, and only the request runs on IO. The progress bar is
 * shown before the request and hidden after both success and failure, and errors surface as
 * toasts.
 */
package com.example.abcgrammar.activity

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.example.abcgrammar.activity.network.RetrofitClient
import com.tiantianbdc.word.R
import io.noties.markwon.Markwon
import io.noties.markwon.core.CorePlugin
import io.noties.markwon.ext.tables.TablePlugin
import io.noties.markwon.html.HtmlPlugin
import io.noties.markwon.linkify.LinkifyPlugin
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun GrammarDetailFragment.loadDetail() {
    lifecycleScope.launch {
        try {
            // 网络检查（同主线程上下文，安全）
            if (!RetrofitClient.hasInternet(requireContext())) {
                if (view == null) return@launch
                Toast.makeText(requireContext(), "网络不可用，请检查网络", Toast.LENGTH_SHORT).show()
                return@launch
            }
            // 主线程：显示进度条
            view?.findViewById<ProgressBar>(R.id.detail_progress)?.visibility = View.VISIBLE

            // 子线程：网络请求
            val response = withContext(Dispatchers.IO) {
                val service = RetrofitClient.apiService
                service.getGrammarDetail(grammarId)
            }

            // 主线程：处理结果
            if (view == null) return@launch
            view?.findViewById<ProgressBar>(R.id.detail_progress)?.visibility = View.GONE

            if (response.status == "success" && response.data != null) {
                val d = response.data
                if (!d.title.isNullOrEmpty()) {
                    (activity as? AppCompatActivity)?.supportActionBar?.title = d.title
                }
                val markwon = Markwon.builder(requireContext())
                    .usePlugin(CorePlugin.create())
                    .usePlugin(TablePlugin.create(requireContext()))
                    .usePlugin(HtmlPlugin.create())
                    .usePlugin(LinkifyPlugin.create())
                    .build()
                // Null content is rendered as an empty document, which clears the text view.
                markwon.setMarkdown(requireView().findViewById<TextView>(R.id.detail_content), d.content ?: "")
            } else {
                Toast.makeText(requireContext(), "详情加载失败", Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            // The catch path repeats the view check because the failure can arrive after the view
            // is gone.
            if (view == null) return@launch
            view?.findViewById<ProgressBar>(R.id.detail_progress)?.visibility = View.GONE
            Toast.makeText(requireContext(), "加载出错：" + e.message, Toast.LENGTH_SHORT).show()
        }
    }
}
