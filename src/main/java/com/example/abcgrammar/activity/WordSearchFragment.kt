/*
 * Implements a word lookup screen: text typed in the search box is trimmed, debounced through a
 * main-thread Handler and passed to doSearch, which calls the search API off the main thread and
 * shows up to 20 results in a RecyclerView. The user id and selected book id are read from
 * SharedPreferences in onViewCreated and read again whenever rows are bound, so they must be set
 * before any search runs. After a non-empty result, learned word ids are fetched for logged-in
 * users before the list reaches the adapter, which marks learned words and each word's book
 * membership. The handler's queue and the single searchJob keep only the newest query alive, and
 * both are cleared in onDestroyView.
 */
package com.example.abcgrammar.activity

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.abcgrammar.activity.network.RetrofitClient
import com.example.abcgrammar.activity.network.WordBookRef
import com.example.abcgrammar.activity.network.WordSearchItem
import com.tiantianbdc.word.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 词语搜索（查单词）页面。
 *
 * 功能：用户输入关键词 → 防抖后搜索 → 渲染词条列表。
 */
class WordSearchFragment : Fragment() {

    private lateinit var etSearch: EditText
    private lateinit var rvSearch: RecyclerView
    private lateinit var llEmpty: LinearLayout
    private lateinit var tvEmpty: TextView
    private lateinit var tvClear: View
    private lateinit var tvRetry: TextView

    private val adapter = WordSearchAdapter()

    /** 防抖用 handler */
    private val handler = Handler(Looper.getMainLooper())

    /** 当前进行中的请求，新请求到达时取消旧的 */
    private var searchJob: Job? = null

    /** 上一次搜索的关键词，重试按钮复用 */
    private var lastQuery: String = ""

    /** 上一次搜索是否失败 */
    private var lastFailed: Boolean = false

    /** 当前选中的词书 id */
    private var bookPicker: Int = 0

    /** 当前用户 id，未登录时为 -1 */
    internal var userId: Int = -1

    /** 已学过的 wordId 集合 */
    private var learnedIds: Set<Int> = emptySet()

    /**
     * Posted to the handler for the debounce; it holds the fragment and the trimmed query, and run
     * just calls doSearch, so a stale instance is dropped by removeCallbacksAndMessages rather
     * than checked when it fires.
     */
    private class SearchRunnable(
        private val fragment: WordSearchFragment,
        private val query: String
    ) : Runnable {
        override fun run() = fragment.doSearch(query)
    }

    /**
     * Declared inner so onBindViewHolder reads the fragment's current learnedIds and bookPicker at
     * bind time; these must be updated before setItems for new rows to reflect them.
     */
    private inner class WordSearchAdapter : RecyclerView.Adapter<WordSearchAdapter.WordSearchViewHolder>() {

        private val items = mutableListOf<WordSearchItem>()

        /**
         * Replaces the whole list and redraws every row; passing an empty list is how the screen
         * clears its results.
         */
        fun setItems(list: List<WordSearchItem>) {
            items.clear()
            items.addAll(list)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WordSearchViewHolder {
            val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_word_search, parent, false)
            return WordSearchViewHolder(v)
        }

        override fun onBindViewHolder(holder: WordSearchViewHolder, position: Int) {
            val item = items[position]
            holder.wordView.text = item.word ?: ""

            // 音标：美音优先，没有回退到英音
            val ph = item.phoneticUs?.takeIf { it.isNotBlank() }
                ?: item.phoneticUk.orEmpty()
            // Example: phoneticUs blank and phoneticUk "ˈæp.əl" gives "/ˈæp.əl/"; when both are
            // null or blank the line is left empty instead of showing "//".
            holder.phoneticView.text = if (ph.isBlank()) "" else "/$ph/"

            holder.meaningView.text = item.meaning ?: ""

            // 学习过标记：仅 wordId 在 learnedIds 里才显示
            val seen = item.wordId != null && learnedIds.contains(item.wordId)
            // A null wordId is never marked learned, even when learnedIds is non-empty.
            holder.learnedView.visibility = if (seen) View.VISIBLE else View.GONE

            // 词书归属：优先显示当前词书，未挂词书时灰色提示
            val books = item.books ?: emptyList()
            if (books.isEmpty()) {
                holder.booksView.text = "词库收录，但未挂在任何单词书上"
                holder.booksView.setTextColor(0xFF9AA3B2.toInt())
            } else {
                // Example: books A (id 1) and B (id 2) with bookPicker 2 shows "✓ 当前词书《B》 等 2 本";
                // with bookPicker 3 nothing matches, so the last entry B is shown with the
                // not-in-current prefix and the other colour. The count suffix appears only when
                // there is more than one book.
                val current = books.find { it.bookId == bookPicker }
                val inCurrent = current != null
                val focus = current ?: books.last()
                val extra = if (books.size > 1) " 等 ${books.size} 本" else ""
                val labelPrefix = if (inCurrent) "✓ 当前词书《" else "不在当前词书，见于《"
                val tail = "${focus.bookName ?: ""}》"
                holder.booksView.text = labelPrefix + tail + extra
                holder.booksView.setTextColor(if (inCurrent) 0xFF4A90D9.toInt() else 0xFF8C97A8.toInt())
            }

            // A new listener is set on every bind because holders are recycled and must point at
            // the row's current item.
            holder.itemView.setOnClickListener(
                WordCardClickListener(item, this@WordSearchFragment)
            )
        }

        /**
         * Views are looked up once per holder, so binding a reused row does not search the layout
         * again.
         */
        inner class WordSearchViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            private val tvWord: TextView = itemView.findViewById(R.id.tv_item_word)
            private val tvPhonetic: TextView = itemView.findViewById(R.id.tv_item_phonetic)
            private val tvMeaning: TextView = itemView.findViewById(R.id.tv_item_meaning)
            private val tvBooks: TextView = itemView.findViewById(R.id.tv_item_books)
            private val tvLearned: TextView = itemView.findViewById(R.id.tv_item_learned)

            val wordView: TextView get() = tvWord
            val phoneticView: TextView get() = tvPhonetic
            val meaningView: TextView get() = tvMeaning
            val booksView: TextView get() = tvBooks
            val learnedView: TextView get() = tvLearned
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_word_search, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as? AppCompatActivity)?.supportActionBar?.title = "查单词"

        // 读登录态和词书偏好
        val ctx = requireContext()
        // -1 when no login was stored; loadLearned treats any id of 0 or below as logged out.
        userId = ctx.getSharedPreferences("Login", Context.MODE_PRIVATE).getInt("userId", -1)
        // Falls back to book id 1 when no preference is saved, replacing the field's initial 0.
        bookPicker = ctx.getSharedPreferences("setting", Context.MODE_PRIVATE)
            .getInt("book_picker", 1)

        etSearch = view.findViewById(R.id.et_search)
        rvSearch = view.findViewById(R.id.rv_search)
        llEmpty = view.findViewById(R.id.ll_search_empty)
        tvEmpty = view.findViewById(R.id.tv_search_empty)
        tvClear = view.findViewById(R.id.tv_search_clear)
        tvRetry = view.findViewById(R.id.tv_search_retry)

        rvSearch.layoutManager = LinearLayoutManager(requireContext())
        rvSearch.adapter = adapter

        // Clearing the text also fires afterTextChanged, which hides this button and cancels
        // pending searches; the explicit reset here sets the same empty state.
        tvClear.setOnClickListener {
            etSearch.setText("")
            adapter.setItems(emptyList())
            showEmptyState("输入单词试试，支持英文和中文释义", retry = false)
        }
        view.findViewById<View>(R.id.tv_search_go).setOnClickListener {
            doSearch(etSearch.text.toString())
        }
        // Repeats the last query that got past the empty check in doSearch.
        tvRetry.setOnClickListener { doSearch(lastQuery) }

        // 搜索框输入 → 300ms 防抖后自动查询；空则清空列表
        etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                val q = s?.toString()?.trim().orEmpty()
                tvClear.visibility = if (q.isEmpty()) View.GONE else View.VISIBLE
                // Removing every pending callback restarts the 300 ms window on each edit, so
                // typing "apple" quickly posts five runnables but only the last one runs.
                handler.removeCallbacksAndMessages(null)
                if (q.isEmpty()) {
                    searchJob?.cancel()
                    adapter.setItems(emptyList())
                    showEmptyState("输入单词试试，支持英文和中文释义", retry = false)
                    return
                }
                handler.postDelayed(SearchRunnable(this@WordSearchFragment, q), 300)
            }
        })

        // 键盘 search 键：立刻触发
        etSearch.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Drops the pending debounced search so the same query is not sent a second time
                // 300 ms later.
                handler.removeCallbacksAndMessages(null)
                doSearch(etSearch.text.toString())
                true
            } else false
        }

        // 自动聚焦 + 弹键盘
        etSearch.requestFocus()
        // Posted so the keyboard request runs after the view is attached and the focus request has
        // taken effect.
        etSearch.post { showKeyboard() }
    }

    /**
     * Stops queued runnables and the in-flight request before the views they update are released.
     */
    override fun onDestroyView() {
        handler.removeCallbacksAndMessages(null)
        searchJob?.cancel()
        super.onDestroyView()
    }

    private fun showKeyboard() {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(etSearch, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun doSearch(raw: String) {
        val q = raw.trim()
        if (q.isEmpty()) return
        lastQuery = q

        // 短词保险：单个英文字母不发起搜索
        // 中文输入直接放行
        val hasChinese = q.any { it.code in 0x4E00..0x9FFF }
        // Any character in U+4E00–U+9FFF counts as Chinese, so "猫" (length 1) is searched while
        // "a" only shows a hint; lastQuery is already updated at this point, so retry repeats the
        // short query.
        if (!hasChinese && q.length < 2) {
            searchJob?.cancel()
            showEmptyState("再多输入几个字母试试", retry = false)
            return
        }

        // 取消旧请求
        searchJob?.cancel()
        // Cancelling before launching means a slower earlier response cannot overwrite the list
        // with stale results.
        searchJob = lifecycleScope.launch {
            // 1. 查词
            val response = try {
                // The network call runs on the IO dispatcher; any exception other than
                // cancellation ends the coroutine with the retry link shown.
                withContext(Dispatchers.IO) {
                    RetrofitClient.getApiService().searchWords(q, limit = 20)
                }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                lastFailed = true
                showEmptyState("网络不太好，检查一下再试", retry = true)
                return@launch
            }
            lastFailed = false

            // A missing data object or list is treated the same as no matches.
            val list = response.data?.list.orEmpty()
            // 异步回来时 view 可能已销毁
            if (!isAdded || view == null) return@launch

            if (list.isEmpty()) {
                adapter.setItems(emptyList())
                showEmptyState("没有找到「$q」\n可以换个拼写，或输入中文释义试试", retry = false)
                return@launch
            }

            // 2. 一次性加载学过的词
            loadLearned(list)

            // Set only after loadLearned returns, so the first bind already sees the new
            // learnedIds.
            adapter.setItems(list)
            rvSearch.visibility = View.VISIBLE
            llEmpty.visibility = View.GONE

            // 收起键盘，让结果可见
            val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Hides the keyboard so the results are not covered.
            imm.hideSoftInputFromWindow(etSearch.windowToken, 0)
        }
    }

    /** 批量判断一组 wordId 中哪些已学过（仅登录用户） */
    internal suspend fun loadLearned(list: List<WordSearchItem>) {
        // Without a logged-in user, learnedIds is left untouched.
        if (userId <= 0) return
        val ids = list.mapNotNull { it.wordId }
        // If no result carries a wordId, learnedIds keeps its previous contents.
        if (ids.isEmpty()) return
        // The field is replaced, not merged, with the set returned for this batch of ids.
        learnedIds = withContext(Dispatchers.IO) {
            LoadLearnedWordIds(this@WordSearchFragment, ids).run()
        }
    }

    /**
     * Hides the list and shows the message panel; the retry link is visible only when the caller
     * passes retry, which doSearch does only for a failed request.
     */
    private fun showEmptyState(text: String, retry: Boolean) {
        rvSearch.visibility = View.GONE
        llEmpty.visibility = View.VISIBLE
        tvEmpty.text = text
        tvRetry.visibility = if (retry) View.VISIBLE else View.GONE
    }
}
