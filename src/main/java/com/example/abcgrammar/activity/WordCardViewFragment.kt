/*
 * Shows one word card. It reads a word id from the arguments, fetches the matching entry from the
 * server on the IO dispatcher, turns it into a CacheWord kept in currentWord, and renders the
 * headword, phonetics, meaning, examples, frequency badge, verb forms and derivatives into the
 * inflated layout. All click handlers are attached in onViewCreated before any data exists, and
 * they read currentWord only when tapped, so they work once bindWord has run. The headword and the
 * phonetic line are colored group by group from the same alignment JSON with one shared palette,
 * and the accent toggle rebuilds both. Two MediaPlayer fields each hold at most one clip at a
 * time, one for the headword and one for a derivative, and both are released when the view is
 * destroyed.
 */
package com.example.abcgrammar.activity

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.example.abcgrammar.audio.InputHints
import com.example.abcgrammar.activity.db.WordDatabase
import com.example.abcgrammar.activity.db.CacheWord
import com.example.abcgrammar.activity.network.RetrofitClient
import com.example.abcgrammar.activity.network.WordVO
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tiantianbdc.word.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import java.net.URLEncoder

/**
 * 单词卡片查看 Fragment
 */
class WordCardViewFragment : Fragment() {

    /** 单词 ID */
    private var wordId = 0
    /** 当前单词（字符串入口，可能尚未获取缓存） */
    private var word = ""

    /** 当前已加载的缓存实体 */
    var currentWord: CacheWord? = null

    /** 是否使用美式音标 */
    private var useUsAccent = true

    /** 主发音播放器 */
    private var mainPlayer: MediaPlayer? = null
    /** 派生词发音播放器 */
    private var exampleAudioPlayer: MediaPlayer? = null
    /** 当前派生词发音对应的喇叭 */
    private var exampleSpeaker: ImageView? = null

    /** 音素高亮颜色（IPA 字符着色） */
    private val highlightColors = intArrayOf(
        0xFF4A90D9.toInt(), 0xFFD0021B.toInt(), 0xFF7BAA3B.toInt(),
        0xFFF5A623.toInt(), 0xFF9B59B6.toInt(), 0xFF16A085.toInt()
    )

    /** 文本颜色闪烁备份 */
    private val originalTextColors = HashMap<View, Int>()
    /** 背景闪烁备份 */
    private val originalBackgrounds = HashMap<View, Drawable>()
    /** 待执行重置任务 */
    private val pendingResets = HashMap<View, Runnable>()

    /**
     * 读取参数
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When there are no arguments, wordId stays 0, which onViewCreated treats as unusable and
        // pops back. A missing word string becomes empty, so the title shows only the fixed
        // prefix.
        arguments?.let {
            wordId = it.getInt("wordId", 0)
            word = it.getString("word", "") ?: ""
        }
    }

    /**
     * 加载布局
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_word_card_view, container, false)

    /**
     * 初始化视图
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The title first comes from the argument word and is replaced by the fetched headword
        // when bindWord runs.
        updateActionBarTitle(word)

        view.findViewById<Button>(R.id.switch_phonetic).setOnClickListener {
            useUsAccent = !useUsAccent
            (it as Button).text = if (useUsAccent) "美" else "英"
            // Before the fetch finishes, currentWord is null, so only the flag and the label
            // change; the next bindWord then renders with the chosen accent.
            currentWord?.let { w ->
                view.findViewById<TextView>(R.id.tv_word).text = buildColoredWord(w.word, getPhoneticText(w))
                view.findViewById<TextView>(R.id.tv_PT).text = buildPhoneticSpan(w)
            }
        }

        view.findViewById<ImageView>(R.id.play).setOnClickListener {
            val ctx = context ?: return@setOnClickListener
            val w = currentWord
            // Playback needs a loaded entry with an id, because the fallback URL is built from
            // that id.
            if (w == null || w.wordId == null) {
                Toast.makeText(ctx, "无当前单词", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // The word's own audio path is tried first. Only when buildUrl returns null for it is
            // the id-based URL built, using the current accent as us or uk.
            val type = if (useUsAccent) "us" else "uk"
            // 优先使用单词自带的音频地址，不可用时按 ID 拼接
            val url = RetrofitClient.buildUrl(w.audioUrl)
                ?: RetrofitClient.buildUrl("/audio/phonetic?wordId=${w.wordId}&type=$type")
            if (url == null) {
                Toast.makeText(ctx, "发音地址异常", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // The previous player is released before a new one is created, so repeated taps never
            // play two clips at once or keep old native players alive.
            mainPlayer?.release()
            mainPlayer = null
            val p = MediaPlayer()
            try {
                p.setDataSource(url)
                // prepareAsync keeps buffering off the main thread, and playback starts only in
                // the prepared callback.
                p.setOnPreparedListener { it.start() }
                p.setOnErrorListener { _, _, _ ->
                    Toast.makeText(ctx, "播放出错", Toast.LENGTH_SHORT).show()
                    // Returning true marks the error as handled, so MediaPlayer does not go on to
                    // call a completion listener.
                    true
                }
                p.prepareAsync()
                // The field is assigned only after setDataSource and prepareAsync return without
                // throwing; if either throws, mainPlayer stays null.
                mainPlayer = p
            } catch (e: Exception) {
                p.release()
                Toast.makeText(ctx, "播放出错", Toast.LENGTH_SHORT).show()
            }
        }

        val parseEnglish1 = view.findViewById<TextView>(R.id.tv_example_english1)
        val parseLegend = view.findViewById<TextView>(R.id.tv_example_chinese1)
        // An example sentence and its translation share one click group, so a tap on one and a tap
        // on the other within a second count as a double tap. The tip lambda reads currentWord at
        // tap time, not at bind time.
        bindTipClicks(arrayOf(parseEnglish1, parseLegend)) { currentWord?.exampleTip1 ?: "" }

        val parseEnglish2 = view.findViewById<TextView>(R.id.tv_example_english2)
        val parseLegend2 = view.findViewById<TextView>(R.id.tv_example_chinese2)
        bindTipClicks(arrayOf(parseEnglish2, parseLegend2)) { currentWord?.exampleTip2 ?: "" }

        val parseEnglish3 = view.findViewById<TextView>(R.id.tv_example_english3)
        val parseLegend3 = view.findViewById<TextView>(R.id.tv_example_chinese3)
        bindTipClicks(arrayOf(parseEnglish3, parseLegend3)) { currentWord?.exampleTip3 ?: "" }

        val tvPt = view.findViewById<TextView>(R.id.tv_PT)
        // The phonetic line, the meaning and the headword each form a group of one view.
        bindTipClicks(arrayOf(tvPt)) { currentWord?.phoneticTip ?: "" }

        val tvTranslate = view.findViewById<TextView>(R.id.tv_translate)
        bindTipClicks(arrayOf(tvTranslate)) { currentWord?.meaningTip ?: "" }

        val tvWord = view.findViewById<TextView>(R.id.tv_word)
        bindTipClicks(arrayOf(tvWord)) { currentWord?.wordTip ?: "" }

        // 评论入口
        view.findViewById<LinearLayout>(R.id.ll_comment_entry).setOnClickListener {
            onCommentClick(it)
        }

        // The listeners are attached before this check, but an id of 0 or less leaves the screen
        // at once and no fetch is made.
        if (wordId <= 0) {
            Toast.makeText(context, "词卡数据不可用", Toast.LENGTH_SHORT).show()
            findNavController().popBackStack()
            return
        }
        // The Boolean result is ignored here. A failed fetch leaves the layout unfilled and shows
        // no message.
        lifecycleScope.launch { fetchFromServer(wordId) }
    }

    override fun onDestroyView() {
        // Any exception from release is swallowed, so both fields are still nulled and
        // super.onDestroyView always runs.
        try {
            mainPlayer?.release()
            exampleAudioPlayer?.release()
        } catch (_: Exception) {}
        mainPlayer = null
        exampleAudioPlayer = null
        exampleSpeaker = null
        pendingResets.forEach { (v, r) -> v.removeCallbacks(r) }
        pendingResets.clear()
        originalTextColors.clear()
        originalBackgrounds.clear()
        super.onDestroyView()
    }

    fun onAudioError(ctx: Context, word: String, speaker: ImageView) {
        Toast.makeText(ctx, "暂无「$word」的发音", Toast.LENGTH_SHORT).show()
        setSpeakerTint(speaker, false)
    }

    /**
     * 播放派生词发音
     */
    private fun playDerivativeAudio(word: String, speaker: ImageView, view: View) {
        val ctx = context ?: return
        // The speaker is tinted as playing before the URL is built, and every later exit that does
        // not start playback resets the tint.
        setSpeakerTint(speaker, true)
        val encoded = try {
            // The trimmed word is URL-encoded for the query string, so "look up" becomes
            // "look+up". If encoding throws, the raw trimmed text is used instead.
            URLEncoder.encode(word.trim(), "UTF-8")
        } catch (e: Exception) {
            word.trim()
        }
        // Derivatives always request the us type, whatever the accent toggle shows.
        val url = RetrofitClient.buildUrl("/audio/derivative?word=$encoded&type=us")
        if (url == null) {
            Toast.makeText(ctx, "派生词发音地址异常", Toast.LENGTH_SHORT).show()
            setSpeakerTint(speaker, false)
            return
        }
        // Only one derivative clip exists at a time. Starting another releases the old player and
        // resets the old speaker's tint, because its completion listener never fires.
        if (exampleSpeaker !== speaker) setSpeakerTint(exampleSpeaker, false)
        exampleSpeaker = speaker
        exampleAudioPlayer?.release()
        exampleAudioPlayer = null
        val p = MediaPlayer()
        try {
            p.setDataSource(url)
            p.setOnPreparedListener { it.start() }
            // The tint resets when the clip ends, on a player error, or on an exception while
            // setting up.
            p.setOnCompletionListener { setSpeakerTint(speaker, false) }
            p.setOnErrorListener(AudioErrorListener(ctx, word, this, speaker))
            p.prepareAsync()
            exampleAudioPlayer = p
        } catch (e: Exception) {
            p.release()
            Toast.makeText(ctx, "暂无「$word」的发音", Toast.LENGTH_SHORT).show()
            setSpeakerTint(speaker, false)
        }
    }

    /**
     * 向服务端请求该单词的词卡数据，转为 CacheWord 后渲染；成功返回 true。
     */
    internal suspend fun fetchFromServer(wordId: Int): Boolean {
        // This returns early when there is no view, since bindWord relies on requireView.
        if (view == null) return false
        val response = try {
            // Any exception from the request becomes a null response, which makes the method
            // return false below.
            withContext(Dispatchers.IO) { RetrofitClient.api.getWordsByIds(listOf(wordId)) }
        } catch (e: Exception) {
            null
        }
        // The fragment may have been detached, or its view destroyed, during the wait, so both are
        // checked again before any view is touched.
        if (!isAdded || view == null) return false
        val data = response?.data ?: return false
        // The payload has no concrete element type here. It is serialized back to JSON and parsed
        // with a TypeToken into List<WordVO>, and a shape mismatch gives null and then false.
        val type = object : TypeToken<List<WordVO>>() {}.type
        val list: List<WordVO>? = try {
            Gson().fromJson(Gson().toJson(data), type)
        } catch (e: Exception) {
            null
        }
        // The response can hold several entries. Only the one whose wordId equals the requested id
        // is used, and no match returns false.
        val vo = list?.firstOrNull { it.wordId == wordId } ?: return false
        // The entry is converted the same way as the learn queue's words (derivatives as
        // word|meaning|relation lines, which bindWord splits again).
        val cacheWord = vo.toCacheWord()
        // currentWord is set before binding, so the click handlers, the accent toggle and
        // refreshExamplesAfterSync all see the new entry.
        currentWord = cacheWord
        bindWord(cacheWord)
        return true
    }

    /**
     * 同步完成后重新读取本地缓存，仅更新当前单词的例句解析。
     */
    internal suspend fun refreshExamplesAfterSync(word: CacheWord) {
        if (!isAdded || view == null) return
        // Without an id there is no row to look up, so nothing is refreshed.
        val id = word.wordId ?: return
        val fresh = withContext(Dispatchers.IO) {
            // The DAO read runs on IO, and a missing row ends the method.
            WordDatabase.getInstance(requireContext()).getWordDao().CacheWord_getByWordIdSync(id)
        } ?: return
        // currentWord is read again after the wait, so the parses go onto whatever entry is shown
        // now. They are copied only when the stored row was updated at the same time as the shown
        // entry.
        val current = currentWord
        if (current != null && current.updateTime == fresh.updateTime) {
            current.exampleParse1 = fresh.exampleParse1
            current.exampleParse2 = fresh.exampleParse2
            current.exampleParse3 = fresh.exampleParse3
            bindExamples(current)
        }
    }

    /**
     * 渲染单词卡片：单词、音标、释义、例句、词频、动词变形、派生词与评论入口。
     */
    internal fun bindWord(w: CacheWord) {
        val tvWord = requireView().findViewById<TextView>(R.id.tv_word)
        val tvPhonetic = requireView().findViewById<TextView>(R.id.tv_PT)
        val tvTranslate = requireView().findViewById<TextView>(R.id.tv_translate)
        // Both lines are colored from getPhoneticText, which is the alignment JSON for the current
        // accent.
        tvWord.text = buildColoredWord(w.word, getPhoneticText(w))
        tvPhonetic.text = buildPhoneticSpan(w)

        // 缺少美式音标对齐数据时，联网重新拉取
        val usIpa = w.usIpaJson
        // Only a null usIpaJson triggers a refetch. fetchFromServer passes a non-null string for
        // it, empty when missing, so an entry it built does not refetch again.
        if (usIpa == null) {
            val wordId = w.wordId
            if (wordId != null) {
                val ctx = requireContext()
                // The refetch is launched only when hasInternet reports a connection. Otherwise
                // the card stays as bound.
                if (RetrofitClient.hasInternet(ctx)) {
                    lifecycleScope.launch { fetchFromServer(wordId) }
                }
            }
        }

        // 同步后刷新例句解析
        lifecycleScope.launch { refreshExamplesAfterSync(w) }

        tvTranslate.text = if (!w.translation.isNullOrBlank()) unescapeNewlines(w.translation) else "【暂无释义信息】"

        // 提示小圆点：有提示内容才显示
        val ivTipDot = requireView().findViewById<ImageView>(R.id.iv_word_card_tip_dot)
        // The headword dot appears when either the word tip or the phonetic tip has text, which
        // matches the two views that open those tips.
        val needCard = !w.wordTip.isNullOrBlank() || !w.phoneticTip.isNullOrBlank()
        ivTipDot.visibility = if (needCard) View.VISIBLE else View.GONE
        val ivTipMeaningDot = requireView().findViewById<ImageView>(R.id.iv_meaning_card_tip_dot)
        ivTipMeaningDot.visibility = if (!w.meaningTip.isNullOrBlank()) View.VISIBLE else View.GONE
        bindExamples(w)

        // 词频标签
        val bnc = w.bnc
        val frq = w.frq
        // The smaller of the two ranks is used. For example, bnc 4200 and frq 2800 give 2800,
        // which is at most 3000 and gets the first label. The tiers are up to 3000, up to 5000, up
        // to 10000, and above that. With both ranks null, the badge is hidden.
        val minRank = when {
            bnc != null && frq != null -> minOf(bnc, frq)
            bnc != null -> bnc
            frq != null -> frq
            else -> null
        }
        if (minRank == null) {
            requireView().findViewById<TextView>(R.id.tv_freq_badge).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.tv_freq_badge).visibility = View.VISIBLE
            when {
                minRank <= 3000 -> {
                    requireView().findViewById<TextView>(R.id.tv_freq_badge).text = "超高频词"
                    requireView().findViewById<TextView>(R.id.tv_freq_badge).setBackgroundResource(R.drawable.bg_freq_core)
                }
                minRank <= 5000 -> {
                    requireView().findViewById<TextView>(R.id.tv_freq_badge).text = "高频词"
                    requireView().findViewById<TextView>(R.id.tv_freq_badge).setBackgroundResource(R.drawable.bg_freq_high)
                }
                minRank <= 10000 -> {
                    requireView().findViewById<TextView>(R.id.tv_freq_badge).text = "普通词"
                    requireView().findViewById<TextView>(R.id.tv_freq_badge).setBackgroundResource(R.drawable.bg_freq_normal)
                }
                else -> {
                    requireView().findViewById<TextView>(R.id.tv_freq_badge).text = "低频词"
                    requireView().findViewById<TextView>(R.id.tv_freq_badge).setBackgroundResource(R.drawable.bg_freq_low)
                }
            }
        }

        // 动词变形：s3 / ing / pt / pp 任一有值才显示卡片
        var verbTransformCardHasContent = false
        // Each verb-form row is shown only when its field is not blank. The card stays hidden
        // unless at least one row was shown.
        if (!w.thirdPerson.isNullOrBlank()) {
            requireView().findViewById<TextView>(R.id.tv_verb_s3).text = w.thirdPerson
            requireView().findViewById<LinearLayout>(R.id.row_verb_s3).visibility = View.VISIBLE
            verbTransformCardHasContent = true
        } else {
            requireView().findViewById<LinearLayout>(R.id.row_verb_s3).visibility = View.GONE
        }
        if (!w.presentParticiple.isNullOrBlank()) {
            requireView().findViewById<TextView>(R.id.tv_verb_ing).text = w.presentParticiple
            requireView().findViewById<LinearLayout>(R.id.row_verb_ing).visibility = View.VISIBLE
            verbTransformCardHasContent = true
        } else {
            requireView().findViewById<LinearLayout>(R.id.row_verb_ing).visibility = View.GONE
        }
        if (!w.pastTense.isNullOrBlank()) {
            requireView().findViewById<TextView>(R.id.tv_verb_pt).text = w.pastTense
            requireView().findViewById<LinearLayout>(R.id.row_verb_pt).visibility = View.VISIBLE
            verbTransformCardHasContent = true
        } else {
            requireView().findViewById<LinearLayout>(R.id.row_verb_pt).visibility = View.GONE
        }
        if (!w.pastParticiple.isNullOrBlank()) {
            requireView().findViewById<TextView>(R.id.tv_verb_pp).text = w.pastParticiple
            requireView().findViewById<LinearLayout>(R.id.row_verb_pp).visibility = View.VISIBLE
            verbTransformCardHasContent = true
        } else {
            requireView().findViewById<LinearLayout>(R.id.row_verb_pp).visibility = View.GONE
        }
        // 卡片标题：按释义判断 → "当动词时的变形"；否则 → "动词变形"
        requireView().findViewById<TextView>(R.id.tv_verb_card_title).text =
            if (InputHints.isVerbInput(w.translation, w.posType)) "当动词时的变形" else "动词变形"
        requireView().findViewById<LinearLayout>(R.id.ll_verb_card).visibility = if (verbTransformCardHasContent) View.VISIBLE else View.GONE

        // 派生词：每行格式为 单词|释义|附注
        val derivativeRaw = w.derivatives ?: ""
        // Lines are trimmed and empty ones dropped, so a blank derivatives string hides the whole
        // card.
        val derivativeValues = derivativeRaw.split("\n").map(String::trim)
        val derivativeItems = derivativeValues.filter { it.isNotEmpty() }
        // The list is cleared first because bindWord can run again on the same view after a
        // refetch, which would otherwise duplicate the rows.
        requireView().findViewById<LinearLayout>(R.id.ll_derivative_list).removeAllViews()
        if (derivativeItems.isEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.ll_derivative_card).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_derivative_card).visibility = View.VISIBLE
            derivativeItems.forEach { line ->
                val parts = line.split("|", limit = 3)
                // With limit 3, any further '|' stays inside the third field. Missing fields
                // become empty, so "swiftly|fast" gives an empty third part. The second and third
                // fields are the meaning and the note written by fetchFromServer.
                val derivativeWord = parts.getOrElse(0) { "" }
                val derivativeIpa = parts.getOrElse(1) { "" }
                val derivativePos = parts.getOrElse(2) { "" }
                val entryRow = LinearLayout(requireContext()).apply {
                    orientation = LinearLayout.HORIZONTAL
                    gravity = android.view.Gravity.CENTER_VERTICAL
                    setPadding(0, dp(4), 0, 0)
                }
                // A row without a word gets neither the bold word nor a speaker, only the text
                // column.
                if (derivativeWord.isNotEmpty()) {
                    val tvWord = TextView(requireContext()).apply {
                        setTextColor(0xFF333333.toInt())
                        textSize = 15f
                        text = derivativeWord
                        setTypeface(typeface, Typeface.BOLD)
                    }
                    entryRow.addView(tvWord)
                }
                if (derivativeWord.isNotEmpty()) {
                    val speakerBtn = ImageView(requireContext()).apply {
                        layoutParams = LinearLayout.LayoutParams(dp(26), dp(26)).apply {
                            marginStart = dp(4)
                            marginEnd = dp(6)
                        }
                        setBackgroundResource(R.drawable.bg_speaker_circle)
                        backgroundTintList = ColorStateList.valueOf(0xFFEAF2FC.toInt())
                        setImageResource(R.drawable.ic_baseline_volume_up_24)
                        imageTintList = ColorStateList.valueOf(0xFF4A90D9.toInt())
                        setPadding(dp(3), dp(3), dp(3), dp(3))
                        contentDescription = "播放派生词发音"
                        isClickable = true
                        isFocusable = true
                        // Each click captures its own row's word and speaker, so every speaker
                        // plays and tints only its own derivative.
                        setOnClickListener {
                            val word = derivativeWord
                            playDerivativeAudio(word, this, it)
                        }
                    }
                    entryRow.addView(speakerBtn)
                }
                val tvDef = TextView(requireContext()).apply {
                    setTextColor(0xFF333333.toInt())
                    textSize = 15f
                    layoutParams = LinearLayout.LayoutParams(
                        0,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        1f
                    )
                    // The second field comes first. The third is added in full-width parentheses
                    // with its own color span, and an ideographic space separates them only when
                    // something precedes it.
                    val excerpt = SpannableStringBuilder()
                    if (derivativeIpa.isNotEmpty()) {
                        excerpt.append(unescapeNewlines(derivativeIpa))
                    }
                    if (derivativePos.isNotEmpty()) {
                        if (excerpt.isNotEmpty()) {
                            excerpt.append("\u3000")
                        }
                        val start = excerpt.length
                        excerpt.append("（$derivativePos）")
                        excerpt.setSpan(
                            ForegroundColorSpan(0xFF7A8B99.toInt()),
                            start,
                            excerpt.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    text = excerpt
                }
                entryRow.addView(tvDef)
                requireView().findViewById<LinearLayout>(R.id.ll_derivative_list).addView(entryRow)
            }
        }

        // 评论入口文案
        requireView().findViewById<TextView>(R.id.tv_comment_entry).text = "评论区"
        updateActionBarTitle(w.word)
    }

    /**
     * 更新标题栏：查看词卡 · 单词
     */
    private fun updateActionBarTitle(headword: String) {
        // A blank headword leaves just the fixed prefix, without the separator.
        val title = if (headword.isBlank()) "查看词卡" else "查看词卡 · $headword"
        (activity as? androidx.appcompat.app.AppCompatActivity)?.supportActionBar?.setTitle(title)
    }

    /**
     * 当前口音对应的音标对齐 JSON，缺失时返回空串。
     */
    fun getPhoneticText(w: CacheWord): String = (if (useUsAccent) w.usIpaJson else w.ukIpaJson) ?: ""

    /**
     * This converts dp to pixels and truncates the result; at density 2.75, 26 dp gives 71 px.
     */
    private fun dp(v: Int): Int = (v * resources.displayMetrics.density).toInt()

    /**
     * 格式化音标：
     * `ei`→`eɪ`，`ai`→`aɪ`，`au`→`aʊ`，`oi`→`ɔɪ`，
     * `ou`→ USA `oʊ` / UK `əʊ`，`әu`→ USA `oʊ` / UK `əʊ`。
     * `ә`→`ə`，`є`→`e`，`:`→`ː`，`ɚ`→`ər`，`ɝ`→`ɜːr`，`ɡ`→`g`。
     * 再按 ipa_json 的音素顺序给音标着色。
     */
    fun buildPhoneticSpan(w: CacheWord): SpannableStringBuilder {
        val rawPhonetic = if (useUsAccent) w.usPhonetic else w.ukPhonetic
        // A missing phonetic for the chosen accent shows a placeholder, and no coloring is tried.
        if (rawPhonetic.isNullOrBlank()) return SpannableStringBuilder("【暂无音标信息】")

        val sb = StringBuilder("/")
        val raw = rawPhonetic
        val mid = StringBuilder(raw.length + 8)
        var si = 0
        while (si < raw.length) {
            val c = raw[si]
            // Two-character pairs are checked before single characters, so "ei" becomes one
            // diphthong rather than two letters. At the last character peek2 is empty and only the
            // single-character rules apply. For example, "mein" becomes "/meɪn/".
            val peek2 = if (si + 1 < raw.length) raw.substring(si, si + 2) else ""
            when {
                peek2 == "ei" -> { mid.append("e\u026a"); si += 2 }
                peek2 == "ai" -> { mid.append("a\u026a"); si += 2 }
                peek2 == "au" -> { mid.append("a\u028a"); si += 2 }
                peek2 == "oi" -> { mid.append("\u0254\u026a"); si += 2 }
                // Only "ou" and its variant depend on the accent.
                peek2 == "ou" -> { mid.append(if (useUsAccent) "o\u028a" else "\u0259\u028a"); si += 2 }
                peek2 == "\u04d9u" -> { mid.append(if (useUsAccent) "o\u028a" else "\u0259\u028a"); si += 2 }
                c == '\u04d9' -> { mid.append('\u0259'); si++ }
                c == '\u0454' -> { mid.append('e'); si++ }
                c == ':' -> { mid.append('\u02d0'); si++ }
                c == '\u025a' -> { mid.append("\u0259r"); si++ }
                c == '\u025d' -> { mid.append("\u025c\u02d0r"); si++ }
                c == '\u0261' -> { mid.append('g'); si++ }
                else -> { mid.append(c); si++ }
            }
        }
        sb.append(mid)
        sb.append('/')
        val full = SpannableStringBuilder(sb.toString())
        val phoneticText = getPhoneticText(w)
        if (phoneticText.isBlank()) return full
        // Without alignment data, or with JSON that cannot be parsed, the converted text is
        // returned uncolored.
        val ipaMap = parseIpaJson(phoneticText) ?: return full

        // 去掉重音符号并展开合写音素，记录每个字符在原串中的起止位置
        val script = StringBuilder()
        val srcStarts = mutableListOf<Int>()
        val srcEnds = mutableListOf<Int>()
        var idx = 0
        while (idx < full.length) {
            val c = full[idx]
            // Stress marks are skipped, so they neither take part in matching nor get colored.
            // srcStarts and srcEnds map each script character back to its character range in full.
            if (c == '\u02cc' || c == '\u02c8' || c == '\'') { idx++; continue }
            val (sym, adv) = when {
                c == '\u025a' -> "\u0259r" to (idx + 1)
                c == '\u025d' -> "\u025c\u02d0r" to (idx + 1)
                c == ':' -> "\u02d0" to (idx + 1)
                else -> c.toString() to (idx + 1)
            }
            // When one character expands into several, every produced character gets the same
            // source range. A match that ends inside the expansion therefore still covers the
            // whole source character.
            for (ch in sym) { script.append(ch); srcStarts.add(idx); srcEnds.add(adv) }
            idx = adv
        }
        val scriptStr = script.toString()
        // The script keeps the leading and trailing slash, so fewer than three characters means
        // there is no phonetic content.
        if (scriptStr.length < 3) return full

        var colorIdx = 0
        // ci starts at 1 and stays below length - 1, so matching happens only between the slashes.
        var ci = 1
        // Each alignment entry is compared with the script at ci. Empty or ∅ entries are skipped
        // without using a color, the same rule buildColoredWord follows, so a letter group and its
        // sound share a palette index. For example, "/kæt/" with the entries c:k, a:æ, t:t colors
        // k, æ and t with palette entries 0, 1 and 2.
        for ((_, expected) in ipaMap) {
            if (ci >= scriptStr.length - 1) break
            if (expected.isEmpty() || expected == "∅") continue
            // Spaces, hyphens, dashes and punctuation between phonemes are stepped over before
            // comparing.
            while (ci < scriptStr.length - 1 && scriptStr[ci] in " -\u2013.,;()") ci++
            if (ci + expected.length > scriptStr.length - 1) {
                // Near the end, ci is clamped to length - 1, which ends the loop at the next
                // entry.
                ci = minOf(ci + expected.length, scriptStr.length - 1)
            } else {
                val substr = scriptStr.substring(ci, ci + expected.length)
                if (substr == expected) {
                    full.setSpan(
                        ForegroundColorSpan(highlightColors[colorIdx % highlightColors.size]),
                        srcStarts[ci], srcEnds[ci + expected.length - 1],
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    ci += expected.length
                } else {
                    // On a mismatch the cursor still moves on by the expected length, and the
                    // color index still advances, so later phonemes keep their palette positions.
                    ci = minOf(ci + expected.length, scriptStr.length - 1)
                }
            }
            colorIdx++
        }
        return full
    }

    /**
     * 给单词文本字符着色：把 ipa_json 里每组字母按对齐顺序着色到原词字符上。
     */
    fun buildColoredWord(word: String, ipaJson: String): SpannableStringBuilder {
        val sb = SpannableStringBuilder(word)
        // A blank word or blank JSON returns the plain word.
        if (ipaJson.isBlank() || word.isBlank()) return sb

        val ipaMap = parseIpaJson(ipaJson) ?: return sb

        val wordLetters = StringBuilder()
        // Only letters count, and they are lowercased, so "Don't" is compared as "dont".
        for (c in word) if (c.isLetter()) wordLetters.append(c.lowercaseChar())

        val ipaLetters = StringBuilder()
        for ((letters, _) in ipaMap) ipaLetters.append(letters.lowercase())
        // If the groups do not spell exactly the word's letters, no coloring is applied at all,
        // rather than coloring the wrong letters.
        if (ipaLetters.toString() != wordLetters.toString()) return sb

        var wordPos = 0
        var ci = 0
        for ((letters, ipa) in ipaMap) {
            // wordPos walks the original text, skips non-letters, and collects the positions of
            // the next letters.length letters for this group. The spans go on those positions
            // only, so punctuation stays uncolored.
            while (wordPos < word.length && !word[wordPos].isLetter()) wordPos++
            val wordIndices = IntArray(letters.length)
            var found = 0
            while (wordPos < word.length && found < letters.length) {
                if (word[wordPos].isLetter()) {
                    wordIndices[found] = wordPos
                    found++
                }
                wordPos++
            }
            // Silent groups, with empty or ∅ ipa, use up their letters but not a color, so the
            // palette steps the same way as on the phonetic line.
            if (found > 0 && ipa.isNotEmpty() && ipa != "∅") {
                val color = highlightColors[ci % highlightColors.size]
                for (idx in 0 until found) {
                    sb.setSpan(ForegroundColorSpan(color), wordIndices[idx], wordIndices[idx] + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                ci++
            }
        }
        return sb
    }

    /**
     * 解析 ipa_json：格式 `[{"letters":"b","ipa":"b"},...]`。解析失败或空集返回 null。
     */
    private fun parseIpaJson(json: String): List<Pair<String, String>>? {
        return try {
            val arr = JSONArray(json)
            val m = mutableListOf<Pair<String, String>>()
            for (i in 0 until arr.length()) {
                val item = arr.getJSONObject(i)
                val l = item.optString("letters", "")
                val ip = item.optString("ipa", "")
                // Entries without letters are dropped. A missing ipa becomes empty, which both
                // coloring methods treat as silent.
                if (l.isNotEmpty()) m.add(l to ip)
            }
            // An empty result becomes null, so callers fall back to uncolored text.
            if (m.isNotEmpty()) m else null
        } catch (_: Exception) { null }
    }

    /**
     * 喇叭按钮播放状态着色。
     */
    private fun setSpeakerTint(v: ImageView?, playing: Boolean) {
        if (v == null) return
        // The playing state swaps the two tints, so the circle is filled and the icon is light.
        // Idle returns to the colors set when the speaker was created.
        v.backgroundTintList = ColorStateList.valueOf(if (playing) 0xFF4A90D9.toInt() else 0xFFEAF2FC.toInt())
        v.imageTintList = ColorStateList.valueOf(if (playing) 0xFFFFFFFF.toInt() else 0xFF4A90D9.toInt())
    }

    /**
     * 同组 View 共享连击计数：1 秒内连点两次时闪烁反馈并弹出提示。
     */
    private fun bindTipClicks(views: Array<View>, tipProvider: () -> String) {
        // These two counters are captured once per call and shared by every view in the group.
        var lastClickTime = 0L
        var clickCount = 0
        views.forEach { v ->
            v.setOnClickListener {
                val now = System.currentTimeMillis()
                // A tap within 1000 ms of the previous one adds to the count; any other tap
                // restarts it at 1. Taps at 0 ms and 800 ms reach 2 and trigger, while taps at 0
                // ms and 1200 ms do not.
                if (now - lastClickTime <= 1000) clickCount++ else clickCount = 1
                lastClickTime = now
                if (clickCount >= 2) {
                    // Resetting to 0 makes a third quick tap count as 1, so a new pair is needed
                    // to trigger again.
                    clickCount = 0
                    try {
                        if (v is TextView) {
                            // The original color is stored only on the first flash, so a second
                            // flash during the 300 ms highlight restores the true color and not
                            // the highlight color.
                            if (!originalTextColors.containsKey(v)) originalTextColors[v] = v.currentTextColor
                            val originalColor = originalTextColors[v] ?: 0xFF333333.toInt()
                            v.setTextColor(0xFFFF6D00.toInt())
                            val restore = Runnable { v.setTextColor(originalColor) }
                            // Any restore still pending for this view is cancelled, so the
                            // highlight lasts 300 ms from the latest trigger.
                            pendingResets[v]?.let { v.removeCallbacks(it) }
                            pendingResets[v] = restore
                            v.postDelayed(restore, 300)
                        } else {
                            if (!originalBackgrounds.containsKey(v)) originalBackgrounds[v] = v.background
                            val originalBg = originalBackgrounds[v]
                            v.setBackgroundColor(0x33FF6D00)
                            val restore = Runnable { v.background = originalBg }
                            pendingResets[v]?.let { v.removeCallbacks(it) }
                            pendingResets[v] = restore
                            v.postDelayed(restore, 300)
                        }
                    } catch (_: Exception) {}
                    // The tip is read from currentWord at tap time. A blank tip or a detached
                    // fragment shows no dialog, but the flash has already happened.
                    val tooltipText = unescapeNewlines(tipProvider()).trim()
                    if (tooltipText.isBlank()) return@setOnClickListener
                    if (!isAdded) return@setOnClickListener
                    val ctx = requireContext()
                    DialogUtils.showInfoDialog(ctx, "提示", tooltipText)
                }
            }
        }
    }

    /**
     * 渲染 3 条例句及翻译、词性图例和提示标记。
     */
    private fun bindExamples(w: CacheWord) {
        // Each sentence falls back to a numbered placeholder when blank. Otherwise PosHighlighter
        // builds its text from the sentence and its parse.
        requireView().findViewById<TextView>(R.id.tv_example_english1).text =
            if (!w.example1.isNullOrBlank())
                PosHighlighter.highlightParses(w.example1, w.exampleParse1)
            else "【暂无例句1】"
        requireView().findViewById<TextView>(R.id.tv_example_chinese1).text =
            if (!w.exampleTranslation1.isNullOrBlank()) w.exampleTranslation1 else "【暂无例句1翻译】"

        requireView().findViewById<TextView>(R.id.tv_example_english2).text =
            if (!w.example2.isNullOrBlank())
                PosHighlighter.highlightParses(w.example2, w.exampleParse2)
            else "【暂无例句2】"
        requireView().findViewById<TextView>(R.id.tv_example_chinese2).text =
            if (!w.exampleTranslation2.isNullOrBlank()) w.exampleTranslation2 else "【暂无例句2翻译】"

        requireView().findViewById<TextView>(R.id.tv_example_english3).text =
            if (!w.example3.isNullOrBlank())
                PosHighlighter.highlightParses(w.example3, w.exampleParse3)
            else "【暂无例句3】"
        requireView().findViewById<TextView>(R.id.tv_example_chinese3).text =
            if (!w.exampleTranslation3.isNullOrBlank()) w.exampleTranslation3 else "【暂无例句3翻译】"

        // The legend is shown or hidden once for all three examples, based on
        // PosHighlighter.hasContent for the three parses together.
        if (PosHighlighter.hasContent(w.exampleParse1, w.exampleParse2, w.exampleParse3)) {
            requireView().findViewById<TextView>(R.id.tv_example_legend).text = PosHighlighter.buildLegend()
            requireView().findViewById<TextView>(R.id.tv_example_legend).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.tv_example_legend).visibility = View.GONE
        }
        // Each tip marker follows its own exampleTip field, the same field that its click group
        // shows on a double tap.
        requireView().findViewById<ImageView>(R.id.iv_tip_line1).visibility =
            if (!w.exampleTip1.isNullOrBlank()) View.VISIBLE else View.GONE
        requireView().findViewById<ImageView>(R.id.iv_tip_line2).visibility =
            if (!w.exampleTip2.isNullOrBlank()) View.VISIBLE else View.GONE
        requireView().findViewById<ImageView>(R.id.iv_tip_line3).visibility =
            if (!w.exampleTip3.isNullOrBlank()) View.VISIBLE else View.GONE
    }

    /**
     * 点评论入口：跳转到评论 Fragment。
     */
    private fun onCommentClick(button: View) {
        // The id comes from the loaded entry, not from the arguments, so the comment screen cannot
        // open until a fetch has succeeded.
        val wordId = currentWord?.wordId
        if (wordId == null || wordId <= 0) {
            Toast.makeText(context, "当前单词信息缺失", Toast.LENGTH_SHORT).show()
            return
        }
        val bundle = Bundle().apply {
            // Besides the fixed targetType, the bundle carries the word id, and the headword goes
            // under both targetTitle and title.
            putInt("targetType", 1)
            putInt("targetId", wordId)
            putString("targetTitle", currentWord?.word ?: "")
            putString("title", currentWord?.word ?: "")
        }
        findNavController().navigate(R.id.action_wordCardViewFragment_to_commentFragment, bundle)
    }

    companion object {
        const val FLAG_NONE = 0
    }
}
