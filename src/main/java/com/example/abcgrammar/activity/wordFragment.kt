/*
 * Shows the word at the head of a locally cached study queue and lets the learner move on, hear
 * it, give feedback or drop it. On start it asks the activity-scoped ViewModel for the first
 * CacheWord. A review word is handed to the review screen; otherwise the word is rendered with
 * coloured spelling and phonetics, examples, verb forms, derivatives, a comment count and the last
 * wrong answer. Click handlers share state through currentWord, useUsPhonetic and startTimeMs, and
 * read them at click time. Background work runs on Dispatchers.IO inside lifecycleScope, and its
 * results touch the UI only while the fragment is attached and the word is still current.
 */
package com.example.abcgrammar.activity

import android.content.Context
import android.app.Dialog
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.example.abcgrammar.activity.db.CacheWord
import com.example.abcgrammar.activity.network.RetrofitClient
import com.example.abcgrammar.activity.network.UsageTracker
import com.example.abcgrammar.application.MyApplication
import com.example.abcgrammar.audio.InputHints
import com.tiantianbdc.word.R
import java.net.URLEncoder
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray

/**
 * Callbacks run in this order: onCreate reads arguments and binds the ViewModel, onActivityCreated
 * wires handlers on the inflated view, and onStart pulls the queue head. onResume and onPause
 * bracket usage tracking, and onPause also releases the players.
 */
class wordFragment : Fragment() {

    // 使用共享 ViewModel
    lateinit var wordViewModel: abcViewMode

    // 开始学习时间
    var startTimeMs: Long = 0L

    /**
     * Created at most once, in onActivityCreated, under an isInitialized guard, so a recreated
     * view keeps the existing instance; reading it earlier throws.
     */
    lateinit var helper: PopupContentWindow

    // 当前显示的单词
    var currentWord: com.example.abcgrammar.activity.db.CacheWord? = null

    // 跳转参数：词书选择（默认 1）和目标数量（默认 50）
    internal var bookPickerValue = 1
    /**
     * Both picker values travel onward only through navigateToReviewPage; the "next" button path
     * sends cache and word ids instead.
     */
    private var targetPickerValue = 50

    // 是否为重学模式（为 true 时遇到复习词也不跳转 ReviewFragment）
    private var isRelearn = false

    // 音标偏好：true=美音，false=英音
    private var useUsPhonetic = true

    /** 音标播放器 */
    private var mediaPlayer: MediaPlayer? = null

    /** 派生词发音播放器 */
    private var derivativePlayer: MediaPlayer? = null

    // 音素分组配色，按顺序循环使用
    private val colorPalette = intArrayOf(
        0xFF4A90D9.toInt(),  // 0: 蓝
        0xFFD0021B.toInt(),  // 1: 红
        0xFF7BAA3B.toInt(),  // 2: 绿
        0xFFF5A623.toInt(),  // 3: 橙
        0xFF9B59B6.toInt(),  // 4: 紫
        0xFF16A085.toInt()   // 5: 青绿
    )

    // 连点闪色反馈：记录原始文字颜色、原始背景和待执行的恢复任务
    private val originalTextColors = HashMap<View, Int>()
    /**
     * Keyed by the view itself. The first colour or background seen is recorded once and never
     * overwritten, so a second flash inside the 300 ms window still restores the real original
     * rather than the orange.
     */
    private val originalBackgrounds = HashMap<View, Drawable?>()
    /**
     * Holds at most one pending restore per view: a new flash removes the previous runnable before
     * posting its own, so rapid flashes end with a single restore.
     */
    private val pendingRestores = HashMap<View, Runnable>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the defaults 1 and 50 stay and relearn stays off; IS_RELEARN is an int
        // flag, and only the value 1 turns relearn mode on.
        arguments?.let {
            bookPickerValue = it.getInt("book_picker_value", 1)
            targetPickerValue = it.getInt("target_picker_value", 50)
            isRelearn = it.getInt("IS_RELEARN", 0) == 1
        }
        // Scoped to the activity rather than the fragment, so this screen and the review screen
        // read and write one shared instance, including the wrong-answer and review-stage fields.
        wordViewModel = ViewModelProvider(
            requireActivity(),
            SavedStateViewModelFactory(MyApplication.getInstance(), requireActivity())
        ).get(abcViewMode::class.java)
        // Reset again in onResume and after each word change; the "next" path subtracts it to get
        // the stay time sent to review.
        startTimeMs = System.currentTimeMillis()
    }

    /**
     * Takes effect only because setHasOptionsMenu(true) is called in onActivityCreated; the m_del
     * item it inflates is handled in onOptionsItemSelected.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_word, container, false)
    }

    /**
     * Every listener wired here reads currentWord when it is clicked, so it keeps working as
     * loadNextWord replaces the displayed word.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // 告诉系统：此 Fragment 需要贡献 OptionsMenu
        setHasOptionsMenu(true)

        // 评论入口
        requireView().findViewById<LinearLayout>(R.id.ll_comment_entry).setOnClickListener { v ->
            val wordId = currentWord?.wordId
            // A null wordId and a non-positive one both count as missing, so a word without a
            // server id cannot open the comment screen.
            if (wordId != null && wordId > 0) {
                val args = Bundle().apply {
                    putInt("targetType", 1)   // 1=单词
                    putInt("targetId", wordId)
                    putString("title", currentWord?.word ?: "")
                }
                findNavController().navigate(R.id.action_wordFragment_to_commentFragment, args, null)
            } else {
                Toast.makeText(context, "当前单词信息缺失", Toast.LENGTH_SHORT).show()
            }
        }

        // "下一个"按钮
        requireView().findViewById<Button>(R.id.BT_fragment_word_next).setOnClickListener {
            // The wrong-answer record is cleared before moving on so the next showWord won't
            // display a stale card, and the card is hidden at once.
            wordViewModel.clearWrongAnswer()
            requireView().findViewById<LinearLayout>(R.id.ll_wrong_answer_card).visibility = View.GONE
            // Relearn mode is one-shot. It is switched off and written back into the arguments so
            // a recreated fragment won't re-enter it, then the current word is removed from the
            // queue and the next head is shown without visiting review.
            if (isRelearn) {
                // 重学模式：删除当前词后直接加载下一个
                val word = currentWord
                isRelearn = false
                arguments?.putInt("IS_RELEARN", 0)
                Log.d(TAG, "[复习直达] 重学模式：删词 ${word?.word} 后加载下一个")
                lifecycleScope.launch {
                    // The delete must finish on IO before loadNextWord runs, or CacheWord_getFirst
                    // could return the same word again.
                    withContext(Dispatchers.IO) {
                        word?.let { wordViewModel.CacheWord_deleteWordSync(it) }
                    }
                    // The timer restarts so the next word's stay time counts from when it appears.
                    startTimeMs = System.currentTimeMillis()
                    loadNextWord()
                }
            } else {
                val wordText = requireView().findViewById<TextView>(R.id.tv_word).text?.toString()
                // Milliseconds since the last reset in onCreate, onResume or a word change; for
                // example, a start of 10000 and a now of 25500 give 15500.
                val stayTime = System.currentTimeMillis() - startTimeMs
                val args = Bundle().apply {
                    // Both ids fall back to -1 when currentWord is null.
                    putInt("CACHE_WORD_ID", currentWord?.id ?: -1)
                    putInt("WORD_ID", currentWord?.wordId ?: -1)
                    putLong("STAY_TIME_MS", stayTime)
                }
                val navController = findNavController()
                Log.d(TAG, "宿主Activity: ${activity?.javaClass?.simpleName}")
                Log.d(TAG, "parentFragment: ${parentFragment?.javaClass?.simpleName}")
                Log.d(TAG, "图的起始页: ${navController.graph.startDestinationId}")
                // Unlike navigateToReviewPage, this keeps wordFragment on the back stack and
                // leaves the review-stage fields in the ViewModel as they are.
                findNavController().navigate(R.id.reviewFragment, args, null)
            }
        }

        // 美/英音标切换按钮
        requireView().findViewById<Button>(R.id.switch_phonetic).setOnClickListener {
            // Toggling re-renders only the spelling colours and the phonetic line; the play button
            // picks up the new accent on its next click.
            useUsPhonetic = !useUsPhonetic
            requireView().findViewById<Button>(R.id.switch_phonetic).text = if (useUsPhonetic) "美" else "英"
            currentWord?.let { word ->
                requireView().findViewById<TextView>(R.id.tv_word).text = highlightWord(word.word, getPhonetic(word))
                requireView().findViewById<TextView>(R.id.tv_PT).text = buildPhoneticSpan(word)
            }
        }

        // 播放按钮
        requireView().findViewById<ImageView>(R.id.play).setOnClickListener {
            // A detached fragment has no context, so the click is ignored.
            val context = context ?: return@setOnClickListener
            val word = currentWord
            val wordId = word?.wordId
            // A missing wordId stops playback even when the word has its own audioUrl.
            if (wordId == null) {
                Toast.makeText(context, "无当前单词", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // Used only by the fallback path; a stored audioUrl is played as it is, whatever the
            // accent.
            val type = if (useUsPhonetic) "us" else "uk"
            // The word's own audioUrl wins when toAbsoluteUrl resolves it; otherwise a server path
            // is built from wordId and accent, and the !! requires that this path always resolves.
            val url = RetrofitClient.toAbsoluteUrl(word.audioUrl)
                ?: RetrofitClient.toAbsoluteUrl("/audio/phonetic?wordId=$wordId&type=$type")!!
            Log.d(TAG, "播放音标: $url")
            // Any earlier playback is released first, so repeated taps never leave two phonetic
            // players running.
            mediaPlayer?.release()
            mediaPlayer = null
            val mp = MediaPlayer()
            try {
                mediaPlayer = mp.apply {
                    setDataSource(url)
                    // prepareAsync returns at once; playback starts only in this callback, once
                    // the streamed data is ready.
                    setOnPreparedListener { mp ->
                        Log.d(TAG, "音标音频已就绪: $url")
                        mp.start()
                    }
                    // Returning true marks the error as handled, so the completion listener is not
                    // called afterwards.
                    setOnErrorListener { _, _, _ ->
                        Toast.makeText(context, "音标播放失败", Toast.LENGTH_SHORT).show()
                        true
                    }
                    setOnCompletionListener { mp -> mp.release() }
                    prepareAsync()
                }
            } catch (e: Exception) {
                // setDataSource and prepareAsync can throw synchronously, for example on a
                // malformed URL; such failures show a toast instead of crashing the click.
                mp.release()
                Log.e(TAG, "播放异常: ${e.message}")
                Toast.makeText(context, "播放出错: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }

        // 连点 2 次弹提示
        bindTipClicks(
            requireView().findViewById<TextView>(R.id.tv_example_english1),
            requireView().findViewById<TextView>(R.id.tv_example_chinese1)
        ) { currentWord?.exampleTip1 ?: "" }
        // The English and Chinese lines of one example share a single counter, so tapping one and
        // then the other within a second also counts as a double tap.
        bindTipClicks(
            requireView().findViewById<TextView>(R.id.tv_example_english2),
            requireView().findViewById<TextView>(R.id.tv_example_chinese2)
        ) { currentWord?.exampleTip2 ?: "" }
        bindTipClicks(
            requireView().findViewById<TextView>(R.id.tv_example_english3),
            requireView().findViewById<TextView>(R.id.tv_example_chinese3)
        ) { currentWord?.exampleTip3 ?: "" }
        // The tip lambdas read currentWord at tap time, not at binding time, so the tips follow
        // whichever word is displayed.
        bindTipClicks(requireView().findViewById<TextView>(R.id.tv_PT)) { currentWord?.phoneticTip ?: "" }   // 音标提示
        bindTipClicks(requireView().findViewById<TextView>(R.id.tv_translate)) { currentWord?.meaningTip ?: "" }  // 单词释义
        bindTipClicks(requireView().findViewById<TextView>(R.id.tv_word)) { currentWord?.memoryTip ?: "" }        // 记忆技巧

        // 清除 tv_PT 的复合 drawable
        requireView().findViewById<TextView>(R.id.tv_PT).setCompoundDrawables(null, null, null, null)

        // 初始化弹窗助手
        if (!::helper.isInitialized) helper = PopupContentWindow(requireActivity())

        // 确保各内容视图可见
        requireView().findViewById<TextView>(R.id.tv_PT).visibility = View.VISIBLE
        // These views are forced visible each time the view is created, whatever word is later
        // shown.
        requireView().findViewById<TextView>(R.id.tv_translate).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_example_english1).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_example_chinese1).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_example_english2).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_example_chinese2).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_example_english3).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_example_chinese3).visibility = View.VISIBLE
        requireView().findViewById<Button>(R.id.BT_fragment_word_next).visibility = View.VISIBLE
    }

    /**
     * Detects a double tap across the given views and, on the second tap, flashes the tapped view
     * and shows the tip in a dialog. clickCount and lastClickTime live in this call's closure, so
     * they are shared by its views but separate from every other call.
     */
    private fun bindTipClicks(vararg views: View, tipProvider: () -> String) {
        var clickCount = 0
        var lastClickTime = 0L
        for (v in views) {
            v.setOnClickListener {
                val now = System.currentTimeMillis()
                // A tap within 1000 ms of the previous one extends the run; otherwise a new run
                // starts. Taps at 0 and 600 ms reach count 2 and fire, while taps at 0 and 1200 ms
                // leave the count at 1.
                clickCount = if (now - lastClickTime <= 1000) clickCount + 1 else 1
                lastClickTime = now
                // The log line calls tipProvider, so the provider runs on every tap, not only when
                // a tip fires.
                Log.d(TAG, "连点 ${v.javaClass.simpleName} count=$clickCount tip='${tipProvider()}'")
                if (clickCount >= 2) {
                    // Reset to 0, so a third quick tap makes the count 1 and starts a new run
                    // instead of firing again.
                    clickCount = 0
                    // 闪色反馈：橙色高亮 300ms 后恢复
                    try {
                        if (v is TextView) {
                            // The original colour is captured only on this view's first flash and
                            // reused after that.
                            if (!originalTextColors.containsKey(v)) originalTextColors[v] = v.currentTextColor
                            val origColor = originalTextColors[v] ?: 0xFF333333.toInt()
                            v.setTextColor(0xFFFF6D00.toInt()) // 醒目橙色
                            // 取消上一个待执行的恢复
                            pendingRestores[v]?.let { v.removeCallbacks(it) }
                            val r = Runnable { v.setTextColor(origColor) }
                            pendingRestores[v] = r
                            // The restore is posted to the view's own message queue, so it runs on
                            // the UI thread 300 ms later.
                            v.postDelayed(r, 300)
                        } else {
                            // 非 TextView：闪烁背景
                            if (!originalBackgrounds.containsKey(v)) originalBackgrounds[v] = v.background
                            val origBg = originalBackgrounds[v]
                            // The saved original background may be null; the restore assigns it
                            // back as it was, null included.
                            v.setBackgroundColor(0x33FF6D00) // 半透明橙
                            pendingRestores[v]?.let { v.removeCallbacks(it) }
                            val r = Runnable { v.background = origBg }
                            pendingRestores[v] = r
                            v.postDelayed(r, 300)
                        }
                    } catch (e: Exception) {
                        Log.d(TAG, "连击反馈失败: ${e.message}")
                    }
                    // 显示提示内容；无内容时仅保留闪色反馈
                    val tip = unescapeNewlines(tipProvider()).trim().toString()
                    // Escaped newlines become real ones and the text is trimmed first, so a
                    // whitespace-only tip counts as empty and only the flash appears.
                    if (tip.isNotBlank()) {
                        Log.d(TAG, "连点弹提示: $tip")
                        DialogUtils.showInfoDialog(requireContext(), "提示", tip)
                    } else {
                        Log.d(TAG, "连点无提示内容，仅闪色反馈")
                    }
                }
            }
        }
    }

    /**
     * 解析 IPA 分组 JSON
     * JSON 格式：[{"letters":"...","ipa":"..."}, ...]
     * @return 字母组与音素列表；letters 为空的项被跳过；解析失败或结果为空返回 null
     */
    private fun parseIpaList(json: String): List<Pair<String, String>>? {
        // Malformed JSON, text that isn't an array, or a non-object element throws inside the try
        // and yields null for the whole list.
        return try {
            val array = JSONArray(json)
            val result = ArrayList<Pair<String, String>>()
            for (i in 0 until array.length()) {
                val obj = array.getJSONObject(i)
                // Missing keys read as empty strings; an entry with letters but no ipa is kept,
                // and the colouring code then treats it as silent.
                val letters = obj.optString("letters", "")
                val ipa = obj.optString("ipa", "")
                if (letters.isNotEmpty()) result.add(Pair(letters, ipa))
            }
            if (result.isNotEmpty()) result else null
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 设置音频按钮状态
     * @param btn 按钮 ImageView
     * @param isPlaying true=播放中（蓝底白图标），false=空闲（浅蓝底蓝图标）
     */
    fun onSoundError(word: String, context: Context, audioBtn: ImageView, what: Int, extra: Int) {
        Log.e(TAG, "派生词发音失败 word=$word what=$what extra=$extra")
        Toast.makeText(context, "暂无「$word」的发音", Toast.LENGTH_SHORT).show()
        setAudioButtonState(audioBtn, false)
    }

    private fun setAudioButtonState(btn: ImageView?, isPlaying: Boolean) {
        // A null button is ignored, so callers may pass a view that wasn't found.
        if (btn == null) return
        btn.backgroundTintList = android.content.res.ColorStateList.valueOf(
            if (isPlaying) 0xFF4A90D9.toInt() else 0xFFEAF2FC.toInt()
        )
        btn.imageTintList = android.content.res.ColorStateList.valueOf(
            if (isPlaying) 0xFFFFFFFF.toInt() else 0xFF4A90D9.toInt()
        )
    }


    /**
     * Only m_del is handled here; returning false for any other item lets the activity or other
     * fragments process it.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.m_del) {
            // 尝试用 actionView 做锚点，找不到则用 DecorView
            val anchor = item.actionView ?: requireActivity().window.decorView

            // 创建 PopupWindow
            val popupView = LayoutInflater.from(requireContext())
                .inflate(R.layout.menu_word_popup, null)
            // The final true makes the popup focusable, so together with isOutsideTouchable it
            // takes touches and closes on an outside touch.
            val popupWindow = PopupWindow(
                popupView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true
            )
            popupWindow.isOutsideTouchable = true
            popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.bg_menu_card))
            popupWindow.elevation = 16f

            // 测量弹窗宽度，确保不超出屏幕
            popupView.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            // Measured with UNSPECIFIED specs before it is shown, so this is the popup's natural
            // content width, used to right-align it.
            val popupWidth = popupView.measuredWidth
            val density = resources.displayMetrics.density

            // 用实际 ActionBar 高度 + 状态栏高度，保证贴近菜单
            val statusBarHeight = resources.getIdentifier("status_bar_height", "dimen", "android")
                .let { if (it > 0) resources.getDimensionPixelSize(it) else 0 }
            val tv = android.util.TypedValue()
            // If the theme defines actionBarSize, its resolved pixel size is used; otherwise the
            // next line assumes a height of 56 dp.
            val actionBarHeight = if (requireActivity().theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                android.util.TypedValue.complexToDimensionPixelSize(tv.data, resources.displayMetrics)
            } else 0
            // At density 3 with a 72 px status bar and a 168 px action bar, y = 72 + 168 + 15 =
            // 255 px; with no action bar attribute, 56 dp also comes to 168 px, giving the same
            // 255.
            val yOffset = if (actionBarHeight > 0) statusBarHeight + actionBarHeight + (5 * density).toInt()
                          else statusBarHeight + (56 * density).toInt() + (5 * density).toInt()
            // Right-aligns the popup with a 6 dp margin: on a 1080 px screen at density 3 with a
            // 300 px popup, x = 1080 − 300 − 18 = 762.
            val xOffset = resources.displayMetrics.widthPixels - popupWidth - (6 * density).toInt()

            // With NO_GRAVITY, x and y are offsets from the window's top-left corner; the anchor
            // only supplies the window token.
            popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, xOffset, yOffset)

            // 反馈
            popupView.findViewById<View>(R.id.menu_item_feedback).setOnClickListener {
                // The popup is dismissed before the dialog is built, so the two are never stacked.
                popupWindow.dismiss()
                // The word is captured here, so feedback refers to this word even if the queue
                // moves on before submit.
                val word = currentWord
                val context = requireContext()
                val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_feedback, null)
                val tvWord = dialogView.findViewById<TextView>(R.id.tv_feedback_word)
                val etContent = dialogView.findViewById<EditText>(R.id.et_feedback_content)
                tvWord.text = if (word != null && word.word.isNotBlank()) "反馈单词：${word.word}"
                              else "当前未关联具体单词"
                // The chip at index i stands for feedback type i + 1, so index 0 is type 1 and
                // index 3 is type 4.
                val chipIds = listOf(R.id.chip_type_1, R.id.chip_type_2, R.id.chip_type_3, R.id.chip_type_4)
                // 反馈类型：1~4，默认 4
                var selectedType = 4

                // 按当前选中类型刷新各选项样式
                fun updateChips() {
                    // Redraws all four chips from selectedType, so exactly one looks selected; any
                    // id not listed above falls to the type-4 branch.
                    for (id in chipIds) {
                        val chip = dialogView.findViewById<TextView>(id)
                        val selected = when (id) {
                            R.id.chip_type_1 -> selectedType == 1
                            R.id.chip_type_2 -> selectedType == 2
                            R.id.chip_type_3 -> selectedType == 3
                            else -> selectedType == 4
                        }
                        chip.setBackgroundResource(if (selected) R.drawable.bg_chip_selected else R.drawable.bg_chip_normal)
                        chip.setTextColor(if (selected) Color.WHITE else Color.parseColor("#666666"))
                    }
                }

                // Tapping the chip at index i sets the type to i + 1 and redraws every chip.
                chipIds.forEachIndexed { index, id ->
                    dialogView.findViewById<TextView>(id).setOnClickListener {
                        selectedType = index + 1
                        updateChips()
                    }
                }
                // The first draw shows the default type 4 as selected before any tap.
                updateChips()

                val dialog = Dialog(context)
                // The title feature has to be requested before setContentView, or the window
                // rejects it.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(dialogView)
                dialog.setCancelable(true)
                dialog.setCanceledOnTouchOutside(true)
                // The transparent window background lets the layout's own background show without
                // the default dialog frame.
                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // The width is fixed at 82% of the screen, so 1080 px gives 885 px; the height
                // wraps the content.
                val dialogWidth = (context.resources.displayMetrics.widthPixels * 0.82f).toInt()
                dialog.window?.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
                dialogView.findViewById<View>(R.id.btn_feedback_cancel).setOnClickListener { dialog.dismiss() }
                dialogView.findViewById<View>(R.id.btn_feedback_submit).setOnClickListener {
                    // The content is trimmed; an empty message is still submitted, and the word id
                    // is null when no word was shown.
                    val content = etContent.text.toString().trim()
                    wordViewModel.Feedback_submit(context, word?.wordId, selectedType, content)
                    dialog.dismiss()
                }
                dialog.show()
            }

            // 删除本词
            popupView.findViewById<View>(R.id.menu_item_del).setOnClickListener {
                // Deletion goes through a confirm dialog; markWordNotLearn runs only from its
                // confirm action.
                popupWindow.dismiss()
                val word = currentWord
                if (word == null) {
                    Toast.makeText(context, "当前没有可删除的单词", Toast.LENGTH_SHORT).show()
                } else {
                    DialogUtils.showConfirmDialog(
                        requireContext(),
                        "删除该单词",
                        "确定将该单词“${word.word}”标记为不背吗？\n点击确认后，以后将不会再背诵该单词！",
                        "确认删除"
                    ) { markWordNotLearn(word) }
                }
            }

            // The item is consumed whether or not the user then picks an entry from the popup.
            return true
        }
        return false
    }

    /**
     * 将单词标记为不背：更新用户词条记录，并从队列删除后加载下一个
     */
    internal fun markWordNotLearn(word: CacheWord) {
        // The user id comes from the Login preferences; -1 means no stored login, and then nothing
        // is marked or deleted.
        val userId = requireContext().getSharedPreferences("Login", 0).getInt("userId", -1)
        if (userId == -1) {
            Toast.makeText(context, "登录已失效，请重新登录", Toast.LENGTH_SHORT).show()
            return
        }
        val wordId = word.wordId
        // Without a server wordId only the local queue entry is removed, because the per-user stat
        // update needs both ids.
        if (wordId != null) {
            val bookId = word.bookId
            // The existing stat is fetched first and passed into markNotLearn, so the update
            // starts from the current record; bookId comes from the cached word.
            wordViewModel.WordUserStat_getByUserAndWord(userId, wordId, bookId) { stat ->
                wordViewModel.WordUserStat_markNotLearn(userId, wordId, bookId, stat)
            }
        }
        // The queue delete and reload do not depend on the stat lookup's result. They follow the
        // same order as relearn: delete on IO, reset the timer, then read the new head.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) { wordViewModel.CacheWord_deleteWordSync(word) }
            startTimeMs = System.currentTimeMillis()
            loadNextWord()
        }
    }

    override fun onResume() {
        super.onResume()

        // Entering WORD here and leaving it in onPause gives each visible stretch of this screen
        // one tracker interval.
        com.example.abcgrammar.activity.network.UsageTracker.enterModule(
            com.example.abcgrammar.activity.network.UsageTracker.Module.WORD
        )
        // Restarting the timer on resume keeps time spent paused or on another screen out of the
        // stay time.
        startTimeMs = System.currentTimeMillis()
    }

    override fun onPause() {
        super.onPause()

        com.example.abcgrammar.activity.network.UsageTracker.exitModule(
            com.example.abcgrammar.activity.network.UsageTracker.Module.WORD
        )
        // 释放播放器
        mediaPlayer?.release()
        // Both players are released so no audio keeps playing after the screen is left; the next
        // click creates a fresh player.
        mediaPlayer = null
        derivativePlayer?.release()
        derivativePlayer = null
        val endTime = System.currentTimeMillis()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including returns from review or comments, so the shown word always
        // matches the current queue head.
        loadNextWord()
    }

    /**
     * 从 CacheWord 表获取第一个单词并显示
     * - 如果 CacheWord 为空，通知用户今日任务已完成，退回 abcFragment
     * - 如果第一个单词是复习词（isReview=1）且不在重学模式，跳转 ReviewFragment
     */
    fun loadNextWord() {
        // The callback may arrive after the view is gone; the attachment check stops UI work on a
        // destroyed view.
        wordViewModel.CacheWord_getFirst { firstUnknownWord ->
            if (!isAdded || view == null) return@CacheWord_getFirst

            // An empty queue means today's target is done; popBackStack with inclusive false pops
            // down to abcFragment and leaves it showing.
            if (firstUnknownWord == null) {
                Log.d(TAG, "CacheWord 表为空")
                Toast.makeText(context, "今日单词目标已完成！", Toast.LENGTH_LONG).show()
                findNavController().popBackStack(R.id.abcFragment, false)
                return@CacheWord_getFirst
            }

            Log.d(TAG, "[loadNextWord] 当前队列第一个词：" +
                    "${firstUnknownWord.word}, id=${firstUnknownWord.wordId}, isReview=${firstUnknownWord.isReview}, isRelearn=$isRelearn")
            // ========== 第一个词是复习词，直接跳转 ReviewFragment（除非重学模式） ==========
            if (firstUnknownWord.isReview == 1 && !isRelearn) {
                // A review word goes to the review screen, except in relearn mode, where it is
                // shown here once.
                Log.d(TAG, "[复习直达] wordFragment 遇到复习词，转场 ReviewFragment 默写")
                navigateToReviewPage()
                return@CacheWord_getFirst
            }

            // ========== 显示首词 ==========
            currentWord = firstUnknownWord
            // currentWord is set before rendering because showWord's background callbacks compare
            // against it to drop stale results.
            showWord(firstUnknownWord)
            updateQueueTitle()
        }
    }

    /**
     * 重置复习页状态后跳转 ReviewFragment，并把 wordFragment 弹出返回栈
     */
    private fun navigateToReviewPage() {
        val activity = requireActivity()
        val wordViewModel = ViewModelProvider(
            activity,
            SavedStateViewModelFactory(MyApplication.getInstance(), requireActivity())
        ).get(abcViewMode::class.java)
        // Every review-screen field is reset before navigating, so review starts at stage 0 with
        // both inputs enabled and editable and with blank derivative and verb-form answers.
        wordViewModel.setReviewCurrentStage(0)
        wordViewModel.setReviewEtWordBtnEnabled(true)
        wordViewModel.setReviewVerbFormBtnEnabled(true)
        wordViewModel.setReviewEtWordInputEditable(true)
        wordViewModel.setReviewVerbFormInputEditable(true)
        wordViewModel.setReviewDerivAnswer("")
        wordViewModel.setReviewDerivHint("")
        wordViewModel.setReviewDerivMeaning("")
        wordViewModel.setReviewIsFirstInit(true)
        wordViewModel.setReviewRandomNum(0)
        wordViewModel.setReviewVerbFormType(-1)
        wordViewModel.setReviewVerbFormAnswer("")
        // The wrong-answer record is cleared as well, so coming back later won't show an old card.
        wordViewModel.clearWrongAnswer()

        // The picker values are forwarded so review keeps the same book and target.
        val reviewArgs = Bundle().apply {
            putInt("book_picker_value", bookPickerValue)
            putInt("target_picker_value", targetPickerValue)
        }

        // popUpTo wordFragment with inclusive true removes this screen from the back stack, so
        // pressing back on review doesn't return here.
        findNavController().navigate(
            R.id.reviewFragment, reviewArgs,
            androidx.navigation.NavOptions.Builder()
                .setPopUpTo(R.id.wordFragment, true)
                .build()
        )
    }

    /**
     * 刷新队列标题
     */
    private fun updateQueueTitle() {
        // The count runs on IO; the title is set only while the fragment is attached, since
        // requireActivity throws otherwise.
        lifecycleScope.launch {
            val remaining = withContext(Dispatchers.IO) { wordViewModel.CacheWord_countSync() }
            if (isAdded) (requireActivity() as androidx.appcompat.app.AppCompatActivity).supportActionBar?.title = "剩余 $remaining 词"
        }
    }

    /**
     * 同步后重新读取该词，若仍为当前词则更新例句标注并重新绑定例句
     */
    internal suspend fun refreshExamplesAfterSync(word: CacheWord) {
        // Returns early if the fragment is detached, the word has no server id, or the cache no
        // longer holds a row for that id.
        if (!isAdded || view == null) return
        val wordId = word.wordId ?: return
        val fresh = withContext(Dispatchers.IO) { wordViewModel.CacheWord_getByWordIdSync(wordId) } ?: return
        val current = currentWord
        // Compares cache row ids, so only the word still on screen is updated, and only its three
        // markup fields are copied; other fields of currentWord stay as they were. The view may
        // have gone while the row was read.
        if (view != null && current != null && current.id == fresh.id) {
            current.exampleMarkup1 = fresh.exampleMarkup1
            current.exampleMarkup2 = fresh.exampleMarkup2
            current.exampleMarkup3 = fresh.exampleMarkup3
            bindExamples(current)
        }
    }

    /**
     * 绑定三条例句、翻译、图例和提示标记
     */
    private fun bindExamples(word: CacheWord) {
        // Blank example text shows a placeholder; markup highlighting applies only to non-blank
        // English sentences, and translations are shown plain.
        requireView().findViewById<TextView>(R.id.tv_example_english1).text =
            if (word.exampleEnglish1.isNotBlank()) PosHighlighter.highlightParses(word.exampleEnglish1, word.exampleMarkup1)
            else "【暂无例句1】"
        requireView().findViewById<TextView>(R.id.tv_example_chinese1).text =
            if (word.exampleChinese1.isNotBlank()) word.exampleChinese1 else "【暂无例句1翻译】"
        requireView().findViewById<TextView>(R.id.tv_example_english2).text =
            if (word.exampleEnglish2.isNotBlank()) PosHighlighter.highlightParses(word.exampleEnglish2, word.exampleMarkup2)
            else "【暂无例句2】"
        requireView().findViewById<TextView>(R.id.tv_example_chinese2).text =
            if (word.exampleChinese2.isNotBlank()) word.exampleChinese2 else "【暂无例句2翻译】"
        requireView().findViewById<TextView>(R.id.tv_example_english3).text =
            if (word.exampleEnglish3.isNotBlank()) PosHighlighter.highlightParses(word.exampleEnglish3, word.exampleMarkup3)
            else "【暂无例句3】"
        requireView().findViewById<TextView>(R.id.tv_example_chinese3).text =
            if (word.exampleChinese3.isNotBlank()) word.exampleChinese3 else "【暂无例句3翻译】"

        // 任一例句有标注时显示图例
        if (PosHighlighter.hasContent(word.exampleMarkup1, word.exampleMarkup2, word.exampleMarkup3)) {
            // The legend shows when any of the three markups has content and is hidden otherwise,
            // so it never carries over from the previous word.
            requireView().findViewById<TextView>(R.id.tv_example_legend).text = PosHighlighter.buildLegend()
            requireView().findViewById<TextView>(R.id.tv_example_legend).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.tv_example_legend).visibility = View.GONE
        }

        // Each marker mirrors the double-tap tip of its example line; a null or blank tip hides
        // it.
        requireView().findViewById<ImageView>(R.id.iv_tip_line1).visibility =
            if (word.exampleTip1?.isNotBlank() == true) View.VISIBLE else View.GONE
        requireView().findViewById<ImageView>(R.id.iv_tip_line2).visibility =
            if (word.exampleTip2?.isNotBlank() == true) View.VISIBLE else View.GONE
        requireView().findViewById<ImageView>(R.id.iv_tip_line3).visibility =
            if (word.exampleTip3?.isNotBlank() == true) View.VISIBLE else View.GONE
    }

    /**
     * 显示单词到界面
     */
    private fun showWord(word: com.example.abcgrammar.activity.db.CacheWord) {
        // Renders every card for the word synchronously, then starts up to three background jobs:
        // phonetic group sync when the US groups are missing, example sync, and the comment count.
        // Each job's result is applied only while the fragment is still attached.
        Log.d(TAG, "第一个单词: ${word.word}, id=${word.id}")
        // The spelling colours come from the groups JSON for the chosen accent; without usable
        // groups the word is shown uncoloured.
        requireView().findViewById<TextView>(R.id.tv_word).text = highlightWord(word.word, getPhonetic(word))
        // 音标（从 DB 读取）
        val phoneticText = buildPhoneticSpan(word)
        requireView().findViewById<TextView>(R.id.tv_PT).text = phoneticText
        // ---------- 美音分组缺失时联网补拉 ----------
        if (word.usPhoneticGroups == null) {
            // A word without a server id can't be synced, so it stays uncoloured.
            val wordId = word.wordId
            if (wordId != null) {
                // Offline, no request is made and the word keeps its plain rendering.
                if (!RetrofitClient.hasInternet(requireContext())) {
                    Log.d(TAG, "[音标对齐] 无网络，跳过补拉 wordId=$wordId")
                } else lifecycleScope.launch {
                    // 补拉成功且仍是当前词时，刷新单词与音标配色
                    val synced = withContext(Dispatchers.IO) { wordViewModel.CacheWord_syncPhoneticSync(word, wordId) }
                    // The identity check (===) ties the result to the exact object on screen; both
                    // lines then read that same word object again after the sync.
                    if (synced && isAdded && view != null && currentWord === word) {
                        requireView().findViewById<TextView>(R.id.tv_word).text = highlightWord(word.word, getPhonetic(word))
                        requireView().findViewById<TextView>(R.id.tv_PT).text = buildPhoneticSpan(word)
                    }
                }
            }
        }
        // 同步该词最新数据后刷新例句
        lifecycleScope.launch {
            // Example sync runs every time a word is shown; refreshExamplesAfterSync then reads
            // the row back from the cache.
            withContext(Dispatchers.IO) { wordViewModel.CacheWord_syncExamplesSync(word) }
            refreshExamplesAfterSync(word)
        }
        // Escaped newlines in the translation become real line breaks; a blank translation shows a
        // placeholder.
        requireView().findViewById<TextView>(R.id.tv_translate).text = if (word.translation.isNotBlank()) unescapeNewlines(word.translation) else "【暂无释义信息】"
        // 提示红点：有记忆技巧或音标提示时显示
        val hasWordCard = word.memoryTip?.isNotBlank() == true
            || word.phoneticTip?.isNotBlank() == true
        // The word-card dot covers two tips, memory and phonetic, since both open by
        // double-tapping the word or the phonetic line.
        requireView().findViewById<ImageView>(R.id.iv_word_card_tip_dot).visibility = if (hasWordCard) View.VISIBLE else View.GONE
        requireView().findViewById<ImageView>(R.id.iv_meaning_card_tip_dot).visibility = if (word.meaningTip?.isNotBlank() == true) View.VISIBLE else View.GONE
        bindExamples(word)
        // Re-enabled for each word that is shown.
        requireView().findViewById<Button>(R.id.BT_fragment_word_next).isEnabled = true

        // 词频标签：取两个词频中的较小值
        run {
            // The smaller of the two ranks decides the badge: ranks 4200 and 2800 give 2800, which
            // falls in the ≤ 3000 band. The bands are ≤ 3000, ≤ 5000, ≤ 10000 and above; with no
            // rank at all the badge is hidden.
            val freq = listOfNotNull(word.frequencyRank1, word.frequencyRank2).minOrNull()
            if (freq == null) {
                requireView().findViewById<TextView>(R.id.tv_freq_badge).visibility = View.GONE
            } else if (freq <= 3000) {
                requireView().findViewById<TextView>(R.id.tv_freq_badge).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_freq_badge).text = "超高频词"
                requireView().findViewById<TextView>(R.id.tv_freq_badge).setBackgroundResource(R.drawable.bg_freq_core)
            } else if (freq <= 5000) {
                requireView().findViewById<TextView>(R.id.tv_freq_badge).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_freq_badge).text = "高频词"
                requireView().findViewById<TextView>(R.id.tv_freq_badge).setBackgroundResource(R.drawable.bg_freq_high)
            } else if (freq <= 10000) {
                requireView().findViewById<TextView>(R.id.tv_freq_badge).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_freq_badge).text = "普通词"
                requireView().findViewById<TextView>(R.id.tv_freq_badge).setBackgroundResource(R.drawable.bg_freq_normal)
            } else {
                requireView().findViewById<TextView>(R.id.tv_freq_badge).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_freq_badge).text = "低频词"
                requireView().findViewById<TextView>(R.id.tv_freq_badge).setBackgroundResource(R.drawable.bg_freq_low)
            }
        }

        // 动词变形（显示 S3/ING/PT/PP，缺失的自动隐藏）
        var hasAnyVerb = false
        // Each verb-form row shows only when its text is non-blank; hasAnyVerb records whether any
        // row is visible, and the whole card is hidden when none is.
        if (word.verbThirdPerson.isNotBlank()) { requireView().findViewById<TextView>(R.id.tv_verb_s3).text = word.verbThirdPerson; requireView().findViewById<LinearLayout>(R.id.row_verb_s3).visibility = View.VISIBLE; hasAnyVerb = true } else { requireView().findViewById<LinearLayout>(R.id.row_verb_s3).visibility = View.GONE }
        if (word.verbPresentParticiple.isNotBlank()) { requireView().findViewById<TextView>(R.id.tv_verb_ing).text = word.verbPresentParticiple; requireView().findViewById<LinearLayout>(R.id.row_verb_ing).visibility = View.VISIBLE; hasAnyVerb = true } else { requireView().findViewById<LinearLayout>(R.id.row_verb_ing).visibility = View.GONE }
        if (word.verbPastTense.isNotBlank()) { requireView().findViewById<TextView>(R.id.tv_verb_pt).text = word.verbPastTense; requireView().findViewById<LinearLayout>(R.id.row_verb_pt).visibility = View.VISIBLE; hasAnyVerb = true } else { requireView().findViewById<LinearLayout>(R.id.row_verb_pt).visibility = View.GONE }
        if (word.verbPastParticiple.isNotBlank()) { requireView().findViewById<TextView>(R.id.tv_verb_pp).text = word.verbPastParticiple; requireView().findViewById<LinearLayout>(R.id.row_verb_pp).visibility = View.VISIBLE; hasAnyVerb = true } else { requireView().findViewById<LinearLayout>(R.id.row_verb_pp).visibility = View.GONE }
        // 动词卡片标题按词性切换
        val isVerbCategory = InputHints.isVerbInput(word.translation, word.partOfSpeech)
        // The title depends on InputHints.isVerbInput over translation and part of speech,
        // separately from whether any forms exist.
        requireView().findViewById<TextView>(R.id.tv_verb_card_title).text = if (isVerbCategory) "当动词时的变形" else "动词变形"
        requireView().findViewById<LinearLayout>(R.id.ll_verb_card).visibility = if (hasAnyVerb) View.VISIBLE else View.GONE

        // 派生词列表：每行格式 单词|释义|标签
        val derivativeItems = word.derivatives.split("\n").map { it.trim() }.filter { it.isNotEmpty() }
        // Old rows are removed first so derivatives from the previous word don't pile up.
        requireView().findViewById<LinearLayout>(R.id.ll_derivative_list).removeAllViews()
        if (derivativeItems.isEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.ll_derivative_card).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_derivative_card).visibility = View.VISIBLE
            for (item in derivativeItems) {
                // With limit = 3 any further '|' stays inside the tag: "happiness|joy|n|x" gives
                // the tag "n|x". Missing parts become empty strings.
                val parts = item.split("|", limit = 3)
                // Inside this loop, word shadows the method parameter and holds the derivative's
                // text.
                val word = if (parts.isNotEmpty()) parts[0] else ""
                val meaning = if (parts.size > 1) parts[1] else ""
                val tag = if (parts.size > 2) parts[2] else ""  // 形态标签
                // 外层容器：水平布局，包含「单词+发音按钮」和释义
                val rowLayout = LinearLayout(requireContext()).apply {
                    orientation = LinearLayout.HORIZONTAL
                    gravity = Gravity.CENTER_VERTICAL
                    setPadding(0, dp(4), 0, 0)
                }
                // 如果有单词，显示「单词 + 发音播放按钮」
                if (word.isNotEmpty()) {
                    val wordTv = TextView(requireContext()).apply {
                        setTextColor(0xFF333333.toInt())
                        textSize = 15f
                        text = word
                        setTypeface(typeface, android.graphics.Typeface.BOLD)
                    }
                    rowLayout.addView(wordTv)
                    // 派生词发音按钮
                    val audioBtn = ImageView(requireContext()).apply {
                        // A 26 dp square button; dp() multiplies by the screen density, so it is
                        // 78 px at density 3.
                        layoutParams = LinearLayout.LayoutParams(dp(26), dp(26)).apply {
                            marginStart = dp(4); marginEnd = dp(6)
                        }
                        setBackgroundResource(R.drawable.bg_speaker_circle)
                        backgroundTintList = android.content.res.ColorStateList.valueOf(0xFFEAF2FC.toInt())
                        setImageResource(R.drawable.ic_baseline_volume_up_24)
                        imageTintList = android.content.res.ColorStateList.valueOf(0xFF4A90D9.toInt())
                        setPadding(dp(3), dp(3), dp(3), dp(3))
                        contentDescription = "播放派生词发音"
                        isClickable = true; isFocusable = true
                    }
                    // 播放派生词发音
                    audioBtn.setOnClickListener { v ->
                        val context = context ?: return@setOnClickListener
                        // The button switches to the playing style first and returns to idle on
                        // completion, on error, on a bad URL or on an exception.
                        setAudioButtonState(audioBtn, true)
                        // The derivative is trimmed and URL-encoded as UTF-8; if encoding throws,
                        // the raw trimmed text is used instead.
                        val encoded = try {
                            URLEncoder.encode(word.trim(), "UTF-8")
                        } catch (e: Exception) {
                            word.trim()
                        }
                        // Derivative audio always requests the US accent, whatever useUsPhonetic
                        // says.
                        val url = RetrofitClient.toAbsoluteUrl("/audio/derivative?word=$encoded&type=us")
                        if (url == null) {
                            Toast.makeText(context, "派生词发音地址异常", Toast.LENGTH_SHORT).show()
                            setAudioButtonState(audioBtn, false)
                            return@setOnClickListener
                        }
                        // All derivative buttons share one player, so starting another derivative
                        // releases the current one first.
                        derivativePlayer?.release()
                        derivativePlayer = null
                        val mp = MediaPlayer()
                        try {
                            derivativePlayer = mp.apply {
                                setDataSource(url)
                                setOnPreparedListener { mp -> mp.start() }
                                setOnCompletionListener { setAudioButtonState(audioBtn, false) }
                                // Returning true consumes the error, so completion won't run after
                                // it; the button is reset here instead.
                                setOnErrorListener(WordErrorListener(word, requireContext(), this@wordFragment, audioBtn))
                                prepareAsync()
                            }
                        } catch (e: Exception) {
                            mp.release()
                            Log.e(TAG, "派生词发音异常: ${e.message}")
                            Toast.makeText(context, "暂无「$word」的发音", Toast.LENGTH_SHORT).show()
                            setAudioButtonState(audioBtn, false)
                        }
                    }
                    rowLayout.addView(audioBtn)

                }
                // Zero width with weight 1 lets the meaning fill whatever row space the word and
                // button leave.
                val meaningTv = TextView(requireContext()).apply {
                    setTextColor(0xFF333333.toInt())
                    textSize = 15f
                    layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                }
                val displayText = SpannableStringBuilder()
                if (meaning.isNotEmpty()) displayText.append(unescapeNewlines(meaning))
                if (tag.isNotEmpty()) {
                    if (displayText.isNotEmpty()) displayText.append("\u3000")  // 全角空格
                    // tagStart is taken after the separator, so the grey span covers just the
                    // bracketed tag.
                    val tagStart = displayText.length
                    displayText.append("（$tag）")
                    displayText.setSpan(
                        ForegroundColorSpan(0xFF7A8B99.toInt()),
                        tagStart,
                        displayText.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                meaningTv.text = displayText
                rowLayout.addView(meaningTv)
                requireView().findViewById<LinearLayout>(R.id.ll_derivative_list).addView(rowLayout)
            }
        }

        // 评论入口：拉取评论数
        val wordId = word.wordId ?: 0
        // The entry is reset to plain text first so an old count doesn't linger while the new one
        // loads; a count of 0 leaves the plain text.
        requireView().findViewById<TextView>(R.id.tv_comment_entry).text = "评论区"
        if (wordId > 0) lifecycleScope.launch {
            val count = withContext(Dispatchers.IO) { wordViewModel.Comment_getCountSync(wordId) }
            if (isAdded && view != null && count > 0) {
                requireView().findViewById<TextView>(R.id.tv_comment_entry).text = "评论区（$count）"
            }
        }
        // ---------- 错答回看：仅当错答记录属于当前词（或任一方无归属）时显示 ----------
        val kind = wordViewModel.wrongAnswerKind
        val raw = wordViewModel.wrongAnswerRaw
        val correct = wordViewModel.wrongAnswerCorrect
        val label = wordViewModel.wrongAnswerLabel
        val wrongWordId = wordViewModel.wrongAnswerWordId  // -1=无归属
        val currentWordId = word.wordId ?: -1                        // -1=无归属
        // -1 on either side means no owner and matches anything: wrong-answer id 12 matches
        // current 12 or -1 but not 15.
        val wordIdMatch = (wrongWordId == -1 || currentWordId == -1 || wrongWordId == currentWordId)
        // The card needs a positive kind, a non-blank input and a non-blank correct answer;
        // otherwise it is hidden, so a stale card never carries over.
        if (kind > 0 && raw.isNotBlank() && correct.isNotBlank() && wordIdMatch) {
            requireView().findViewById<LinearLayout>(R.id.ll_wrong_answer_card).visibility = View.VISIBLE
            // 你输入行：与正确答案相似时，删除线标出多余/错误字符
            val inputSpan = buildWrongAnswerSpan("你输入：", raw, correct, strikeThrough = true, correctLabel = "")
            // The same pair is compared twice with the roles swapped: this line marks input
            // characters outside the common subsequence, and the next marks correct characters the
            // input lacks.
            requireView().findViewById<TextView>(R.id.tv_wrong_input).text = inputSpan
            // 正确行：加粗，相似时下划线标出输入中缺失的字符，并附标签
            val correctSpan = buildWrongAnswerSpan("正确：", correct, raw, strikeThrough = false, correctLabel = label)
            requireView().findViewById<TextView>(R.id.tv_wrong_correct).text = correctSpan
            Log.d(TAG, "[错答回看] kind=$kind 输入=$raw 正确=$correct 标签=$label")
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_wrong_answer_card).visibility = View.GONE
        }
    }

    /**
     * 构建错答对比 span：灰色前缀 + 按 LCS 与 secondary 比较的 primary，两串相似时标出未匹配字符
     */
    private fun buildWrongAnswerSpan(
        label: String,
        primary: String,
        secondary: String,
        strikeThrough: Boolean,  // true=你输入行，删除线标出未匹配字符；false=正确行，下划线标出未匹配字符
        correctLabel: String     // 附加标签
    ): SpannableStringBuilder {
        // Greys the label, appends primary, then marks each primary character as matched or
        // unmatched against secondary using a case-insensitive longest common subsequence.
        val sb = SpannableStringBuilder()
        sb.append(label)
        sb.setSpan(ForegroundColorSpan(0xFF888888.toInt()), 0, sb.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val primaryStart = sb.length
        sb.append(primary)
        // diffSet[i] 为 true 表示 primary 第 i 个字符属于与 secondary 的最长公共子序列（已匹配）
        val diffSet = BooleanArray(primary.length)
        run {
            val a = primary; val b = secondary
            // If either string is empty nothing matches, so every primary character stays
            // unmatched.
            if (a.isEmpty()) {
            } else if (b.isEmpty()) {
            } else {
                val n = a.length; val m = b.length
                // LCS（忽略大小写），再双指针回溯标记匹配位置
                val dp = Array(n + 1) { IntArray(m + 1) }
                // dp[i][j] is the LCS length of the suffixes a[i..] and b[j..], filled backward
                // from the ends; row n and column m stay 0 as the base.
                for (i in n - 1 downTo 0) for (j in m - 1 downTo 0) {
                    dp[i][j] = if (Character.toLowerCase(a[i]) == Character.toLowerCase(b[j])) dp[i + 1][j + 1] + 1
                                else maxOf(dp[i + 1][j], dp[i][j + 1])
                }
                var i = 0; var j = 0
                // Walks forward, taking equal characters as matched; otherwise it skips the side
                // that keeps the larger remaining LCS and prefers skipping in a on a tie. Input
                // "hte" against "the": the 'h' is skipped on a tie, then 't' and 'e' match, so
                // only 'h' is unmatched.
                while (i < n && j < m) {
                    if (Character.toLowerCase(a[i]) == Character.toLowerCase(b[j])) { diffSet[i] = true; i++; j++; continue }
                    if (dp[i + 1][j] >= dp[i][j + 1]) i++ else j++
                }
            }
        }

        // 相似判断：匹配字符数 * 2 >= min(primary.length, secondary.length)
        val nDiff = diffSet.count { it }
        // True when the strings are similar, meaning matches × 2 ≥ the shorter length. "hte"
        // against "the" has 2 matches and 4 ≥ 3; "cat" against "dog" has 0, so no character gets
        // its own mark.
        val isBigError = nDiff * 2 >= minOf(primary.length, secondary.length)

        // Input line with similar strings: each unmatched character gets strike-through and bold,
        // and no bracketed label is appended on this path.
        if (strikeThrough && isBigError) {
            // 你输入行且相似：未匹配字符加删除线并加粗
            for (c in 0 until primary.length) {
                if (!diffSet[c]) {
                    val idx = (primaryStart + c)
                    sb.setSpan(android.text.style.StrikethroughSpan(), idx, idx + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    sb.setSpan(android.text.style.StyleSpan(Typeface.BOLD), idx, idx + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        } else {
            // 其余情况：整段加粗
            sb.setSpan(android.text.style.StyleSpan(Typeface.BOLD), primaryStart, sb.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Correct line, or a dissimilar input line: the whole answer is bold; when the strings
            // are similar, unmatched correct characters are underlined as what the input missed.
            if (isBigError) {
                // 相似时未匹配字符加下划线
                for (c in 0 until primary.length) {
                    if (!diffSet[c]) {
                        val idx = primaryStart + c
                        sb.setSpan(android.text.style.UnderlineSpan(), idx, idx + 1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
            }

            // A non-blank label follows the answer in grey brackets.
            if (correctLabel.isNotBlank()) {
                val labelStart = sb.length
                sb.append("（$correctLabel）")
                sb.setSpan(ForegroundColorSpan(0xFF888888.toInt()), labelStart, sb.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return sb
    }

    /** 获取当前音标分组 JSON（美音/英音偏好） */
    internal fun getPhonetic(word: com.example.abcgrammar.activity.db.CacheWord): String {
        // Null groups for the chosen accent become an empty string, which both colouring methods
        // treat as no colouring.
        return if (useUsPhonetic) (word.usPhoneticGroups ?: "") else (word.ukPhoneticGroups ?: "")
    }

    /** dp 转 px 工具方法 */
    private fun dp(value: Int): Int = (value * resources.displayMetrics.density).toInt()

    /**
     * 按音标分组为单词字母着色：分组字母拼起来须与单词中的字母（忽略大小写）一致，否则不着色
     */
    fun highlightWord(text: String, ipaJson: String): SpannableStringBuilder {
        // Colours only when the groups' letters, joined and lower-cased, equal the word's letters
        // lower-cased. "Ice-cream" gives "icecream", so the groups "i","ce","cr","ea","m" match
        // and the hyphen is stepped over.
        val sb = SpannableStringBuilder(text)
        if (ipaJson.isBlank() || text.isBlank()) return sb
        // Invalid or empty group JSON returns the text unchanged.
        val groups = parseIpaList(ipaJson) ?: return sb

        val wordLetters = StringBuilder()
        for (ch in text) {
            if (Character.isLetter(ch)) wordLetters.append(Character.toLowerCase(ch))
        }
        val groupLetters = StringBuilder()
        for ((group, _) in groups) groupLetters.append(group.lowercase(Locale.ROOT))
        // Any mismatch, even a single letter, leaves the whole word uncoloured instead of
        // colouring part of it.
        if (groupLetters.toString() != wordLetters.toString()) return sb

        var pos = 0
        var colorIndex = 0
        for ((group, ipa) in groups) {
            // 跳过非字母字符
            while (pos < text.length && !Character.isLetter(text[pos])) pos++
            val letterPositions = IntArray(group.length)
            // Collects the positions of the next group.length letters, stepping over non-letters
            // inside the group as well.
            var count = 0
            while (pos < text.length && count < group.length) {
                if (Character.isLetter(text[pos])) {
                    letterPositions[count] = pos
                    count++
                }
                pos++
            }
            // 无发音（空或 ∅）的分组不着色，也不占用颜色
            if (count > 0 && ipa.isNotEmpty() && ipa != "∅") {
                // Colours cycle through the six-entry palette and advance only for voiced groups:
                // with ipa "a", "∅", "b" the first and third groups get palette entries 0 and 1.
                val color = colorPalette[colorIndex % colorPalette.size]
                for (k in 0 until count) {
                    sb.setSpan(ForegroundColorSpan(color), letterPositions[k], letterPositions[k] + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                colorIndex++
            }
        }
        return sb
    }

    /**
     * 构建音标显示文本（用于 tv_PT）
     *
     * - 按美/英音偏好读取音标；为空时返回「【暂无音标信息】」
     * - 把双字母、冒号等写法替换为标准 IPA 符号，并加上 /.../
     * - 再按音标分组 JSON 依次为匹配到的音素着色
     */
    fun buildPhoneticSpan(word: com.example.abcgrammar.activity.db.CacheWord): SpannableStringBuilder {
        // Picks the stored IPA for the chosen accent; a blank value returns the placeholder early,
        // without colouring.
        val dbIpa = if (useUsPhonetic) word.usPhonetic else word.ukPhonetic
        val phoneticText = if (dbIpa.isNotBlank()) {
            val baseIpa = dbIpa

            // 音标美化：双字母 / 冒号等写法转换为 IPA 符号
            val prettified = buildString {
                val src = baseIpa
                var i = 0
                // Scans left to right and checks two-character spellings before single characters,
                // so a digraph is replaced as one unit and i advances by 2; characters not listed
                // pass through unchanged.
                while (i < src.length) {
                    val ch = src[i]
                    val two = if (i + 1 < src.length) src.substring(i, i + 2) else ""
                    when {
                        two == "ei" -> { append("e\u026a"); i += 2 }
                        two == "ai" -> { append("a\u026a"); i += 2 }
                        two == "au" -> { append("a\u028a"); i += 2 }
                        two == "oi" -> { append("\u0254\u026a"); i += 2 }
                        // This spelling and the one on the next line produce a different diphthong
                        // for US and UK.
                        two == "ou" -> { append(if (useUsPhonetic) "o\u028a" else "\u0259\u028a"); i += 2 }
                        two == "\u04d9u" -> { append(if (useUsPhonetic) "o\u028a" else "\u0259\u028a"); i += 2 }
                        ch == '\u04d9' -> { append('\u0259'); i += 1 }
                        ch == '\u0454' -> { append('e'); i += 1 }
                        ch == ':' -> { append('\u02d0'); i += 1 }
                        ch == '\u025a' -> { append("\u0259r"); i += 1 }
                        ch == '\u025d' -> { append("\u025c\u02d0r"); i += 1 }
                        ch == '\u0261' -> { append('g'); i += 1 }
                        else -> { append(ch); i += 1 }
                    }
                }
            }
            "/$prettified/"
        } else {
            return SpannableStringBuilder("【暂无音标信息】")
        }
        val sb = SpannableStringBuilder(phoneticText)
        val ipaText = getPhonetic(word)
        // Without groups for this accent the phonetic line stays uncoloured.
        if (ipaText.isBlank()) return sb

        val ipaList = parseIpaList(ipaText)

        if (ipaList == null || ipaList.isEmpty()) return sb

        // 规范化音标串，并记录每个字符在原文本中的起止位置
        val ipaStr = StringBuilder()
        val normStart = ArrayList<Int>()
        val normEnd = ArrayList<Int>()

        var pos = 0

        // Builds a normalised copy of the slashed text with stress marks dropped, and records each
        // normalised character's source start and end, so spans can be placed back on the
        // displayed text.
        while (pos < phoneticText.length) {
            val ch = phoneticText[pos]
            if (ch == '\u02cc' || ch == '\u02c8' || ch == '\'') {
                // 重音符号：跳过不染色
                pos++
                continue
            }
            // ɚ → "ər"，ɝ → "ɜːr"，其余字符原样保留
            val exp: String
            val nextPos: Int
            if (ch == '\u025a') {
                exp = "\u0259r"; nextPos = pos + 1
            } else if (ch == '\u025d') {
                exp = "\u025c\u02d0r"; nextPos = pos + 1
            } else if (ch == ':') {
                exp = "\u02d0"; nextPos = pos + 1
            } else {
                exp = ch.toString(); nextPos = pos + 1
            }
            // A source character that expands to several normalised ones maps each of them to the
            // same source range: a character at 5 expanding to two gives two entries of (5, 6).
            for (i in exp.indices) {
                ipaStr.append(exp[i])
                normStart.add(pos)
                normEnd.add(nextPos)
            }
            pos = nextPos
        }

        val ipaFormatted = ipaStr.toString()

        // 逐组匹配（跳过开头的 '/'，结尾的 '/' 不参与匹配）
        if (ipaFormatted.length >= 3) {
            var colorIndex = 0
            // Starts at 1 to skip the leading '/'; comparing against length − 1 keeps the trailing
            // '/' out of matching.
            var searchPos = 1
            for ((_, ipa) in ipaList) {
                // Matching is sequential, so the groups must be in the same order as the phonetic
                // text; a group that fails to match still consumes its length and a colour, so
                // later groups keep their palette slots.
                if (searchPos >= ipaFormatted.length - 1) break
                // Silent groups are skipped without using a colour, the same rule highlightWord
                // uses, so each voiced group gets the same palette slot in the spelling and in the
                // phonetics.
                if (ipa.isEmpty() || ipa == "∅") continue

                // 跳过分隔符（空格/横杠等）
                while (searchPos < ipaFormatted.length - 1 &&
                    " -–.,;()".indexOf(ipaFormatted[searchPos]) >= 0) searchPos++
                if (searchPos + ipa.length > ipaFormatted.length - 1) {
                    // The group runs past the end, so searchPos is clamped to the trailing slash
                    // and the loop breaks at the next group.
                    searchPos = Math.min(searchPos + ipa.length, ipaFormatted.length - 1)
                    colorIndex++; continue
                }
                // For "/kæt/" with the groups "k","æ","t", searchPos moves 1, 2, 3, each group
                // matches, and they get palette entries 0, 1 and 2.
                val sub = ipaFormatted.substring(searchPos, searchPos + ipa.length)
                if (sub != ipa) {
                    searchPos = Math.min(searchPos + ipa.length, ipaFormatted.length - 1)
                    colorIndex++; continue
                }

                val color = colorPalette[colorIndex % colorPalette.size]
                // The span runs from the source start of the first matched character to the source
                // end of the last, so a stress mark inside a group is coloured with it.
                sb.setSpan(ForegroundColorSpan(color), normStart[searchPos], normEnd[searchPos + ipa.length - 1],
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                searchPos += ipa.length
                colorIndex++
            }
        }

        return sb
    }

    companion object {
        private const val TAG = "WordFragment"
    }

}
