/*
 * Loads the grammar catalog from the network for a GrammarFragment and shows the progress bar
 * while the request runs. With no connection it only shows a toast and hides the progress bar.
 * Otherwise the request runs on the IO dispatcher. On a "success" status with data, the result
 * replaces the fragment's allItems, is stored in GrammarFragment.cachedItems, and the current
 * search text is applied again through filterItems. A failed status or a thrown exception shows a
 * toast.
 */
package com.example.abcgrammar.activity

import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.example.abcgrammar.activity.network.RetrofitClient
import com.tiantianbdc.word.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GrammarFragmentLoadCatalog(private val fragment: GrammarFragment) {
        suspend fun run() {
                try {
                        if (!RetrofitClient.hasInternet(fragment.requireContext())) {
                                if (fragment.view == null) return
                                Toast.makeText(fragment.requireContext(), "网络不可用，请检查网络", Toast.LENGTH_SHORT).show()
                                fragment.requireView().findViewById<android.widget.ProgressBar>(R.id.grammar_progress)?.visibility = View.GONE
                                return
                        }
                        fragment.view?.findViewById<android.widget.ProgressBar>(R.id.grammar_progress)?.visibility = View.VISIBLE
                        fragment.view?.findViewById<TextView>(R.id.grammar_empty)?.visibility = View.GONE

                        val response = withContext(Dispatchers.IO) {
                                RetrofitClient.apiService.getGrammarCatalog()
                        }
                        // The view may be gone by the time the suspended request returns, so the
                        // method stops here rather than calling requireView, which would throw.
                        if (fragment.view == null) return
                        fragment.requireView().findViewById<android.widget.ProgressBar>(R.id.grammar_progress)?.visibility = View.GONE

                        if (response.status == "success" && response.data != null) {
                                fragment.allItems.clear()
                                fragment.allItems.addAll(response.data)
                                GrammarFragment.cachedItems = response.data
                                // Reads what the user has already typed so the new list is
                                // filtered the same way; null text becomes an empty query.
                                val query = fragment.requireView().findViewById<EditText>(R.id.grammar_search)
                                        .text?.toString()?.trim() ?: ""
                                fragment.filterItems(query)
                        } else {
                                Toast.makeText(fragment.requireContext(), "目录加载失败", Toast.LENGTH_SHORT).show()
                        }
                } catch (e: Exception) {
                        if (fragment.view == null) return
                        fragment.requireView().findViewById<android.widget.ProgressBar>(R.id.grammar_progress)?.visibility = View.GONE
                        Toast.makeText(fragment.requireContext(), "加载出错：${e.message}", Toast.LENGTH_SHORT).show()
                }
        }

}
