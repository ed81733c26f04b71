/*
 * Runs a placement test over one word book. Untested words are pulled from the server into a local
 * cache queue, and each word is quizzed in up to three steps: spelling from its meaning, one
 * random verb form, then one random derivative. Each word ends in a pass or fail record. Control
 * runs onViewCreated → fetchMoreWords → loadNextFromDb → renderWord or restoreWordState →
 * checkAnswer → showDerivQuiz → passCurrent or failCurrent → afterTestFinished, which loops back
 * to loadNextFromDb. The current stage and its answers are mirrored into the activity-scoped
 * abcViewMode, so a rebuilt view can resume the same word. The flags bookDone, loadFailed and busy
 * decide whether to refill the queue, leave the screen, or ignore repeated taps.
 */
package com.example.abcgrammar.activity

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.media.MediaPlayer
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.example.abcgrammar.audio.QuizHintBuilder
import com.example.abcgrammar.activity.db.TestWordCache
import com.example.abcgrammar.activity.db.WordDatabase
import com.example.abcgrammar.activity.network.RetrofitClient
import com.example.abcgrammar.activity.network.WordVO
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.security.SecureRandom
import com.tiantianbdc.word.R

/**
 * The counters and flow flags live in the instance, so they cover only the words tested since this
 * fragment was created.
 */
class TestExcludeWordFragment : Fragment() {

    // ---- 视图 ----
    private lateinit var tvTag: TextView
    private lateinit var tvDescribe: TextView
    /**
     * Wraps the derivative meaning tip. It is visible only in stage 2, and only when that
     * derivative has a meaning.
     */
    private lateinit var svDerivTip: ScrollView
    private lateinit var tvDerivTip: TextView
    private lateinit var etInput: EditText
    private lateinit var btnCheck: Button
    private lateinit var btnNotKnow: Button
    private lateinit var speaker: ImageView

    // ---- 状态 ----
    internal var userId = -1
    /**
     * Read from the navigation arguments, with 0 as the default. It goes into every server fetch
     * and every test record, and it keys the per-book flags written in showResult.
     */
    internal var bookId = 0

    /**
     * Obtained from the activity's ViewModelProvider, so it outlives this view. It holds the
     * resume state and the finish tip read elsewhere.
     */
    private lateinit var vm: abcViewMode


    /** 当前正在测的单词（来自缓存） */
    private var currentWord: TestWordCache? = null
    /**
     * At most one player exists at a time, because playAudio always releases the previous one
     * before creating another.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Set by speakerClick to the other-accent URL, or null. fallbackTried limits each click to a
     * single retry with it.
     */
    private var fallbackUrl: String? = null
    private var fallbackTried = false

    // ---- 三段式测词状态 ----
    /** 0=测单词，1=测动词变形，2=测派生词 */
    private var quizStage = 0
    /** 当前动词变形类型：1=三单 2=现分 3=过去式 4=过分 */
    private var verbFormType = 0
    /** 当前要考的动词变形答案 */
    private var verbFormAnswer = ""
    /** 当前要考的派生词答案 */
    private var derivAnswer = ""
    /** 当前要考的派生词提示 */
    private var derivHint = ""

    // ---- 统计 ----
    private var recognizedCount = 0
    /**
     * Incremented only after a record write returns. showResult adds the two counters to get the
     * total.
     */
    private var notKnownCount = 0

    // ---- 拉词流程控制 ----
    private var bookDone = false     // 末尾确认 → 进结果页
    /**
     * Set when a fetch gets a non-success status or throws. It blocks every later fetch for this
     * instance.
     */
    private var loadFailed = false   // 拉词失败 → 提示退出
    /**
     * Set by passCurrent and failCurrent while a record is written and the queue refilled. Taps
     * during that time return at once.
     */
    private var busy = false         // 正在写库/拉词，防连击

    /**
     * Only the label range [0, label.length) is coloured and bolded. The meaning after it passes
     * through unescapeNewlines first.
     */
    private fun buildMeaningText(raw: String): CharSequence {
        val label = "释义提示："
        val span = SpannableStringBuilder(label + unescapeNewlines(raw))
        span.setSpan(ForegroundColorSpan(0xFF4A90D9.toInt()), 0, label.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        span.setSpan(StyleSpan(Typeface.BOLD), 0, label.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return span
    }

    /**
     * Example: "  Well-Known... " trims and lowercases to "well-known...". Then "..." becomes a
     * space and "-" becomes a space, giving "well known ". The punctuation trim stops at the
     * trailing space, and the final trim and whitespace collapse give "well known". "Done!"
     * becomes "done". "…" is replaced before "...", so both ellipsis forms turn into spaces.
     */
    private fun normalizeAnswer(s: String): String {
        return s.trim()
            .lowercase()
            .replace("…", " ")
            .replace("...", " ")
            .replace("-", " ")
            .replace("—", " ")
            .replace("–", " ")
            .trim { it == '.' || it == '!' || it == '?' || it == ',' || it == ';' || it == ':' || it == '…' }
            .trim()
            .replace(Regex("\\s+"), " ")
    }

    /**
     * Only inflates the layout and binds views. Listeners and loading are set up in onViewCreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_test_exclude_word, container, false)
        tvTag = view.findViewById(R.id.tv_tag)
        tvDescribe = view.findViewById(R.id.tv_describe)
        svDerivTip = view.findViewById(R.id.sv_deriv_tip)
        tvDerivTip = view.findViewById(R.id.tv_deriv_tip)
        etInput = view.findViewById(R.id.et_input)
        btnCheck = view.findViewById(R.id.btn_check)
        btnNotKnow = view.findViewById(R.id.btn_not_know)
        speaker = view.findViewById(R.id.iv_test_speaker)
        return view
    }


    /**
     * Everything below requires a logged-in user. Without one, the fragment shows a toast and
     * navigates up before any listener or load is set.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // 系统返回键 → 直接返回上一页
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    findNavController().navigateUp()
                }
            }
        )
        val mainViewModel: abcViewMode = ViewModelProvider(requireActivity()).get(abcViewMode::class.java)
        vm = mainViewModel
        val prefs = requireContext().getSharedPreferences("Login", Context.MODE_PRIVATE)
        // -1 is the not-logged-in sentinel, both as the preferences default and in the check that
        // follows.
        userId = prefs.getInt("userId", -1)
        if (userId == -1) {
            Toast.makeText(requireContext(), "未登录，无法测词", Toast.LENGTH_SHORT).show()
            findNavController().navigateUp()
            return
        }
        bookId = arguments?.getInt("bookId", 0) ?: 0

        btnCheck.setOnClickListener { checkAnswer() }
        btnNotKnow.setOnClickListener { failCurrent() }
        speaker.setOnClickListener { speakerClick() }
        // The keyboard's Done action runs the same check as the button. Returning true consumes
        // it, and other actions return false and pass through.
        etInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                checkAnswer(); true
            } else false
        }

        val main = requireActivity() as? MainActivity
        main?.supportActionBar?.title = "正在加载测验词…"

        // 开场白：清上次测试残留 → 拉首批 → 渲染首个词
        viewLifecycleOwner.lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                WordDatabase.getInstance(requireContext()).clearCaches()
            }
            fetchMoreWords()
            loadNextFromDb()
        }
    }

    // ---------- 测试流转 ----------

    /**
     * 从缓存取下一词。
     * - 有词 → 渲染（同一词则恢复答题状态）；
     * - 缓存空且既没失败、也没到书尾 → 再拉一批；
     * - 没词且 bookDone（拉到末尾）→ 进结果页；
     * - 没词且 loadFailed（拉不到词）→ 提示退出。
     */
    private fun loadNextFromDb() {
        viewLifecycleOwner.lifecycleScope.launch {
            val next = withContext(Dispatchers.IO) {
                WordDatabase.getInstance(requireContext()).nextWord()
            }
            if (next != null) {
                currentWord = next
                // 读取已保存的当前词id，用于恢复答题状态
                val savedId = vm.getTestExcludeQuizWordId()

                // renderWord and the stage setters store the word id. A match here means the queue
                // head is the word last quizzed, so its stage and answers are rebuilt instead of
                // starting again at spelling. An id of -1 never matches because of the ≥ 0 check.
                if (savedId >= 0 && next.id == savedId) {
                    // 恢复上次状态，指令/答案/提示原样重建
                    restoreWordState()
                } else {
                    renderWord()
                }
                return@launch
            }
            // 缓存空且没失败、也没到书尾才再拉一批
            if (!bookDone && !loadFailed) {
                // After a non-empty batch, the method calls itself to read the new queue head. The
                // return stops this run from falling through to the exit branches.
                val fresh = fetchMoreWords()
                if (fresh.isNotEmpty()) {
                    loadNextFromDb()
                    return@launch
                }
            }
            // Reached when the queue is empty and no new batch came back. Both exits pop back to
            // abcFragment and keep it, since inclusive is false.
            if (bookDone) {
                showResult()
            } else if (loadFailed) {
                // 拉词失败、缓存空 → 提示退出
                Toast.makeText(requireContext(), "测词拉取失败，请检查网络后重试", Toast.LENGTH_LONG).show()
                findNavController().popBackStack(R.id.abcFragment, false)
            } else {
                Toast.makeText(requireContext(), "没有需要测试的单词", Toast.LENGTH_SHORT).show()
                findNavController().popBackStack(R.id.abcFragment, false)
            }
        }
    }

    /**
     * 从服务端拉一批未测单词进缓存库：
     * 阶段一从头扫到已测记录的最大 position，补漏中间没测过的词；
     * 阶段二从已测段尾往后拉新词，拉到末尾则置 bookDone。
     * 已测、已在缓存或本批已收集的词都跳过；接口或网络失败置 loadFailed。
     * 返回本批收集到的单词。
     */
    private suspend fun fetchMoreWords(): List<TestWordCache> {
        val db = WordDatabase.getInstance(requireContext())
        // These snapshots are read once per call, and both phases filter against them. A word
        // already tested or already queued is never collected twice.
        val testedIds = withContext(Dispatchers.IO) { db.testedWordIds() }
        val cachedIds = withContext(Dispatchers.IO) { db.allCachedIds() }
        // 已测记录的最大 position，作为补漏扫描的终点和拉新词的起点
        val maxPos = withContext(Dispatchers.IO) { db.maxPosition() }
        Log.d("TestExcludeWord", "[测词排除] 拉词起点：已测记录最大 position=${maxPos}（已测${testedIds.size}个，书=${bookId}）")

        val collected = ArrayList<TestWordCache>()
        // Counted per phase, so each phase of one call makes at most 80 server requests.
        var rounds = 0
        // ---- 阶段一：补漏 ----
        var scanDone = false
        var cursor: Long = 0          // 拉词游标
        while (collected.size < 20 && rounds < 80 && !scanDone) {
            rounds++
            try {
                // Requests a page of 20 from the cursor. The loop then moves the cursor to the
                // largest position seen in that page.
                val response = RetrofitClient.getApiService().getWordByUser(bookId, 20, cursor)
                if (response.status != "success") {
                    Log.w("TestExcludeWord", "[测词排除] 补漏拉词失败 status=${response.status}")
                    loadFailed = true
                    break
                }
                // Round-trips response.data through Gson to turn it into a typed List<WordVO>,
                // whatever its declared type is.
                val json = Gson().toJson(response.data)
                val units: List<WordVO> = Gson().fromJson(json, object : TypeToken<List<WordVO>>() {}.type)
                if (units.isEmpty()) {
                    scanDone = true
                    break
                }
                var lastPos = 0
                // A null position counts as 0, so a page with no positions gives lastPos 0 and
                // cannot advance the cursor.
                for (u in units) { val p = u.position ?: 0; if (p > lastPos) lastPos = p }
                for (w in units) {
                    val wid = w.wordId ?: continue
                    // A word past maxPos ends phase one but is not collected here; phase two picks
                    // it up. Later words in the same page are still checked.
                    if ((w.position ?: 0) > maxPos) {
                        // 已越过已测段尾
                        scanDone = true
                    } else if (wid !in testedIds && wid !in cachedIds && !collected.any { it.id == wid }) {
                        collected.add(w.toWordCache())
                    }
                }
                // Example: maxPos 130, cursor 0, and a full page at positions 1–20 moves the
                // cursor to 20 and continues. A page reaching 140, or one with fewer than 20
                // words, ends the scan. With maxPos 0, the first page already ends the scan with
                // nothing collected.
                val rangeAdvanced = lastPos > cursor          // 这轮确实往前推进了（防空转）
                val stillBelowMax = lastPos < maxPos
                val fullPage = units.size >= 20               // 这轮喂满20个才继续往后拉
                if (rangeAdvanced) {
                    cursor = lastPos.toLong()
                }
                if (!(rangeAdvanced && fullPage && stillBelowMax)) {
                    scanDone = true
                    break
                }
            } catch (e: Exception) {
                Log.e("TestExcludeWord", "[测词排除] 补漏拉词失败（网络异常）", e)
                loadFailed = true
                break
            }
        }
        if (collected.isNotEmpty()) {
            Log.d("TestExcludeWord", "[测词排除] 阶段一补漏完成：收集 ${collected.size} 个空洞未测词（扫到 position=${cursor}，已测段尾=${maxPos}）")
        }

        // ---- 阶段二：从已测段尾往后拉新词 ----
        if (collected.size < 20 && !loadFailed) {
            var reachedEnd = false
            // New words start right after the tested span. With no tested records, maxPos is 0, so
            // it starts from the beginning.
            var newCursor: Long = maxPos.toLong()
            rounds = 0
            while (collected.size < 20 && rounds < 80) {
                rounds++
                try {
                    val response = RetrofitClient.getApiService().getWordByUser(bookId, 20, newCursor)
                    if (response.status != "success") {
                        Log.w("TestExcludeWord", "[测词排除] 拉新词失败 status=${response.status}")
                        loadFailed = true
                        break
                    }
                    val json = Gson().toJson(response.data)
                    val units: List<WordVO> = Gson().fromJson(json, object : TypeToken<List<WordVO>>() {}.type)
                    if (units.isNotEmpty()) {
                        var lastPos = 0
                        for (u in units) { val p = u.position ?: 0; if (p > lastPos) lastPos = p }
                        for (w in units) {
                            val wid = w.wordId ?: continue
                            if (wid !in testedIds && wid !in cachedIds && !collected.any { it.id == wid }) {
                                collected.add(w.toWordCache())
                            }
                        }
                        // Only a full page that moved the position forward continues. Example: a
                        // final page of 7 words falls through and marks the end.
                        if (lastPos > newCursor && units.size >= 20) {
                            newCursor = lastPos.toLong()
                            continue
                        }
                    }
                    // 空页、没推进或不满一页 → 到书尾
                    reachedEnd = true
                    break
                } catch (e: Exception) {
                    Log.e("TestExcludeWord", "[测词排除] 拉新词失败（网络异常）", e)
                    loadFailed = true
                    break
                }
            }
            // bookDone is set only when the end was really reached. Leaving the loop because 20
            // words were collected or the round cap was hit keeps it false, so a later call
            // fetches again.
            if (reachedEnd && !loadFailed) {
                bookDone = true
                Log.d("TestExcludeWord", "[测词排除] 全书已扫描覆盖：剩余未测 ${collected.size} 个（表测空后整本书测完）")
            }
        }

        if (collected.isNotEmpty()) {
            // 落库前再按队列现有id去重
            val queuedIds = withContext(Dispatchers.IO) { db.allCachedIds() }
            val fresh = collected.filter { it.id !in queuedIds }
            if (fresh.isEmpty()) {
                Log.w("TestExcludeWord", "[测词排除] 本批 ${collected.size} 个均已已在队列（防重复插入），跳过落库")
            } else {
                withContext(Dispatchers.IO) { db.insertCache(fresh) }
                Log.d("TestExcludeWord", "[测词排除] 已插入 test_exclude_word_cache 表 ${fresh.size} 个（追加到测词队列尾部）")
            }
        }
        Log.d("TestExcludeWord", "[测词排除] 本批拉到 ${collected.size} 个未测词（书尾=${bookDone}，失败=${loadFailed}）")
        return collected
    }

    /**
     * 渲染当前词：展示释义，从第一题（拼写单词）开始。
     */
    private fun renderWord() {
        val word = currentWord ?: return
        // Stops audio left over from the previous word.
        releasePlayer()
        quizStage = 0  // 先考单词
        verbFormAnswer = ""
        derivAnswer = ""
        derivHint = ""
        // 持久化进度
        vm.resetTestExcludeQuizState()
        vm.setTestExcludeQuizWordId(word.id ?: -1)
        updateProgressTitle()

        tvDescribe.text = unescapeNewlines(word.meaning)
        tvTag.text = "请输入下列的对应单词："
        svDerivTip.visibility = View.GONE
        etInput.isEnabled = true
        etInput.isClickable = true
        etInput.isFocusable = true
        etInput.isFocusableInTouchMode = true
        etInput.setText("")
        etInput.hint = "请输入单词"
        btnCheck.isEnabled = true
        btnCheck.isClickable = true
        btnCheck.alpha = 1.0f
        etInput.requestFocus()
    }

    /** 按已保存的答题状态重建当前词的界面 */
    private fun restoreWordState() {
        val word = currentWord ?: return
        releasePlayer()
        // These values were saved by checkAnswer and showDerivQuiz when the word entered stage 1
        // or 2.
        quizStage = vm.getTestExcludeQuizStage()
        verbFormType = vm.getTestExcludeQuizVerbFormType()
        verbFormAnswer = vm.getTestExcludeQuizVerbFormAnswer()
        derivAnswer = vm.getTestExcludeQuizDerivAnswer()
        derivHint = vm.getTestExcludeQuizDerivHint()
        val derivMeaning = vm.getTestExcludeQuizDerivMeaning()
        updateProgressTitle()

        tvDescribe.text = unescapeNewlines(word.meaning)
        svDerivTip.visibility = View.GONE
        etInput.isEnabled = true
        etInput.isClickable = true
        etInput.isFocusable = true
        etInput.isFocusableInTouchMode = true
        // Only the stage, answers and hints come back. Text the user had typed is cleared.
        etInput.setText("")
        btnCheck.isEnabled = true
        btnCheck.isClickable = true
        btnCheck.alpha = 1.0f
        when (quizStage) {
            1 -> {
                tvTag.text = "请输入单词的${verbFormLabel(verbFormType)}："
                etInput.hint = QuizHintBuilder.buildPrompt(verbFormLabel(verbFormType), word.meaning, word.wordTip)
            }
            2 -> {
                tvTag.text = "请输入该词的派生词："
                if (derivMeaning.isNotEmpty()) {
                    tvDerivTip.text = buildMeaningText(derivMeaning)
                    svDerivTip.visibility = View.VISIBLE
                } else {
                    svDerivTip.visibility = View.GONE
                }
                etInput.hint = derivHint
            }
            else -> {
                quizStage = 0
                tvTag.text = "请输入下列的对应单词："
                etInput.hint = "请输入单词"
            }
        }
        etInput.requestFocus()
    }

    /** 判断输入是否与答案匹配（去首尾空格和标点，不区分大小写） */
    private fun checkAnswer() {
        val word = currentWord ?: return
        val input = normalizeAnswer(etInput.text.toString())
        // Every expected answer goes through the same normalisation as the input, so case,
        // punctuation and dash differences are ignored on both sides.
        val answer = normalizeAnswer(word.word)
        val verbAnswer = normalizeAnswer(verbFormAnswer)
        val derAnswer = normalizeAnswer(derivAnswer)

        when (quizStage) {
            0 -> {
                // 第一题：测单词
                if (input == answer) {
                    // 单词对了 → 考动词变形（四选一随机，没有则跳过）
                    val forms = listOf(
                        Pair(1, word.thirdSingular),
                        Pair(2, word.presentParticiple),
                        Pair(3, word.pastTense),
                        Pair(4, word.pastParticiple)
                    ).filter { it.second.isNotBlank() }
                    // Only non-blank forms are candidates, and one is picked uniformly. Example:
                    // if only the past tense and past participle are filled, forms has two items
                    // and nextInt(2) chooses between them.
                    if (forms.isNotEmpty()) {
                        val pick = forms[java.security.SecureRandom().nextInt(forms.size)]
                        verbFormType = pick.first
                        verbFormAnswer = pick.second
                        quizStage = 1
                        // The stage and answer are saved before the UI changes, so a rebuilt view
                        // can restore stage 1 with the same form.
                        vm.setTestExcludeQuizStage(1)
                        vm.setTestExcludeQuizWordId(word.id ?: -1)
                        vm.setTestExcludeQuizVerbFormType(verbFormType)
                        vm.setTestExcludeQuizVerbFormAnswer(verbFormAnswer)
                        tvTag.text = "请输入单词的${verbFormLabel(verbFormType)}："
                        etInput.setText("")
                        etInput.isEnabled = true
                        etInput.isClickable = true
                        etInput.isFocusable = true
                        etInput.isFocusableInTouchMode = true
                        val prefix = QuizHintBuilder.buildPrompt(verbFormLabel(verbFormType), word.meaning, word.wordTip)
                        etInput.hint = prefix
                        etInput.requestFocus()
                    } else {
                        // 没有考点词 → 跳过动词考核，直接派生
                        showDerivQuiz(word)
                    }
                } else {
                    // 单词错了 → 加入排除册
                    failCurrent()
                }
            }
            // A wrong answer at any stage fails the whole word. Only passing every stage that
            // applies counts as known.
            1 -> {
                // 第二题：测动词变形
                if (input == verbAnswer) {
                    // 动词对了 → 考派生词
                    showDerivQuiz(word)
                } else {
                    failCurrent()
                }
            }
            2 -> {
                // 第三题：测派生词
                if (input == derAnswer) {
                    // 派生词对了 → 进下一词
                    passCurrent()
                } else {
                    // 派生词错了 → 排错册
                    failCurrent()
                }
            }
        }
    }

    /** 从派生词（每行 词|释义|提示）中随机抽一个考；没有则直接算认识 */
    private fun showDerivQuiz(word: TestWordCache) {
        // toWordCache builds each line as word|meaning|relation; blank lines are dropped.
        val lines = word.derivatives.split("\n").map { it.trim() }.filter { it.isNotEmpty() }
        val candidates = ArrayList<Triple<String, String, String>>()
        for (line in lines) {
            // The limit of 3 keeps any further "|" inside the hint. Example: "happiness|joy|n."
            // gives answer "happiness", tip "joy" and hint "请输入派生词 n.". A bare "happily" has an
            // empty tip and the plain hint. Lines whose first field is empty are skipped.
            val parts = line.split("|", limit = 3)
            val deriv = parts.getOrElse(0) { "" }.trim()
            if (deriv.isNotEmpty()) {
                val meaning = parts.getOrElse(1) { "" }.trim()
                val hint = parts.getOrElse(2) { "" }.trim()
                candidates.add(Triple(deriv, meaning, hint))
            }
        }
        if (candidates.isNotEmpty()) {
            val pick = candidates[SecureRandom().nextInt(candidates.size)]
            derivAnswer = pick.first
            val hint = pick.third
            val meaning = pick.second
            derivHint = if (hint.isNotEmpty()) "请输入派生词 $hint" else "请输入派生词"
            quizStage = 2
            vm.setTestExcludeQuizStage(2)
            vm.setTestExcludeQuizWordId(word.id ?: -1)
            vm.setTestExcludeQuizDerivAnswer(derivAnswer)
            vm.setTestExcludeQuizDerivHint(derivHint)
            vm.setTestExcludeQuizDerivMeaning(meaning)
            tvTag.text = "请输入该词的派生词："
            if (meaning.isNotEmpty()) {
                tvDerivTip.text = buildMeaningText(meaning)
                svDerivTip.visibility = View.VISIBLE
            } else {
                svDerivTip.visibility = View.GONE
            }
            etInput.setText("")
            etInput.isEnabled = true
            etInput.isClickable = true
            etInput.isFocusable = true
            etInput.isFocusableInTouchMode = true
            etInput.hint = derivHint
            etInput.requestFocus()
        } else {
            // A word with no usable derivative counts as known once the earlier stages pass.
            passCurrent()
        }
    }

    // ---------- 结局2：认识 ----------

    private fun passCurrent() {
        val word = currentWord ?: return
        // Ignores taps while a record is being written and the queue refilled. finally clears the
        // flag even if a step throws.
        if (busy) return
        busy = true
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // Result 1 marks a known word. The counter changes only after the write returns.
                writeRecordSync(word, 1)
                recognizedCount++
                afterTestFinished(word)
            } finally {
                busy = false
            }
        }
    }

    // ---------- 结局3：都没命中 → 排除 ----------

    private fun failCurrent() {
        val word = currentWord ?: return
        if (busy) return
        busy = true
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // Result 0 marks an unknown word. The same busy guard and order apply as in
                // passCurrent.
                writeRecordSync(word, 0)
                notKnownCount++
                afterTestFinished(word)
            } finally {
                busy = false
            }
        }
    }

    // ---------- 测完后的去留 ----------

    private suspend fun afterTestFinished(word: TestWordCache) {
        withContext(Dispatchers.IO) {
            // The word must leave the queue before loadNextFromDb, otherwise nextWord would return
            // it again.
            WordDatabase.getInstance(requireContext()).popWord(word.id)
        }
        currentWord = null
        updateProgressTitle()
        val remaining = withContext(Dispatchers.IO) {
            WordDatabase.getInstance(requireContext()).remainingCount()
        }
        // Example: 10 words left triggers a fetch and 11 does not. No fetch happens after the end
        // was reached or a fetch failed.
        if (remaining <= 10 && !bookDone && !loadFailed) {
            val fresh = fetchMoreWords()
            Log.d("TestExcludeWord", "[测词排除] 补词 +${fresh.size}（删后剩余 $remaining ≤ 10）")
        }
        loadNextFromDb()
    }

    // ---------- 写测试记录 ----------

    private suspend fun writeRecordSync(word: TestWordCache, result: Int) {
        // A word without an id writes nothing, but the caller still pops it and moves on.
        val wid = word.id ?: return
        withContext(Dispatchers.IO) {
            WordDatabase.getInstance(requireContext()).writeTestRecord(userId, bookId, wid, word, result)
        }
    }

    // ---------- 结果页 ----------

    private fun showResult() {
        // Navigates home first. If that throws, it retries once, posted on the view.
        try {
            Log.d("TestExcludeWord", "[测词排除] showResult：先自动返回首页")
            findNavController().popBackStack(R.id.abcFragment, false)
        } catch (e: Exception) {
            Log.e("TestExcludeWord", "[测词排除] 自动返回异常，尝试延迟重试", e)
            view?.post { findNavController().popBackStack(R.id.abcFragment, false) }
        }
        // Marks this book's test as done and stores -1 as its cursor in the "setting" preferences.
        requireContext().getSharedPreferences("setting", Context.MODE_PRIVATE).edit()
            .putBoolean("test_exclude_done_$bookId", true)
            .putLong("test_exclude_cursor_$bookId", -1L)
            .apply()
        // Counts only the words answered during this fragment instance.
        val total = recognizedCount + notKnownCount
        val mode = ViewModelProvider(requireActivity()).get(abcViewMode::class.java)
        mode.setTestExcludeTip("测词完成：共 $total 个单词，认识 $recognizedCount 个，不认识 $notKnownCount 个")
        mode.setTestExcludeFinished(true)
        // Clears the resume state so a later visit does not restore a stage from this test.
        mode.resetTestExcludeQuizState()
    }

    // ---------- 发音 ----------

    private fun speakerClick() {
        val ctx = context ?: return
        val word = currentWord
        val wid = word?.id
        if (word == null || wid == null) {
            Toast.makeText(ctx, "无当前单词", Toast.LENGTH_SHORT).show()
            return
        }
        // The word's own audio URL is tried first. Otherwise the phonetic endpoint with the "us"
        // accent is used. Either way a blank result gives a toast.
        val url = RetrofitClient.resolveUrl(word.audioUrl)
            ?: RetrofitClient.resolveUrl("/audio/phonetic?wordId=$wid&type=us")
        if (url.isNullOrBlank()) {
            Toast.makeText(ctx, "暂无发音素材", Toast.LENGTH_SHORT).show()
            return
        }
        // 音标接口的地址可切换口音，备好另一口音作降级
        var alt: String? = null
        // A fallback exists only for the phonetic endpoint. Example: "...wordId=7&type=us" gets
        // the fallback "...wordId=7&type=uk", and a "uk" URL gets "us".
        if (url.contains("/audio/phonetic")) {
            val other = if (url.contains("type=us")) "uk" else "us"
            alt = Regex("type=(us|uk)").replace(url, "type=$other")
        }
        fallbackUrl = alt
        fallbackTried = false
        playAudio(url)
    }

    fun onAudioError(url: String, ctx: Context, what: Int, extra: Int) {
        Log.e("TestExcludeWord", "发音播放失败 what=$what extra=$extra url=$url")
        val fallback = fallbackUrl
        if (!fallbackTried && !fallback.isNullOrBlank()) {
            fallbackTried = true
            Log.d("TestExcludeWord", "主口音失败，降级另一口音: $fallback")
            playAudio(fallback)
        } else {
            Toast.makeText(ctx, "发音播放失败", Toast.LENGTH_SHORT).show()
            releasePlayer()
        }
    }

    /**
     * 播放音频：主口音失败时降级到另一口音。
     */
    private fun playAudio(url: String) {
        val ctx = context ?: return
        releasePlayer()
        val mp = MediaPlayer()
        try {
            mediaPlayer = mp.apply {
                setDataSource(url)
                // The icon is tinted only once preparation succeeds, so a failed load never shows
                // the playing state.
                setOnPreparedListener { setSpeakerTint(true); start() }
                // Returning true marks the error handled, so completion is not called for it. The
                // retry runs only once per click because fallbackTried is set first, and playAudio
                // releases this failed player before creating the next.
                setOnErrorListener(TestExcludeWordErrorListener(url, this@TestExcludeWordFragment, ctx))
                // Releasing on completion also resets the icon tint.
                setOnCompletionListener { releasePlayer() }
                // Preparation runs asynchronously, so loading the URL does not block the main
                // thread.
                prepareAsync()
            }

        } catch (e: Exception) {
            mp.release()
            Log.e("TestExcludeWord", "发音播放异常: ${e.message}")
            Toast.makeText(ctx, "播放出错: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Safe when no player exists. It always resets the speaker tint.
     */
    private fun releasePlayer() {
        mediaPlayer?.release()
        mediaPlayer = null
        setSpeakerTint(false)
    }

    /**
     * Maps the verb-form types 1–4 to their labels. Any other value gets the generic label.
     */
    private fun verbFormLabel(type: Int): String = when (type) {
        1 -> "第三人称单数"
        2 -> "现在分词"
        3 -> "过去式"
        4 -> "过去分词"
        else -> "动词变形"
    }

    override fun onPause() {
        super.onPause()
        // Stops playback whenever the fragment leaves the foreground.
        releasePlayer()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // ---- 工具：标题进度 ----

    private fun updateProgressTitle() {
        // Runs in its own coroutine, so callers do not wait for the title. The count comes from
        // the tested records in the database, not from this session's counters.
        viewLifecycleOwner.lifecycleScope.launch {
            val tested = withContext(Dispatchers.IO) {
                WordDatabase.getInstance(requireContext()).testedCount()
            }
            val main = requireActivity() as? MainActivity
            main?.supportActionBar?.title = "已测试${tested}个"
        }
    }

    // ---- WordVO → TestWordCache 转换 ----

    private fun WordVO.toWordCache() = TestWordCache(
        word = word ?: "",
        id = wordId ?: 0,
        meaning = meaning ?: "",
        pos = pos ?: "",
        phoneticUk = phoneticUk ?: "",
        audioUrl = voiceUrl ?: audioUrl ?: "",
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
        cnExample1 = cnExample1 ?: "",
        cnExample2 = cnExample2 ?: "",
        cnExample3 = cnExample3 ?: "",
        phoneticUs = phoneticUs ?: "",
        createTime = createTime ?: "",
        updateTime = updateTime ?: "",
        tip1 = tip1 ?: "",
        tip2 = tip2 ?: "",
        tip3 = tip3 ?: "",
        derivatives = derivativeList?.joinToString("\n") { "${it.word ?: ""}|${it.meaning ?: ""}|${it.relation ?: ""}" } ?: "",
        level = level,
        learnGroup = learnGroup ?: bookId,
    )



    /**
     * Returns early if the speaker view is not bound yet, so releasePlayer can run at any point.
     */
    private fun setSpeakerTint(playing: Boolean) {
        if (!::speaker.isInitialized) return
        speaker.backgroundTintList = ColorStateList.valueOf(
            if (playing) 0xFF4A90D9.toInt() else 0xFFEAF2FC.toInt()
        )
        speaker.imageTintList = ColorStateList.valueOf(
            if (playing) 0xFFFFFFFF.toInt() else 0xFF4A90D9.toInt()
        )
    }

    companion object {
        const val ZERO = 0
    }
}
