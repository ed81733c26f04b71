/*
 * Fetches the phonetic symbol list for PhoneticLearnFragment, stores it sorted on the fragment and
 * asks the fragment to show the current item. Only the request itself runs on Dispatchers.IO. The
 * connectivity check, the result check, the fragment updates and every Toast run on the calling
 * coroutine's dispatcher.
 */
package com.example.abcgrammar.activity

import android.widget.Toast
import com.example.abcgrammar.activity.network.RetrofitClient
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 音标数据加载器
 * 负责从网络加载音标列表数据
 */
class PhoneticDataLoader(
    private val fragment: PhoneticLearnFragment
) {

    suspend fun load() {
        try {
            // 检查网络连接
            if (!RetrofitClient.hasInternet(fragment.requireContext())) {
                Toast.makeText(fragment.requireContext(), "网络不可用，请检查网络", Toast.LENGTH_SHORT).show()
                return
            }

            // Execution resumes on the caller's dispatcher once this block returns, so the code
            // below can touch the fragment.
            val response = withContext(Dispatchers.IO) {
                // 调用音标列表接口
                RetrofitClient.apiService.getPhoneticList()
            }

            // 检查响应状态和数据
            if (response.status == "success" && response.data != null) {
                // 按 sortOrder 升序排序，空值按 0 处理
                fragment.phoneticSymbols = response.data.sortedWith(PhoneticSymbolOrderComparator())
                // The list is assigned before showCurrentItem so the display reads the new list.
                // sortedWith is stable, so symbols with equal sortOrder keep the server's order.
                fragment.showCurrentItem()
            } else {
                Toast.makeText(fragment.requireContext(), "音标数据加载失败", Toast.LENGTH_SHORT).show()
            }
        } catch (e: CancellationException) {
            throw e  // 协程取消必须向上抛出，不可拦截
        } catch (e: Exception) {
            // 异常处理
            Toast.makeText(fragment.requireContext(), "音标数据加载失败: $e", Toast.LENGTH_SHORT).show()
        }
    }
}
