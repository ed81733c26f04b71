/*
 * Runs the home screen: it restores the selected book and daily target from the "setting"
 * preferences, shows progress and statistics merged from the word and collocation tables, and
 * starts the learning flow. The book list comes from the network and is cached in the companion
 * object, so it survives view recreation. Per-book has-words flags and word counts, also cached
 * there, decide whether the start button is enabled and feed the title subtitle. onViewCreated
 * must run first, because it obtains wordViewModel and wires every listener. updateTitleInfo and
 * updateTestExcludeBadge run again on every resume and whenever the book, the target or the
 * test-exclude switch changes.
 */
package com.example.abcgrammar.activity

import android.app.AlertDialog
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog as AppCompatAlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.abcgrammar.activity.db.BookProgress
import com.example.abcgrammar.activity.db.CacheWord
import com.example.abcgrammar.activity.db.CollocationCache
import com.example.abcgrammar.activity.db.DailyCount
import com.example.abcgrammar.activity.db.StatCount
import com.example.abcgrammar.activity.db.WordDatabase
import com.example.abcgrammar.activity.db.toProgressItem
import com.example.abcgrammar.activity.network.BookItem
import com.example.abcgrammar.activity.network.CollocationItem
import com.example.abcgrammar.activity.network.NoticeData
import com.example.abcgrammar.activity.network.RetrofitClient
import com.example.abcgrammar.activity.network.UsageTracker
import com.example.abcgrammar.activity.network.WordVO
import com.example.abcgrammar.application.MyApplication
import com.example.abcgrammar.application.VipEventBus
import com.google.gson.Gson
import com.tiantianbdc.word.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AbcFragment : Fragment() {

    // View 缓存，避免重复 findViewById
    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Scoped to the activity, so other fragments of the same activity get the same instance. It is
     * assigned in onViewCreated before initRecyclerView and initStatCard read its LiveData
     * sources.
     */
    lateinit var wordViewModel: abcViewMode
    /**
     * Holds at most one loading dialog: showLoadingDialog dismisses any previous one before
     * storing the new one, and dismissProgressDialog sets this back to null.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Set only by showNotice. Until then, tapping the banner text does nothing.
     */
    private var noticeData: NoticeData? = null

    // 单词书选择器状态
    var bookPickerValue = 1  // 默认第1，从接口获取名字
    // 背词量选择器状态
    private var targetCount = 50   // 默认50

    /**
     * Cancelled at the start of every updateTitleInfo call, so only the latest refresh writes the
     * subtitle, including its delayed second phase.
     */
    private var titleJob: Job? = null  // 标题栏刷新协程
    /**
     * Read and reset to false at the start of onResume, so a pending test-exclude result is
     * handled at most once per resume.
     */
    var resumeCheckPending = false  // 回到首页时检查测词排除结果

    /**
     * Companion state is shared by all instances of this fragment and lives as long as the
     * process, so it outlives both view and fragment recreation.
     */
    companion object {
        // 拉词见底标记（bookId -> 已拉空）
        @JvmField val clearedFlags = mutableMapOf<Int, Boolean>()
        // 拉空时记录的索引行数（bookId -> 行数）
        @JvmField val clearedIndexes = mutableMapOf<Int, Int>()
        // 单词书列表数据
        private var bookList: List<BookItem>? = null
        // 单词书是否有词记录（bookId -> true=有词, false=无词）
        private val bookHasWords = mutableMapOf<Int, Boolean>()
        // 单词书单词数量缓存（bookId -> count），供 updateTitleInfo 动态显示
        private val bookWordCounts = mutableMapOf<Int, Int>()

        /**
         * 根据 bookId 更新「开始学习」按钮状态：有词则点亮，无词则置灰
         */
        private fun updateGoButton(f: AbcFragment, bookId: Int) {
            // Three-state lookup. true enables the button, false greys it out at half alpha, and a
            // missing key asks the server; the answer is cached, so later calls for the same book
            // resolve without a request.
            when (bookHasWords[bookId]) {
                true -> {
                    f.findViewCached<Button>(R.id.abcButtonGo).apply {
                        isEnabled = true
                        alpha = 1f
                    }
                }
                false -> {
                    f.findViewCached<Button>(R.id.abcButtonGo).apply {
                        isEnabled = false
                        alpha = 0.5f
                    }
                }
                else -> {
                    // 缓存中没有该 bookId 的数据，自动请求服务端补测
                    f.viewLifecycleOwner.lifecycleScope.launch {
                        try {
                            // Book ids 20 through 25 are checked as collocation books, using
                            // checkCollocationBook and its hasData flag. Every other id uses
                            // checkBook and hasWords.
                            if (bookId in 20..25) {
                                // 固定搭配书
                                val response = RetrofitClient.getApiService()
                                    .checkCollocationBook(bookId)
                                if (!f.isAdded || f.view == null) return@launch
                                // Only a "success" status with hasData true counts as having data.
                                // Any other reply is cached as false, and nothing in this class
                                // clears that entry, so the book is not checked again in this
                                // process.
                                if (response.status == "success" && response.data?.hasData == true) {
                                    bookHasWords[bookId] = true
                                    f.findViewCached<Button>(R.id.abcButtonGo).apply {
                                        isEnabled = true
                                        alpha = 1f
                                    }
                                    // A count of zero or less is not stored. bookWordCounts then
                                    // has no entry for the book, and updateTitleInfo treats the
                                    // book total as unknown.
                                    val count = response.data?.count ?: 0
                                    if (count > 0) {
                                        bookWordCounts[bookId] = count
                                        // The subtitle depends on the book total, so it is
                                        // recomputed once a count arrives.
                                        f.updateTitleInfo()
                                    }
                                    Log.d("AbcFragment", "固定搭配书 $bookId 有数据(${response.data?.count}条)，按钮启用")
                                } else {
                                    bookHasWords[bookId] = false
                                    f.findViewCached<Button>(R.id.abcButtonGo).apply {
                                        isEnabled = false
                                        alpha = 0.5f
                                    }
                                    Toast.makeText(f.context, "该固定搭配书暂无数据", Toast.LENGTH_SHORT).show()
                                    Log.d("AbcFragment", "固定搭配书 $bookId 无数据，按钮禁用")
                                }
                                // Ends the coroutine so the word-book request below never runs for
                                // a collocation book.
                                return@launch
                            }

                            // 单词书
                            val response = RetrofitClient.getApiService().checkBook(bookId)
                            if (!f.isAdded || f.view == null) return@launch
                            if (response.status == "success" && response.data?.hasWords == true) {
                                bookHasWords[bookId] = true
                                f.findViewCached<Button>(R.id.abcButtonGo).apply {
                                    isEnabled = true
                                    alpha = 1f
                                }
                                val count = response.data?.count ?: 0
                                if (count > 0) {
                                    bookWordCounts[bookId] = count
                                    f.updateTitleInfo()
                                }
                                Log.d("AbcFragment", "单词书 $bookId 有数据($count 个)，按钮启用")
                            } else {
                                bookHasWords[bookId] = false
                                f.findViewCached<Button>(R.id.abcButtonGo).apply {
                                    isEnabled = false
                                    alpha = 0.5f
                                }
                                Toast.makeText(f.context, "该单词书暂无单词数据", Toast.LENGTH_SHORT).show()
                                Log.d("AbcFragment", "单词书 $bookId 无数据，按钮禁用")
                            }
                        } catch (e: CancellationException) {
                            // Cancellation is rethrown so the coroutine ends normally when the
                            // view goes away. Any other failure is only logged and no key is
                            // written, so the next call for this book retries the request.
                            throw e
                        } catch (e: Exception) {
                            Log.e("AbcFragment", "检查单词书数据失败: ${e.message}")
                        }
                    }
                }
            }
        }

        /**
         * 从后端加载单词书列表，更新选择器显示
         */
        private fun loadBookList(ref: Ref.ObjectRef<List<BookItem>>, f: AbcFragment, prefs: SharedPreferences) {
            // ref is the same holder the picker listeners captured. Filling ref.element here makes
            // the book picker usable without registering its listeners again.
            f.viewLifecycleOwner.lifecycleScope.launch {
                try {
                    // 断网保护：无网络时跳过请求
                    if (!RetrofitClient.hasInternet(f.requireContext())) {
                        if (f.view != null) {
                            f.findViewCached<TextView>(R.id.tv_book_selector).text = "网络不可用"
                        }
                        return@launch
                    }
                    val result = RetrofitClient.getApiService().getBookList()
                    if (!f.isAdded || f.view == null) return@launch
                    // An empty list is handled like a failure: ref stays empty, so the picker
                    // keeps retrying the load.
                    if (result.status == "success" && result.data.isNotEmpty()) {
                        ref.element = result.data
                        bookList = result.data  // 缓存到伴生对象，切换屏幕时不丢失
                        Log.d("AbcFragment", "获取单词书列表: ${ref.element}")
                        // 从缓存恢复上次选中的书（按 bookId 查找）
                        val savedBook = ref.element.find { it.bookId == f.bookPickerValue }
                        if (savedBook != null) {
                            f.bookPickerValue = savedBook.bookId
                            f.findViewCached<TextView>(R.id.tv_book_selector).text = "${savedBook.bookName} ▾"
                        } else {
                            // 上次的书不在列表中，自动选择第一本
                            f.bookPickerValue = ref.element[0].bookId
                            f.findViewCached<TextView>(R.id.tv_book_selector).text = "${ref.element[0].bookName} ▾"
                            prefs.edit().putInt("book_picker", f.bookPickerValue).apply()
                            Log.d("AbcFragment", "上次单词书不存在，自动选择: ${ref.element[0].bookName}")
                        }
                        // 如果 bookHasWords 缓存中已有该 bookId 的数据，立即更新按钮状态，否则补测
                        updateGoButton(f, f.bookPickerValue)
                        // 恢复完 bookPickerValue 后刷新测词排除标识
                        f.updateTestExcludeBadge()
                    } else {
                        f.findViewCached<TextView>(R.id.tv_book_selector).text = "无单词书数据"
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Log.e("AbcFragment", "获取单词书列表失败: ${e.message}")
                    // The failure may arrive after the view is gone, so the view is checked before
                    // the error text is written.
                    if (!f.isAdded || f.view == null) return@launch
                    f.findViewCached<TextView>(R.id.tv_book_selector).text = "加载失败"
                }
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            it.getString("param1")
            it.getString("param2")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_abc, container, false)
    }

    /**
     * Both selections are written on every pause, so onViewCreated can restore them after the view
     * or process is recreated. The pickers also persist each change as it happens.
     */
    override fun onPause() {
        super.onPause()
        UsageTracker.exitModule(UsageTracker.Module.OTHER)  // 模块使用时长统计
        val prefs = requireContext().getSharedPreferences("setting", Context.MODE_PRIVATE)
        prefs.edit()
            .putInt("book_picker", bookPickerValue)
            .putInt("target_picker", targetCount)
            .apply()
    }

    override fun onResume() {
        super.onResume()
        UsageTracker.enterModule(UsageTracker.Module.OTHER)  // 模块使用时长统计
        // The flag is cleared before anything else, so a later resume does not repeat this
        // handling.
        if (resumeCheckPending) {
            resumeCheckPending = false
            val vm = ViewModelProvider(requireActivity()).get(abcViewMode::class.java)
            // testExcludeFinished separates a test run that was completed from one left midway.
            // Both return to this screen without moving on to learning, but only a completed run
            // shows the tip and may write the done marker.
            if (vm.testExcludeFinished) {
                // 测完返回主页，不再续跳学习页
                vm.testExcludeFinished = false
                // The tip is read and then cleared, so it is shown only once.
                val tip = vm.testExcludeTip
                vm.testExcludeTip = ""
                if (tip.isNotEmpty()) {
                    Toast.makeText(requireContext(), tip, Toast.LENGTH_LONG).show()
                }
                lifecycleScope.launch {
                    val userId = requireContext().getSharedPreferences("Login", Context.MODE_PRIVATE)
                        .getInt("userId", -1)
                    if (userId == -1) return@launch
                    val isCollocation = bookPickerValue in 20..25
                    // Collocation books are stored with bookType 2 and word books with 1, the same
                    // mapping onStartLearnConfirm uses when it clears records.
                    val bookType = if (isCollocation) 2 else 1
                    val database = WordDatabase.getDatabase(requireContext()) ?: return@launch
                    val testExcludeDao = database.getTestExcludeDao() ?: return@launch
                    withContext(Dispatchers.IO) {
                        // 本书测词全部完成时写入本地完成标记
                        if (testExcludeDao.countUntested(userId, bookPickerValue, bookType) == 0) {
                            requireContext().getSharedPreferences("setting", Context.MODE_PRIVATE)
                                .edit().putBoolean("test_exclude_done_$bookPickerValue", true).apply()
                        }
                    }
                }
                Log.d("AbcFragment", "[测词排除] 测完返回首页，不续跳学习页")
            } else {
                Log.d("AbcFragment", "[测词排除] 半路返回测词页，不续跳，回首页（未测词下次接着测）")
            }
        }
        // 每次回到首页都刷新 title 信息
        updateTitleInfo()
        updateTestExcludeBadge()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Uses the activity as the ViewModel owner, so every fragment of this activity that asks
        // for abcViewMode gets this same instance.
        wordViewModel = ViewModelProvider(
            requireActivity(),
            SavedStateViewModelFactory(MyApplication.getInstance(), requireActivity())
        )[abcViewMode::class.java]

        initRecyclerView()
        initStatCard()

        findViewCached<Button>(R.id.abcButtonGo).setOnClickListener(::onGoClick)
        val prefs = requireContext().getSharedPreferences("setting", Context.MODE_PRIVATE)  // 恢复上次选中的单词书和背词量
        // 书籍状态确认前先禁用「开始学习」
        findViewCached<Button>(R.id.abcButtonGo).isEnabled = false
        findViewCached<Button>(R.id.abcButtonGo).alpha = 0.5f
        bookPickerValue = prefs.getInt("book_picker", 1)

        // Ref.ObjectRef wraps the list in one mutable holder. The loader and the picker lambdas
        // capture the holder, not the list, so they see the list once it arrives.
        val bookList: Ref.ObjectRef<List<BookItem>> = Ref.ObjectRef()
        bookList.element = emptyList()

        // 选择器默认显示"加载中..."，等 bookList 加载完成再更新
        findViewCached<TextView>(R.id.tv_book_selector).text = "加载中..."

        // 如果缓存中已有 bookList，立即用缓存更新选择器，避免等待网络
        val cachedBooks = Companion.bookList
        if (cachedBooks != null && cachedBooks.isNotEmpty()) {
            bookList.element = cachedBooks
            val savedBook = bookList.element.find { it.bookId == bookPickerValue }
            if (savedBook != null) {
                bookPickerValue = savedBook.bookId
                findViewCached<TextView>(R.id.tv_book_selector).text = "${savedBook.bookName} ▾"
            } else {
                bookPickerValue = bookList.element[0].bookId
                findViewCached<TextView>(R.id.tv_book_selector).text = "${bookList.element[0].bookName} ▾"
                prefs.edit().putInt("book_picker", bookPickerValue).apply()
                Log.d("AbcFragment", "上次单词书不存在，自动选择: ${bookList.element[0].bookName}")
            }
            // 缓存路径同样需要检查 bookHasWords 缓存，按需补测
            updateGoButton(this, bookPickerValue)
            updateTestExcludeBadge()
        } else {
            loadBookList(bookList, this, prefs)
        }
        // Registered on both paths. If the list is still empty when the user taps, showBookPicker
        // starts the load instead of opening the dialog.
        setupPickerListeners(bookList)  // 注册单词书/背词量选择器和测词排除开关

        // 从 SharedPreferences 恢复，视图销毁不丢失，默认50
        targetCount = prefs.getInt("target_picker", 50)
        //把targetCount显示在UI上
        findViewCached<TextView>(R.id.tv_target_value).text = targetCount.toString()

        // ─── 公告横幅 ───
        setupNoticeBanner()
    }

    /**
     * 学习进度列表：合并单词与固定搭配的进度
     */
    private fun initRecyclerView() {
        val adapter = ProgressAdapter()

        val layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

        val recyclerView = findViewCached<RecyclerView>(R.id.dataRecyclerView)

        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        val sp = requireContext().getSharedPreferences("Login", Context.MODE_PRIVATE)
        val userId = sp.getInt("userId", -1)

        // Combines two LiveData sources. Each callback stores its latest list and merges again, so
        // the list appears as soon as either source emits, with the other counted as empty.
        val progressLive = MediatorLiveData<List<BookProgress>>()
        var wordProgress: List<BookProgress> = emptyList()
        var collocationProgress: List<BookProgress> = emptyList()
        fun merge() {
            val merged = (wordProgress + collocationProgress)
                .sortedWith(compareByDescending<BookProgress> { it.lastStudyTime }.thenBy { it.bookId })
            Log.d(
                "AbcFragment",
                "[进度] 单词${wordProgress.size}条 + 搭配${collocationProgress.size}条 → 列表${merged.size}条 (userId=$userId)"
            )
            progressLive.value = merged
        }
        progressLive.addSource(wordViewModel.getWordProgressLive(userId)) {
            wordProgress = it
            merge()
        }
        val database = WordDatabase.getDatabase(requireContext())!!
        progressLive.addSource(database.getCollocationDao().collocationStat_getProgressLive(userId)) {
            collocationProgress = it.map { row -> row.toProgressItem() }
            merge()
        }
        progressLive.observe(viewLifecycleOwner) { adapter.submitList(it) }

        // The sync runs only for a logged-in user, meaning a stored userId other than -1.
        if (userId != -1) {
            viewLifecycleOwner.lifecycleScope.launch {
                // 按上次同步时间增量拉取服务端学习记录并写入本地
                try {
                    val syncPrefs = requireContext().getSharedPreferences("setting", Context.MODE_PRIVATE)
                    // The stored last_sync_time is passed as the lower bound, so each sync asks
                    // only for records after the previous one.
                    val after = syncPrefs.getString("last_sync_time", "") ?: ""
                    val response = RetrofitClient.getApiService().syncLearnRecords(userId, after)
                    val db = WordDatabase.getDatabase(requireContext()) ?: return@launch
                    // Both inserts run on the IO dispatcher. Null word or collocation lists from
                    // the server become empty lists, so nothing is inserted for them.
                    withContext(Dispatchers.IO) {
                        db.getWordDao().insertAll_CacheWord(response.words.orEmpty().map { wordVOToCacheWord(it) })
                        db.getCollocationDao().collocationCache_insertAll(response.collocations.orEmpty().map { collocationItemToCache(it) })
                    }
                    // The sync time moves forward only after both inserts succeed. If either
                    // insert throws, the old time is kept and the next sync asks for the same
                    // range again.
                    response.serverTime?.let {
                        syncPrefs.edit().putString("last_sync_time", formatAfterForSync(it)).apply()
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Log.e("AbcFragment", "同步学习记录失败: ${e.message}")
                }
            }
        }
    }

    /**
     * 统计卡片：环形统计 + 每周柱状图，单词与固定搭配数据合并显示
     */
    private fun initStatCard() {
        val userId = requireContext().getSharedPreferences("Login", Context.MODE_PRIVATE).getInt("userId", -1)
        // Returns before wiring any source if the layout has no stat card.
        val statCard = view?.findViewById<View>(R.id.stat_card) ?: return
        val ringStatView = view?.findViewById<RingStatView>(R.id.ring_stat_view)
        val weeklyBarView = view?.findViewById<WeeklyBarView>(R.id.weekly_bar_view)

        // Unlike the progress list, both sources must emit before anything is shown: merge returns
        // while either list is still null.
        val statLive = MediatorLiveData<List<StatCount>>()
        var wordCounts: List<StatCount>? = null
        var collocationCounts: List<StatCount>? = null
        // 两路数据都到齐后按状态累加
        fun merge() {
            val words = wordCounts ?: return
            val collocations = collocationCounts ?: return
            // Counts are added per status. For example, words [(1,10),(2,4)] and collocations
            // [(1,3)] give {1:13, 2:4}.
            val totals = HashMap<Int, Int>()
            for (item in words) {
                totals[item.status] = item.count + (totals[item.status] ?: 0)
            }
            for (item in collocations) {
                totals[item.status] = item.count + (totals[item.status] ?: 0)
            }
            statLive.value = totals.map { StatCount(it.key, it.value) }
        }
        statLive.addSource(wordViewModel.getStatCountsLive(userId)) {
            wordCounts = it
            merge()
        }
        val database = WordDatabase.getDatabase(requireContext())!!
        statLive.addSource(database.getCollocationDao().collocationStat_getCountsLive(userId)) {
            collocationCounts = it
            merge()
        }
        statLive.observe(viewLifecycleOwner) {
            // The card becomes visible on the first merged emission and stays visible afterwards.
            statCard.visibility = View.VISIBLE
            RingStatsUpdateLambda(statCard, ringStatView)(it)
        }

        val trendLive = MediatorLiveData<List<DailyCount>>()
        var wordTrend: List<DailyCount>? = null
        var collocationTrend: List<DailyCount>? = null
        // 两路数据都到齐后按日期累加
        fun mergeTrend() {
            val words = wordTrend ?: return
            val collocations = collocationTrend ?: return
            // Counts are added per day string. For example, 5 words and 2 collocations on the same
            // day give 7, and a day present in only one source keeps that source's count.
            val totals = HashMap<String, Int>()
            for (item in words) {
                totals[item.day] = item.count + (totals[item.day] ?: 0)
            }
            for (item in collocations) {
                totals[item.day] = item.count + (totals[item.day] ?: 0)
            }
            trendLive.value = totals.map { DailyCount(it.key, it.value) }
        }
        trendLive.addSource(wordViewModel.getDailyTrendLive(userId)) {
            wordTrend = it
            mergeTrend()
        }
        val trendDatabase = WordDatabase.getDatabase(requireContext())!!
        trendLive.addSource(trendDatabase.getCollocationDao().collocationStat_getDailyTrendLive(userId)) {
            collocationTrend = it
            mergeTrend()
        }
        trendLive.observe(viewLifecycleOwner) { WeeklyBarDataLambda(weeklyBarView)(it) }
    }

    // ─── 公告横幅功能 ───

    private fun setupNoticeBanner() {
        val prefs = requireContext().getSharedPreferences("notice", Context.MODE_PRIVATE)
        // The date key is in local time, so dismissing the banner or fetching the notice lasts
        // until local midnight.
        val today = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
            .format(Date())

        // 当天已关闭则不再显示
        if (prefs.getString("dismissDate", "") == today) return

        // 关闭按钮
        findViewCached<TextView>(R.id.btn_notice_close).setOnClickListener {
            prefs.edit().putString("dismissDate", today).apply()
            findViewCached<LinearLayout>(R.id.notice_banner).visibility = View.GONE
        }

        // 点击公告文字 → 弹 Dialog
        findViewCached<TextView>(R.id.tv_notice_text).setOnClickListener {
            // Before a notice has been shown, noticeData is null and the tap does nothing. A blank
            // title falls back to a default heading.
            noticeData?.let { notice ->
                val title = if (notice.title.isNullOrBlank()) "公告" else notice.title
                val content = notice.content ?: ""
                AlertDialog.Builder(requireContext())
                    .setTitle(title)
                    .setMessage(content)
                    .setPositiveButton("知道了", null)
                    .show()
            }
        }

        // Read before the fetch, so the previous notice is available if the request fails.
        val cachedNotice = prefs.getString("cachedNotice", null)
        // The server is asked at most once per successful day. A failed fetch does not write
        // lastFetchDate, so the next visit retries.
        if (prefs.getString("lastFetchDate", "") == today) {
            // 当天已拉取过，直接用缓存
            loadCachedNotice(cachedNotice)
        } else {
            viewLifecycleOwner.lifecycleScope.launch {
                // 每天首次进入时拉取公告并缓存
                try {
                    val response = RetrofitClient.getApiService().getCurrentNotice()
                    // response.data is turned back into JSON, so fresh and cached notices both go
                    // through loadCachedNotice.
                    val json = Gson().toJson(response.data)
                    prefs.edit()
                        .putString("cachedNotice", json)
                        .putString("lastFetchDate", today)
                        .apply()
                    loadCachedNotice(json)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    // On failure, the last cached notice is shown instead, even if it was fetched
                    // on an earlier day.
                    loadCachedNotice(cachedNotice)
                }
            }
        }
    }

    /** 解析缓存的公告 JSON 并显示 */
    internal fun loadCachedNotice(json: String?) {
        // Nothing is shown when the JSON is missing or blank, when the parsed content is blank, or
        // when parsing throws. In the last case the error is only logged.
        if (json.isNullOrBlank()) return

        try {
            val notice = Gson().fromJson(json, NoticeData::class.java)
            if (notice.content.isNullOrBlank()) return
            showNotice(notice)
        } catch (e: Exception) {
            Log.d("AbcFragment", "[公告] 缓存解析失败(不显示): ${e.message}")
        }
    }

    /**
     * 显示公告横幅：有标题时显示「标题：内容」
     */
    internal fun showNotice(notice: NoticeData) {
        val title = notice.title
        // For example, title "A" and content "B" give "A：B" with a full-width colon, while a blank
        // title shows the content alone.
        val text = if (title.isNullOrBlank()) notice.content else "$title：${notice.content}"

        val tvText = findViewCached<TextView>(R.id.tv_notice_text)

        tvText.text = text
        noticeData = notice
        findViewCached<LinearLayout>(R.id.notice_banner).visibility = View.VISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Closes any loading dialog still tied to the screen before the view cache is dropped.
        dismissProgressDialog()  // 兜底关闭进度弹层
        viewCache.clear()
    }

    /**
     * 缓存版 findViewById，避免重复查找
     */
    fun <T : View> findViewCached(id: Int): T {
        // A miss is stored only when the view is found, so a lookup made before the view exists is
        // repeated on the next call.
        var cached = viewCache[id]
        if (cached == null) {
            cached = view?.findViewById(id)
            if (cached != null) {
                viewCache[id] = cached
            }
        }
        @Suppress("UNCHECKED_CAST")
        return cached as T
    }

    /**
     * 标题栏副标题：第一阶段显示到期复习数与新词数，5 秒后若今日已无任务则显示下次复习时间
     */
    private fun updateTitleInfo() {
        // Without a logged-in user there is nothing to count, so the subtitle is left as it is.
        val sp = requireContext().getSharedPreferences("Login", Context.MODE_PRIVATE)
        val userId = sp.getInt("userId", -1)
        if (userId == -1) return
        // 取消上一次尚未完成的刷新
        titleJob?.cancel()
        titleJob = viewLifecycleOwner.lifecycleScope.launch {
            // Both timestamps are taken once, so every query in this run uses the same moment.
            val now = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date())
            val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
            val isCollocation = bookPickerValue in 20..25
            Log.i("AbcFragment", "[标题栏调试] bookPickerValue=$bookPickerValue, isCollocation=$isCollocation")
            val prefs = requireContext().getSharedPreferences("setting", Context.MODE_PRIVATE)
            // Tested words are excluded from the due count only when the switch is on and this
            // book's done marker is set.
            val testExcludeDone = prefs.getBoolean("test_exclude_enabled", false) &&
                prefs.getBoolean("test_exclude_done_$bookPickerValue", false)

            // 到期复习数
            val dueCount = withContext(Dispatchers.IO) {
                val database = WordDatabase.getDatabase(requireContext()) ?: return@withContext 0
                if (isCollocation) {
                    database.getCollocationDao().countDueReview(userId, bookPickerValue, now)
                } else {
                    database.getWordDao().countDueReview(userId, bookPickerValue, now, testExcludeDone)
                }
            }
            Log.d("AbcFragment", "[标题栏] 查数据库到期复习数=$dueCount（测词排除完成=$testExcludeDone）")

            // 今日已背新词数
            val learnedToday = withContext(Dispatchers.IO) {
                val database = WordDatabase.getDatabase(requireContext()) ?: return@withContext 0
                if (isCollocation) {
                    database.getCollocationDao().countLearnedOn(userId, bookPickerValue, today)
                } else {
                    database.getWordDao().countLearnedOn(userId, bookPickerValue, today)
                }
            }
            Log.d("AbcFragment", "[标题栏] 查数据库到期复习数=$dueCount, 已背新词数=$learnedToday")
            // The rest of today's quota never goes below zero. For example, target 50 with 20
            // learned gives 30, and with 60 learned gives 0.
            val newRemaining = max(0, targetCount - learnedToday)
            // Zero here means no count has been cached for the book yet.
            val bookTotal = bookWordCounts[bookPickerValue] ?: 0

            // 本书已进入学习索引的行数
            val indexCount = if (!isCollocation) {
                withContext(Dispatchers.IO) {
                    val database = WordDatabase.getDatabase(requireContext()) ?: return@withContext 0
                    database.getWordDao().countIndexRows(userId, bookPickerValue)
                }
            } else {
                withContext(Dispatchers.IO) {
                    val database = WordDatabase.getDatabase(requireContext()) ?: return@withContext 0
                    database.getCollocationDao().countIndexRows(userId, bookPickerValue)
                }
            }

            // 拉空标记只在索引行数未变化时有效
            val pulledEmpty = !isCollocation &&
                clearedFlags[bookPickerValue] == true &&
                clearedIndexes[bookPickerValue] == indexCount
            if (!isCollocation && clearedFlags[bookPickerValue] == true && !pulledEmpty) {
                clearedFlags[bookPickerValue] = false
                clearedIndexes.remove(bookPickerValue)
                Log.i(
                    "AbcFragment",
                    "[拉词见底] 书 $bookPickerValue 索引行数已变化（$indexCount 行），已拉空标记作废，回到 T−D 计算"
                )
            }
            // -1 means the book total is unknown, so only the quota is shown.
            val bookRemaining = if (pulledEmpty) {
                0
            } else if (bookTotal > 0) {
                max(0, bookTotal - indexCount)
            } else {
                -1
            }
            // The fragment may have detached while the queries ran, so the UI is touched only if
            // it is still added and has a view.
            if (!isAdded || view == null) return@launch

            // The subtitle lives in MainActivity's custom action bar view. If the host is not
            // MainActivity or the view is missing, the chain gives null and no text is set.
            val subtitleView = (activity as? MainActivity)?.supportActionBar?.customView
                ?.findViewById<TextView>(androidx.appcompat.R.id.action_bar_subtitle)
            // Remaining 0 means the book is finished. A book remainder from 1 up to one less than
            // the quota remainder shows the book remainder; anything else, including -1, shows the
            // quota remainder. For example, quota 30 and book 12 shows 12, while book 40 shows 30.
            val subtitle = if (bookRemaining == 0) {
                "当前需复习 $dueCount，新词已背完"
            } else if (bookRemaining in 1 until newRemaining) {
                "当前需复习 $dueCount，新词 $bookRemaining"
            } else {
                "当前需复习 $dueCount，新词 $newRemaining"
            }
            subtitleView?.text = subtitle
            Log.i(
                "AbcFragment",
                "[标题栏] 第一阶段：$subtitle（书内剩余新词=$bookRemaining，本书总词数=$bookTotal，索引=$indexCount，已拉空标记=$pulledEmpty）"
            )

            // The delay can be cancelled, so a newer updateTitleInfo call or view destruction ends
            // this run before the second phase.
            delay(5000L)
            // The first phase stays on screen while there are reviews due or new words left for
            // today.
            if (dueCount > 0 || newRemaining > 0) {
                Log.i("AbcFragment", "[标题栏] 今日还有 $dueCount 个待复习、$newRemaining 个新词，保持显示第一阶段，不切换")
                return@launch
            }

            // 下一次复习时间
            val nextReviewTime = withContext(Dispatchers.IO) {
                val database = WordDatabase.getDatabase(requireContext()) ?: return@withContext null
                if (isCollocation) {
                    database.getCollocationDao().getNextReviewTime(userId, bookPickerValue, now)
                } else {
                    database.getWordDao().getNextReviewTime(userId, bookPickerValue, now)
                }
            }
            if (!isAdded || view == null) return@launch
            if (nextReviewTime == null) {
                val emptyView = (activity as? MainActivity)?.supportActionBar?.customView
                    ?.findViewById<TextView>(androidx.appcompat.R.id.action_bar_subtitle)
                emptyView?.text = "暂无待复习词"
                Log.i("AbcFragment", "[标题栏] 第二阶段：暂无待复习词")
                return@launch
            }

            // 统计到下次复习那一分钟结束为止的词数
            val minuteEnd = try {
                val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(nextReviewTime)
                SimpleDateFormat("yyyy-MM-dd HH:mm:59", Locale.getDefault()).format(date)
            } catch (e: Exception) {
                nextReviewTime
            }
            val nextCount = withContext(Dispatchers.IO) {
                val database = WordDatabase.getDatabase(requireContext()) ?: return@withContext 0
                if (isCollocation) {
                    database.getCollocationDao().countDueReview(userId, bookPickerValue, minuteEnd)
                } else {
                    database.getWordDao().countDueReview(userId, bookPickerValue, minuteEnd, false)
                }
            }
            // Only hours and minutes are shown, so 14:05:12 appears as 14:05. If parsing fails,
            // the raw string is shown.
            val timeText = try {
                val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                SimpleDateFormat("HH:mm", Locale.getDefault()).format(format.parse(nextReviewTime))
            } catch (e: Exception) {
                nextReviewTime
            }
            val nextView = (activity as? MainActivity)?.supportActionBar?.customView
                ?.findViewById<TextView>(androidx.appcompat.R.id.action_bar_subtitle)
            nextView?.text = "下次复习 $timeText，$nextCount 个"
            Log.i("AbcFragment", "[标题栏] 第二阶段：下次复习 $timeText，$nextCount 个")
        }
    }

    /**
     * 单词书选择器、背词量加减按钮、测词排除开关
     */
    private fun setupPickerListeners(bookList: Ref.ObjectRef<List<BookItem>>) {
        // All three controls write to the same "setting" preferences that onViewCreated and
        // onPause use.
        val prefs = requireContext().getSharedPreferences("setting", Context.MODE_PRIVATE)
        // 点击单词书名打开弹层
        findViewCached<TextView>(R.id.tv_book_selector).setOnClickListener {
            showBookPicker(bookList, prefs)
        }
        findViewCached<TextView>(R.id.btn_target_minus).setOnClickListener { decreaseTarget(prefs, it) }
        findViewCached<TextView>(R.id.btn_target_plus).setOnClickListener { increaseTarget(prefs, it) }

        // ══════════════════════════════════════════════════
        // 测词排除
        // ══════════════════════════════════════════════════
        val sw = view?.findViewById<Switch>(R.id.sw_test_exclude) ?: return
        // 初始化开关状态（从SharedPreferences恢复）
        sw.isChecked = prefs.getBoolean("test_exclude_enabled", false)
        // The listener is attached after isChecked is restored, so restoring the saved state does
        // not call onTestExcludeToggled or show its dialog.
        sw.setOnCheckedChangeListener { btn, isChecked -> onTestExcludeToggled(prefs, btn, isChecked) }

        // 点击「测词排除完成」标识，确认后重新测词
        view?.findViewById<TextView>(R.id.iv_test_exclude_done)?.setOnClickListener {
            AlertDialog.Builder(requireContext())
                .setMessage("清除本书的测词排除记录并重新测词？")
                .setPositiveButton("确定") { _, which -> onStartLearnConfirm(prefs, which) }
                .setNegativeButton("取消", null)
                .show()
        }
    }

    /**
     * 底部「开始学习」按钮点击：取出学习队列并进入学习页
     */
    private fun onGoClick(view: View) {
        // The dialog cannot be cancelled by touch. dismissProgressDialog, or onDestroyView as a
        // fallback, closes it.
        showLoadingDialog()
        val prefs = requireContext().getSharedPreferences("setting", Context.MODE_PRIVATE)
        val sp = requireContext().getSharedPreferences("Login", Context.MODE_PRIVATE)
        val userId = sp.getInt("userId", -1)
        val timestamp = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            .format(Date())
        // The book id range chooses the collocation DAO or the word DAO, as in updateGoButton.
        val isCollocation = bookPickerValue in 20..25
        // 测词排除开启而本书还没测完：先测词，测完回首页再开始学习
        val testExcludeEnabled = prefs.getBoolean("test_exclude_enabled", false)
        val testExcludeDone = prefs.getBoolean("test_exclude_done_$bookPickerValue", false)
        if (testExcludeEnabled && !testExcludeDone) {
            dismissProgressDialog()
            runQuotaTest()
            return
        }

        if (isCollocation) {
            lifecycleScope.launch {
                // 取出固定搭配学习队列后进入固定搭配学习页
                val database = WordDatabase.getDatabase(requireContext()) ?: return@launch
                val queue = withContext(Dispatchers.IO) {
                    // The queue is built from the daily target and the current time. Only its size
                    // is passed on here, as quiz_total_count.
                    runCatching { fetchNewCollocationsTask(userId, targetCount) }
                    runCatching { fetchDueCollocationsTask(userId, timestamp) }
                    if (testExcludeEnabled) database.getTestExcludeDao().removePassedFromCollocationQueue(userId, bookPickerValue, 2)
                    database.getCollocationDao().getLearnQueue(userId, bookPickerValue, targetCount, timestamp)
                }
                if (VipEventBus.vipPageShowing) return@launch // 会员到期：停在会员页
                val bundle = Bundle()
                bundle.putInt("book_picker_value", bookPickerValue)
                bundle.putInt("target_picker_value", targetCount)
                bundle.putInt("quiz_total_count", queue.size)
                // Uses the same bundle keys as the word path, with the collocation destination.
                NavHostFragment.findNavController(this@AbcFragment)
                    .navigate(R.id.collocationLearnFragment, bundle, null)
            }.invokeOnCompletion { dismissProgressDialog() }
        } else {
            lifecycleScope.launch {
                // 取出单词学习队列后进入学习页
                val database = WordDatabase.getDatabase(requireContext()) ?: return@launch
                val queue = withContext(Dispatchers.IO) {
                    // 先从服务端取本书下一批新词和到期的复习词放进队列缓存；取不到时用已缓存的
                    runCatching { fetchNewWordsTask(userId, targetCount) }
                    runCatching { fetchDueWordsTask(userId) }
                    // 测过且认识的词不再进学习队列
                    if (testExcludeEnabled) database.getTestExcludeDao().removePassedFromQueue(userId, bookPickerValue, 1)
                    database.getWordDao().getLearnQueue(userId, bookPickerValue, targetCount, timestamp)
                }
                if (VipEventBus.vipPageShowing) return@launch // 会员到期：停在会员页
                // jumpToWordLearn decides which screen to open, based on the queue's first item.
                jumpToWordLearn(queue, prefs)
            }.invokeOnCompletion { dismissProgressDialog() }
        }
    }

    /**
     * 进入学习页：队列首条为复习词时直接进默写页
     */
    private fun jumpToWordLearn(list: List<CacheWord>, prefs: SharedPreferences) {
        // Stored on the activity-scoped ViewModel before navigating, so the next screen can read
        // it from the same instance.
        ViewModelProvider(requireActivity()).get(abcViewMode::class.java).reviewTotalCount = list.size
        val bundle = Bundle()
        bundle.putInt("book_picker_value", bookPickerValue)
        bundle.putInt("target_picker_value", targetCount)
        bundle.putBoolean("isReview", false)
        bundle.putInt("quiz_total_count", list.size)
        val first = list.firstOrNull()
        // A first item flagged isReview == 1 opens the review screen directly. An empty queue or a
        // new word first opens the word screen.
        if (first != null && first.isReview == 1) {
            Log.d("AbcFragment", "[复习直达] 队列第一条是复习词，直接进 ReviewFragment 默写")
            NavHostFragment.findNavController(this).navigate(R.id.reviewFragment, bundle, null)
        } else {
            Log.d("AbcFragment", "[重排] 跳转到单词学习页面")
            NavHostFragment.findNavController(this).navigate(R.id.wordFragment, bundle, null)
        }
    }

    private fun runQuotaTest() {
        // 进测词排除页；回到首页时 onResume 查看测词结果
        resumeCheckPending = true
        val bundle = Bundle()
        bundle.putInt("bookId", bookPickerValue)
        val testPage = if (bookPickerValue in 20..25) R.id.testExcludeCollocationFragment else R.id.testExcludeWordFragment
        NavHostFragment.findNavController(this).navigate(testPage, bundle, null)
    }

    /** 服务端时间（ISO 8601）转为本地 "yyyy-MM-dd HH:mm:ss"，解析失败时截取前 19 位 */
    internal fun formatAfterForSync(after: String): String {
        // The parsed moment is formatted in the device's default time zone. The fallback takes the
        // first 19 characters and replaces 'T' with a space, keeping the server's wall-clock time
        // without converting its zone.
        return try {
            val d = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.US).parse(after)
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(d)
        } catch (e: Exception) {
            after.take(19).replace('T', ' ')
        }
    }

    /** 服务端固定搭配条目转为本地缓存 */
    internal fun collocationItemToCache(item: CollocationItem): CollocationCache {
        val cache = CollocationCache()
        // A null bookId falls back to the currently selected book, and null strings become
        // empty, so a row never stores null text.
        cache.collocationId = item.id ?: 0L
        cache.bookId = item.bookId ?: bookPickerValue
        cache.position = item.position ?: 0
        cache.phrase = item.phrase ?: ""
        cache.explanation = item.explanation ?: ""
        cache.enExample = item.enExample ?: ""
        cache.cnExample = item.cnExample ?: ""
        cache.enExample2 = item.enExample2 ?: ""
        cache.cnExample2 = item.cnExample2 ?: ""
        cache.blankEnExample = item.blankEnExample ?: ""
        cache.blankEnExample2 = item.blankEnExample2 ?: ""
        cache.blankAnswer1 = item.blankAnswer1 ?: ""
        cache.blankAnswer2 = item.blankAnswer2 ?: ""
        cache.updateTime = item.updateTime ?: ""
        return cache
    }

    /** 服务端单词转为本地缓存单词，派生词按行拼接 */
    internal fun wordVOToCacheWord(vo: WordVO): CacheWord {
        // Null texts become empty strings, synced rows are never marked as review, and
        // derivatives are joined one per line as "word|meaning|relation".
        return vo.toCacheWord()
    }

    /**
     * 显示单词书选择弹层，末尾追加「背国际音标」入口
     */
    private fun showBookPicker(bookList: Ref.ObjectRef<List<BookItem>>, prefs: SharedPreferences) {
        // 如果没有单词书列表，先加载
        if (bookList.element.isEmpty()) {
            // The dialog does not open until the list has loaded; the user taps again once it is
            // there.
            Toast.makeText(context, "正在加载单词书列表...", Toast.LENGTH_SHORT).show()
            loadBookList(bookList, this, prefs)
            return
        }

        val pickerItems = ArrayList<String>()
        // Rows follow the list order, so a row's index is also its position in bookList.element.
        for (book in bookList.element) pickerItems.add(book.bookName)
        // 列表最后一项：跳转到音标学习
        pickerItems.add("背国际音标（48个）")

        // 自定义弹窗
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_book_picker)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val listContainer = dialog.findViewById<LinearLayout>(R.id.dlg_book_picker_list)
        val density = resources.displayMetrics.density
        pickerItems.forEachIndexed { index, label ->
            val row = LayoutInflater.from(requireContext()).inflate(R.layout.item_dialog_book_picker, listContainer, false)
            val tvName = row.findViewById<TextView>(R.id.tv_dlg_item_name)
            val tvCheck = row.findViewById<TextView>(R.id.tv_dlg_item_check)

            tvName.text = label

            // 当前选中项高亮
            val isSelected = index < bookList.element.size && bookList.element[index].bookId == bookPickerValue
            if (isSelected) {
                row.setBackgroundResource(R.drawable.bg_dialog_item_selected)
                tvName.setTextColor(Color.parseColor("#4A90D9"))
                tvCheck.visibility = View.VISIBLE
            } else {
                tvCheck.visibility = View.GONE
            }

            // 每行左右留 8dp 间距
            val lp = row.layoutParams as LinearLayout.LayoutParams
            // 8dp is converted to pixels with the screen density. For example, density 3 gives
            // 24px on each side.
            val margin = (8 * density).toInt()
            lp.setMargins(margin, 0, margin, 0)
            row.layoutParams = lp

            // The last index identifies the phonetic entry, so onBookItemSelected can tell it
            // apart from a book.
            row.setOnClickListener(AbcFragmentActionClickListener(dialog, index, pickerItems.lastIndex, this, bookList, prefs))
            listContainer.addView(row)
        }

        // 取消按钮（关闭弹窗）
        dialog.findViewById<TextView>(R.id.dlg_book_picker_cancel).setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()

        // 固定弹窗宽度为屏幕宽度 88%
        val metrics = resources.displayMetrics
        // For example, a screen 1080px wide gives a dialog 950px wide. The height follows the
        // content.
        val targetWidth = (metrics.widthPixels * 0.88f).toInt()
        dialog.window?.setLayout(targetWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /** 单词书点击处理：切换单词书，或跳转到音标学习 */
    fun onBookItemSelected(
        dialog: Dialog, which: Int, phoneticItemIndex: Int,
        f: AbcFragment,
        bookList: Ref.ObjectRef<List<BookItem>>,
        prefs: SharedPreferences,
        v: View
    ) {
        // The dialog is dismissed before either branch, so it never stays open after a choice.
        dialog.dismiss()

        // 选中「背国际音标」项，跳转到音标学习页
        if (which == phoneticItemIndex) {
            NavHostFragment.findNavController(f)
                .navigate(R.id.phoneticLearnFragment)
            return
        }

        // 普通单词书
        val books = bookList.element
        // The new book is written to preferences at once, not only in onPause.
        bookPickerValue = books[which].bookId
        findViewCached<TextView>(R.id.tv_book_selector).text = "${books[which].bookName} ▾"
        prefs.edit().putInt("book_picker", bookPickerValue).apply()
        // 先禁用按钮（防止新书未检查完前误点击）
        findViewCached<Button>(R.id.abcButtonGo).isEnabled = false
        findViewCached<Button>(R.id.abcButtonGo).alpha = 0.5f
        // 如果缓存中已有新 bookId 的数据状态，立即更新按钮；否则触发检查
        updateGoButton(f, bookPickerValue)
        // 更新 title 信息
        updateTitleInfo()
        // 切换单词书后刷新测词排除标识
        updateTestExcludeBadge()
    }

    private fun onTestExcludeToggled(prefs: SharedPreferences, btn: CompoundButton, isChecked: Boolean) {
        // Saved before the dialog is shown, so a dialog failure, which is caught below, still
        // leaves the setting changed and the subtitle refreshed.
        prefs.edit().putBoolean("test_exclude_enabled", isChecked).apply()
        Log.d("AbcFragment", "[测词排除] 开关=${if (isChecked) "开" else "关"}")
        // 开启时弹出说明
        if (isChecked) {
            try {
                AppCompatAlertDialog.Builder(requireContext())
                    .setTitle("测词排除已开启")
                    .setMessage("测词排除选项已打开，点击“开始学习”在把单词书里面所有单词测验完成后，通过测验的单词将不再背诵！")
                    .setPositiveButton("知道了", null)
                    .show()
            } catch (e: Exception) {
                Log.w("AbcFragment", "[测词排除] 提示弹窗失败: ${e.message}")
            }
        }
        updateTitleInfo()
        updateTestExcludeBadge()
    }

    //单击加号，背词量+1
    private fun increaseTarget(prefs: SharedPreferences, v: View) {
        // Keeps the target at most 300. Taps at the limit do nothing and skip the refresh.
        if (targetCount < 300) {
            targetCount++
            findViewCached<TextView>(R.id.tv_target_value).text = targetCount.toString()
            prefs.edit().putInt("target_picker", targetCount).apply()
            // 背词量变化后刷新标题栏统计
            updateTitleInfo()
        }
    }

    //单击减号，背词量-1
    private fun decreaseTarget(prefs: SharedPreferences, v: View) {
        // Keeps the target at least 1. Taps at the limit do nothing.
        if (targetCount > 1) {
            targetCount--
            findViewCached<TextView>(R.id.tv_target_value).text = targetCount.toString()
            prefs.edit().putInt("target_picker", targetCount).apply()
            // 背词量变化后刷新标题栏统计
            updateTitleInfo()
        }
    }

    /// 显示加载对话框
    private fun showLoadingDialog() {
        // Dismisses any previous dialog first, so at most one is shown and referenced at a time.
        dismissProgressDialog()  // 先关闭旧的，避免重复显示
        val pd = ProgressDialog(context)
        pd.setMessage("正在加载中")
        pd.setCancelable(false)   // 禁止点击外部取消
        pd.show()
        progressDialog = pd
    }

    /// 关闭加载对话框
    private fun dismissProgressDialog() {
        // Dismisses the dialog only if it is still showing. The reference is cleared in either
        // case.
        progressDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        progressDialog = null
    }

    fun onStartLearnConfirm(prefs: SharedPreferences, which: Int) {
        // The book is captured before the coroutine starts, so switching books while it runs still
        // clears the book the user confirmed.
        val targetBook = bookPickerValue
        val sp = requireContext().getSharedPreferences("Login", Context.MODE_PRIVATE)
        val userId = sp.getInt("userId", -1)
        val isCollocation = targetBook in 20..25
        val bookType = if (isCollocation) 2 else 1

        lifecycleScope.launch {
            // 清除本书的测词排除记录，下次重新测词
            val database = WordDatabase.getDatabase(requireContext()) ?: return@launch
            val testExcludeDao = database.getTestExcludeDao() ?: return@launch
            withContext(Dispatchers.IO) {
                testExcludeDao.deleteByBook(userId, targetBook, bookType)
            }
            // Removing the done marker hides the badge and stops updateTitleInfo from excluding
            // tested words for this book.
            prefs.edit().remove("test_exclude_done_$targetBook").apply()
            updateTestExcludeBadge()
            updateTitleInfo()
        }
    }

    /**
     * 更新首页「测词排除完成」标识：开关开启且本书已测完时显示
     */
    internal fun updateTestExcludeBadge() {
        // The badge shows only when the switch is on and this book's done marker is set. Without a
        // view or badge, nothing happens.
        val badge = view?.findViewById<TextView>(R.id.iv_test_exclude_done) ?: return
        val prefs = requireContext().getSharedPreferences("setting", Context.MODE_PRIVATE)
        val enabled = prefs.getBoolean("test_exclude_enabled", false)
        val done = prefs.getBoolean("test_exclude_done_$bookPickerValue", false)
        badge.visibility = if (enabled && done) View.VISIBLE else View.GONE
    }
}

/** A server word as a learn-queue row (never a review): null texts become empty strings. */
fun WordVO.toCacheWord(): CacheWord = CacheWord(
    word = word ?: "",
    wordId = wordId ?: id,
    meaning = meaning ?: "",
    pos = pos ?: "",
    phoneticUs = phoneticUs ?: "",
    phoneticUk = phoneticUk ?: "",
    audioUrl = audioUrl ?: "",
    frequency = frequency,
    bnc = bnc,
    frq = frq,
    thirdSingular = thirdSingular ?: "",
    presentParticiple = presentParticiple ?: "",
    pastTense = pastTense ?: "",
    pastParticiple = pastParticiple ?: "",
    position = position,
    enExample1 = enExample1 ?: "",
    enExample2 = enExample2 ?: "",
    enExample3 = enExample3 ?: "",
    enExample1Parse = enExample1Parse,
    enExample2Parse = enExample2Parse,
    enExample3Parse = enExample3Parse,
    tip1 = tip1 ?: "",
    tip2 = tip2 ?: "",
    tip3 = tip3 ?: "",
    cnExample1 = cnExample1 ?: "",
    cnExample2 = cnExample2 ?: "",
    cnExample3 = cnExample3 ?: "",
    createTime = createTime ?: "",
    updateTime = updateTime ?: "",
    meaningTip = meaningTip ?: "",
    phoneticTip = phoneticTip ?: "",
    phoneticAlignUs = phoneticAlignUs,
    phoneticAlignUk = phoneticAlignUk,
    wordTip = wordTip ?: "",
    derivatives = derivativeList?.joinToString("\n") { "${it.word ?: ""}|${it.meaning ?: ""}|${it.relation ?: ""}" } ?: "",
    level = level,
    bookid = bookid,
    learnGroup = learnGroup ?: 1,
    isReview = 0
)
