/*
 * Hosts the comment thread for one target, identified by a type and id from the fragment
 * arguments, and lets the user post text or voice comments, reply, like and delete. Every server
 * call runs in lifecycleScope on Dispatchers.IO, and the UI is updated back on the main thread.
 * Any successful post or delete calls loadList, which refills the shared comments list that
 * CommentAdapter was built with. Voice input uses several fields together: recorder is non-null
 * only while recording, and stopRecording clears the recording state. uploadingVoice blocks new
 * recordings until an upload coroutine finishes. The recording bubble is added to the activity's
 * decor view, so it must be removed by hand.
 */
package com.example.abcgrammar.activity

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.media.MediaRecorder
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.abcgrammar.activity.network.CommentItem
import com.example.abcgrammar.activity.network.RetrofitClient
import com.example.abcgrammar.activity.network.UsageTracker
import com.example.abcgrammar.audio.VoicePlayer
import com.tiantianbdc.word.R
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CommentFragment : Fragment() {
    /**
     * Where a reply is sent: rootId is the thread root, replyToUserId is the user being answered
     * (or NO_TARGET), and hint is shown as the input's placeholder.
     */
    private data class ReplyTarget(val rootId: Int, val replyToUserId: Int, val hint: String)
    /**
     * Both stay -1 until onViewCreated reads the arguments; any value at or below 0 stops the
     * first list load.
     */
    internal var targetType: Int = -1
    internal var targetId: Int = -1
    internal lateinit var adapter: CommentAdapter
    /**
     * This is the same list instance passed to CommentAdapter, so it is changed in place and then
     * the adapter is notified.
     */
    internal val comments = mutableListOf<CommentItem>()
    private var replyTarget: ReplyTarget? = null
    /**
     * Non-null exactly while a recording is running. The timer, the wave animation and the touch
     * MOVE and UP branches all test this to decide whether to act.
     */
    private var recorder: MediaRecorder? = null
    private var voiceFile: File? = null
    /**
     * Whole seconds elapsed, incremented by recordTimer; stopRecording turns it into the uploaded
     * duration.
     */
    private var recordSeconds: Int = 0
    /**
     * True from the start of a voice upload until its coroutine ends; while set, new touch-downs
     * and voice-mode toggles are ignored.
     */
    private var uploadingVoice: Boolean = false
    private val timerHandler = Handler(Looper.getMainLooper())
    private var voiceInputMode: Boolean = false
    /**
     * Set during a drag when the finger moves far enough up or left; on release it turns a send
     * into a discard.
     */
    private var cancelRecording: Boolean = false
    /**
     * Raw screen coordinates of the ACTION_DOWN, used as the origin for the slide-to-cancel
     * distance.
     */
    private var touchStartY: Float = 0f
    private var touchStartX: Float = 0f
    private var voiceBubble: View? = null
    /**
     * The 30 bar views inside the bubble's wave row, resized on every waveAnimator tick.
     */
    private val waveBars = mutableListOf<View>()
    private val waveHandler = Handler(Looper.getMainLooper())
    /**
     * A copy of the hold-to-speak button drawn inside the bubble at the same window position, so
     * the button stays visible above the overlay.
     */
    private var dragPreview: TextView? = null
    private class EmojiCategory(val icon: String, val items: List<String>)
    companion object {
        /**
         * Sent as rootId and replyToUserId for a top-level voice comment, and used when an item
         * has no id or userId.
         */
        const val NO_TARGET = 0
    }

    /**
     * Each category has exactly 32 items, which renderEmojiGrid lays out as one page of 4 rows by
     * 8 columns.
     */
    private val emojiCategories = listOf(
        EmojiCategory("😊", listOf(
            "😀", "😁", "😂", "🤣", "😊", "😍", "😘", "😜",
            "🤔", "😎", "😭", "😢", "😡", "😱", "😴", "🥳",
            "😇", "🙃", "😅", "🤗", "😋", "😏", "😳", "🥺",
            "🤯", "😷", "🤒", "😑", "😬", "🤤", "😪", "🙄"
        )),
        EmojiCategory("👍", listOf(
            "👍", "👎", "👌", "👏", "🙏", "💪", "🤝", "✌️",
            "👋", "🤙", "👊", "✊", "🤞", "🫰", "🤟", "🖐️",
            "☝️", "👇", "👈", "👉", "🤌", "🤏", "🫡", "🙌",
            "🖖", "🫶", "👐", "🤲", "🤜", "🤛", "🫱", "🫲"
        )),
        EmojiCategory("❤️", listOf(
            "❤️", "💔", "💯", "🔥", "⭐", "✨", "🎉", "🎁",
            "🌹", "🌸", "☀️", "🌙", "☕", "🍎", "🍰", "🏆",
            "✅", "❌", "❓", "❗", "🔔", "🎯", "🚀", "💤",
            "💐", "🎈", "🧡", "💛", "💚", "💙", "💜", "🤍"
        )),
        EmojiCategory("🐼", listOf(
            "🐶", "🐱", "🐼", "🦄", "🌈", "🐰", "🐻", "🐨",
            "🦊", "🐯", "🐷", "🐸", "🐵", "🦁", "🐮", "🐔",
            "📚", "✏️", "💡", "⏰", "🎵", "🎮", "⚽", "🏀",
            "🍚", "🍜", "🍕", "🍔", "🍟", "🍦", "🍉", "🥤"
        ))
    )
    /**
     * Index into emojiCategories for the tab currently shown; onEmojiTabClick changes it, then
     * both render methods redraw.
     */
    private var selectedEmojiTab: Int = 0
    /**
     * Kept so onDestroyView can unregister it from the decor view, which lives on after this
     * fragment's view is gone.
     */
    private var keyboardListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_comment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val typeToken = -1
        val idToken = -1
        val titleToken = ""
        // A missing argument, or missing arguments altogether, gives -1, which fails the check at
        // the end of this method.
        targetType = arguments?.getInt("targetType", typeToken) ?: typeToken
        targetId = arguments?.getInt("targetId", idToken) ?: idToken
        val bodyTitle = arguments?.getString("title") ?: titleToken
        (activity as? AppCompatActivity)?.supportActionBar?.title =
            if (bodyTitle.isNotEmpty()) "评论 · $bodyTitle" else "评论"

        // The five callbacks map in order to like, setTarget without floor, like, setTarget with
        // floor, and confirmDelete.
        adapter = CommentAdapter(
            comments,
            { item -> like(item) },
            { item -> setTarget(item, false) },
            { item -> like(item) },
            { item -> setTarget(item, true) },
            { item -> confirmDelete(item) }
        )
        val recycler = view.findViewById<RecyclerView>(R.id.comment_recycler)
        recycler.layoutManager = LinearLayoutManager(requireContext())
        recycler.adapter = adapter

        view.findViewById<android.widget.TextView>(R.id.btn_comment_send).setOnClickListener { sendComment() }
        view.findViewById<android.widget.TextView>(R.id.btn_reply_cancel).setOnClickListener { resetReplyTarget() }
        view.findViewById<android.widget.ImageView>(R.id.btn_comment_emoji).setOnClickListener {
            val panel = view.findViewById<android.widget.LinearLayout>(R.id.ll_emoji_panel)
            // Toggles the panel; when it opens, the soft keyboard is dismissed so the two don't
            // stack.
            val showPanel = panel.visibility != View.VISIBLE
            panel.visibility = if (showPanel) View.VISIBLE else View.GONE
            if (showPanel) {
                (activity as? android.app.Activity)?.window?.setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                )
                val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(view.findViewById<android.widget.EditText>(R.id.et_comment).windowToken, 0)
            }
        }
        view.findViewById<android.widget.ImageView>(R.id.btn_comment_voice).setOnClickListener { onVoiceButtonClick() }
        view.findViewById<android.widget.TextView>(R.id.btn_record_cancel).setOnClickListener { stopRecording(save = false) }
        view.findViewById<android.widget.TextView>(R.id.btn_record_done).setOnClickListener { stopRecording(save = true) }
        // Press-and-hold recording: DOWN starts the recorder, MOVE updates the cancel state, and
        // UP or CANCEL stops it. Each handled branch returns true so the view keeps receiving the
        // rest of the gesture.
        view.findViewById<android.widget.TextView>(R.id.tv_hold_speak).setOnTouchListener { touchView, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // A press during an upload is consumed without starting a new recorder.
                    if (uploadingVoice) return@setOnTouchListener true
                    cancelRecording = false
                    touchStartY = event.rawY
                    touchStartX = event.rawX
                    if (isAdded) {
                        var startRec: MediaRecorder? = null
                        var startFile: File? = null
                        try {
                            // Each take gets its own file in the cache under voice, named by the
                            // current millisecond time; stopRecording or the upload coroutine
                            // deletes it afterwards.
                            val dir = File(requireContext().cacheDir, "voice")
                            dir.mkdirs()
                            val file = File(dir, "rec_${System.currentTimeMillis()}.m4a")
                            startFile = file
                            // API 31 and up use the context-taking constructor; older releases
                            // fall back to the deprecated no-argument one.
                            val rec = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) MediaRecorder(requireContext()) else @Suppress("DEPRECATION") MediaRecorder()
                            startRec = rec
                            rec.setAudioSource(MediaRecorder.AudioSource.MIC)
                            rec.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                            rec.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                            // The setters are called in the order MediaRecorder requires: source,
                            // then format, then encoder settings and output file, then prepare and
                            // start.
                            rec.setAudioSamplingRate(16_000)
                            rec.setAudioEncodingBitRate(32_000)
                            rec.setAudioChannels(1)
                            rec.setOutputFile(file.absolutePath)
                            rec.prepare()
                            rec.start()
                            // The fields are set only after start() succeeds, so a failure leaves
                            // recorder null and the pressed styling below is skipped.
                            recorder = rec
                            voiceFile = file
                            recordSeconds = 0
                            view.findViewById<android.widget.LinearLayout>(R.id.ll_emoji_panel).visibility = View.GONE
                            hideKeyboard()
                            showVoiceBubble()
                            updateRecordTime()
                            // The first tick comes after 1 s, so a release before then leaves
                            // recordSeconds at 0 and counts as too short.
                            timerHandler.postDelayed(recordTimer, 1000)
                        } catch (e: Exception) {
                            // Cleans up whatever the failed attempt left behind and shows the
                            // exception message in a toast.
                            runCatching { startRec?.release() }
                            recorder = null
                            startFile?.delete()
                            voiceFile = null
                            Toast.makeText(requireContext(), "录音启动失败：${e.message}", Toast.LENGTH_SHORT).show()
                        }
                    }
                    // Pressed styling is applied only when recording actually began.
                    if (recorder != null) {
                        view.findViewById<View>(R.id.ll_comment_input)?.setBackgroundColor(0xFFD6D7D9.toInt())
                        view.findViewById<android.widget.TextView>(R.id.tv_hold_speak).setBackgroundResource(R.drawable.bg_comment_hold_pressed)
                        view.findViewById<android.widget.TextView>(R.id.tv_hold_speak).text = "松开 发送"
                    }
                    true
                }
                MotionEvent.ACTION_MOVE -> {
                    if (recorder == null) return@setOnTouchListener true
                    val density = resources.displayMetrics.density
                    // Thresholds are in dp: 80 up or 110 left. With density 3 that is 240 px up or
                    // 330 px left from the DOWN point.
                    val upSlide = touchStartY - event.rawY > 80 * density
                    val leftSlide = touchStartX - event.rawX > 110 * density
                    cancelRecording = upSlide || leftSlide
                    view.findViewById<android.widget.TextView>(R.id.tv_hold_speak).text = if (cancelRecording) "松开 取消" else "松开 发送"
                    updateDragPreview()
                    updateBubbleState(cancelRecording)
                    true
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    if (recorder != null) {
                        // A system ACTION_CANCEL always discards, even without a cancel slide.
                        val cancel = cancelRecording || event.action == MotionEvent.ACTION_CANCEL
                        stopRecording(save = !cancel)
                    }
                    true
                }
                else -> false
            }
        }

        // The listener is set on the shared player; the isAdded check keeps it from touching a
        // detached fragment's context.
        VoicePlayer.errorListener = { msg ->
            if (isAdded) Toast.makeText(requireContext(), "语音播放失败：$msg", Toast.LENGTH_SHORT).show()
        }

        renderEmojiTabs()
        renderEmojiGrid()
        // Deletes one visible symbol rather than one UTF-16 char. It first tries the longest panel
        // emoji that ends the text, because some emoji, such as those with a variation selector,
        // span two chars. Otherwise it drops a whole surrogate pair, or else a single char. For
        // example, "ok👍" becomes "ok", and "abc" becomes "ab".
        view.findViewById<android.widget.TextView>(R.id.btn_emoji_del).setOnClickListener {
            val et = view.findViewById<android.widget.EditText>(R.id.et_comment)
            val txt = et.text?.toString().orEmpty()
            if (txt.isNotEmpty()) {
                val lastEmoji = emojiCategories.flatMap { it.items }
                    .sortedByDescending { it.length }
                    .firstOrNull { txt.endsWith(it) }
                var cut = txt
                if (lastEmoji != null) {
                    cut = txt.dropLast(lastEmoji.length)
                } else {
                    val lastChars = txt.takeLast(2)
                    cut = if (lastChars.length == 2 && lastChars[0].isHighSurrogate() && lastChars[1].isLowSurrogate()) {
                        txt.dropLast(2)
                    } else {
                        txt.dropLast(1)
                    }
                }
                et.setText(cut)
                // setText moves the cursor to the start, so it is put back at the end.
                et.setSelection(et.text.length)
            }
        }

        view.findViewById<android.widget.EditText>(R.id.et_comment).setOnClickListener {
            hideEmojiPanel()
        }
        view.findViewById<android.widget.EditText>(R.id.et_comment).setOnFocusChangeListener { _, focused ->
            if (focused) {
                hideEmojiPanel()
            }
        }
        val rootView = (activity as? android.app.Activity)?.window?.decorView
        if (rootView != null) {
            // Runs on every layout pass of the window; while the input method is accepting text,
            // the emoji panel is forced closed so the keyboard and panel are never shown together.
            keyboardListener = ViewTreeObserver.OnGlobalLayoutListener {
                val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                val visible = imm.isAcceptingText

                if (visible) {
                    view.findViewById<android.widget.LinearLayout>(R.id.ll_emoji_panel).visibility = View.GONE
                }
            }.also { rootView.viewTreeObserver.addOnGlobalLayoutListener(it) }
        }
        view.findViewById<android.widget.EditText>(R.id.et_comment).setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                sendComment()
                true
            } else {
                false
            }
        }

        // This check runs after all listeners are wired, so an invalid target still gets a working
        // screen; only the initial load is skipped.
        if (targetType <= 0 || targetId <= 0) {
            Toast.makeText(requireContext(), "参数错误", Toast.LENGTH_SHORT).show()
            return
        }
        loadList(showProgress = true)
    }

    override fun onResume() {
        super.onResume()
        // Paired with exitModule in onPause, so time is counted only while the fragment is
        // resumed.
        UsageTracker.enterModule(UsageTracker.Module.COMMENT)
    }

    override fun onPause() {
        super.onPause()
        VoicePlayer.stop()
        // Leaving the screen mid-recording discards the take instead of uploading it.
        if (recorder != null) stopRecording(save = false)
        UsageTracker.exitModule(UsageTracker.Module.COMMENT)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // 1001 matches the request code used in onVoiceButtonClick.
        if (requestCode != 1001) return
        val granted = grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
        if (granted) {
            startVoiceInput()
        } else {
            Toast.makeText(requireContext(), "未授权麦克风，无法发送语音评论", Toast.LENGTH_SHORT).show()
            // When no rationale is to be shown after a denial, the system will not ask again, so
            // the dialog offers this app's details page in Settings instead.
            if (!shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
                AlertDialog.Builder(requireContext())
                    .setMessage("麦克风权限已被关闭，如需发送语音评论，请到系统设置中开启。")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("去设置", OpenAppSettingsClickListener(this@CommentFragment))
                    .show()
            }
        }
    }

    override fun onDestroyView() {
        val decor = (activity as? android.app.Activity)?.window?.decorView
        // The listener was added to the activity's decor view, so it is removed before the
        // fragment view goes away.
        keyboardListener?.let { listener ->
            decor?.viewTreeObserver?.removeOnGlobalLayoutListener(listener)
        }
        keyboardListener = null
        super.onDestroyView()
        VoicePlayer.stop()
        // The bubble is attached to the decor view rather than this fragment's view, so it would
        // otherwise stay on screen.
        removeVoiceBubble()
        // Any exception from the adapter's release is swallowed so view teardown always completes.
        runCatching { adapter.release() }
    }

    private fun renderEmojiTabs() {
        // Rebuilds the tab row from scratch; the selected index gets the highlight drawable, and
        // the other tabs get no background.
        val row = view?.findViewById<android.widget.LinearLayout>(R.id.ll_emoji_tabs) ?: return
        row.removeAllViews()
        val density = resources.displayMetrics.density
        emojiCategories.forEachIndexed { index, category ->
            val tab = android.widget.TextView(requireContext()).apply {
                text = category.icon
                textSize = 20f
                gravity = android.view.Gravity.CENTER
                // Width 0 with weight 1 makes the tabs share the row equally, with 4 dp side and 6
                // dp top and bottom margins added below.
                layoutParams = android.widget.LinearLayout.LayoutParams(
                    0,
                    android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
                    1f
                )
                alpha = 1f
                setBackgroundResource(if (index == selectedEmojiTab) R.drawable.bg_emoji_tab_selected else 0)
                setOnClickListener { onEmojiTabClick(index) }
            }
            (tab.layoutParams as android.widget.LinearLayout.LayoutParams).setMargins(
                (4 * density).toInt(), (6 * density).toInt(), (4 * density).toInt(), (6 * density).toInt()
            )
            row.addView(tab)
        }
    }

    private fun renderEmojiGrid() {
        val ll = view?.findViewById<android.widget.LinearLayout>(R.id.ll_emoji) ?: return
        ll.removeAllViews()
        val displayMetrics = resources.displayMetrics
        val density = displayMetrics.density
        // Cells are 46 dp square. A page is the screen width minus 16 dp, so pages can be scrolled
        // through one screen at a time.
        val cellSize = (46 * density).toInt()
        val pageWidth = displayMetrics.widthPixels - (16 * density).toInt()
        // Splits items into pages of 32 and each page into rows of 8. With the current 32-item
        // categories this gives one page of 4 full rows.
        emojiCategories[selectedEmojiTab].items.chunked(32).forEach { pageItems ->
            val page = android.widget.LinearLayout(requireContext()).apply {
                orientation = android.widget.LinearLayout.VERTICAL
                layoutParams = android.widget.LinearLayout.LayoutParams(
                    pageWidth,
                    android.widget.LinearLayout.LayoutParams.WRAP_CONTENT
                )
            }
            pageItems.chunked(8).forEach { rowItems ->
                val row = android.widget.LinearLayout(requireContext()).apply {
                    orientation = android.widget.LinearLayout.HORIZONTAL
                    gravity = android.view.Gravity.CENTER
                    layoutParams = android.widget.LinearLayout.LayoutParams(
                        android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
                        android.widget.LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                }
                rowItems.forEach { item ->
                    val emojiView = android.widget.TextView(requireContext()).apply {
                        text = item
                        textSize = 28f
                        gravity = android.view.Gravity.CENTER
                        layoutParams = android.widget.LinearLayout.LayoutParams(
                            cellSize,
                            cellSize
                        )
                        // Inserts at the cursor, not at the end. selectionStart can be -1 when
                        // there is no selection, so it is clamped to 0. The cursor is then moved
                        // past the inserted emoji, within the text length.
                        setOnClickListener {
                            val et = view?.findViewById<android.widget.EditText>(R.id.et_comment) ?: return@setOnClickListener
                            val cursor = et.selectionStart.coerceAtLeast(0)
                            et.text?.insert(cursor, item)
                            et.setSelection((cursor + item.length).coerceAtMost(et.text?.length ?: 0))
                        }
                    }
                    row.addView(emojiView)
                }
                // Pads a short last row with empty cells so the CENTER gravity does not shift its
                // emoji out of column.
                repeat(8 - rowItems.size) {
                    val spacer = View(requireContext()).apply {
                        layoutParams = android.widget.LinearLayout.LayoutParams(
                            cellSize,
                            cellSize
                        )
                    }
                    row.addView(spacer)
                }
                page.addView(row)
            }
            ll.addView(page)
        }
    }

    private fun onEmojiTabClick(index: Int) {
        // Clicking the current tab does nothing; otherwise both rows are rebuilt and the pager
        // scrolls back to the first page.
        if (selectedEmojiTab == index) {
            return
        }
        selectedEmojiTab = index
        renderEmojiTabs()
        renderEmojiGrid()
        view?.findViewById<HorizontalScrollView>(R.id.hsv_emoji)?.scrollTo(0, 0)
    }

    /**
     * Returns to a top-level comment: clears the target, hides the reply bar and restores the
     * default placeholder.
     */
    private fun resetReplyTarget() {
        replyTarget = null
        view?.findViewById<android.widget.LinearLayout>(R.id.ll_reply_hint)?.visibility = View.GONE
        view?.findViewById<android.widget.EditText>(R.id.et_comment)?.hint = "说点什么吧~"
    }

    private fun hideEmojiPanel() {
        val panel = view?.findViewById<android.widget.LinearLayout>(R.id.ll_emoji_panel) ?: return
        if (panel.visibility == View.VISIBLE) {
            panel.visibility = View.GONE
        }
    }

    private fun hideKeyboard() {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(requireView().findViewById<android.widget.EditText>(R.id.et_comment).windowToken, 0)
    }

    /**
     * Reached only with microphone permission granted, either directly or from
     * onRequestPermissionsResult. It swaps the text box and send button for the hold-to-speak
     * button.
     */
    private fun startVoiceInput() {
        if (!isAdded) return
        voiceInputMode = true
        view?.findViewById<android.widget.EditText>(R.id.et_comment)?.visibility = View.GONE
        view?.findViewById<android.widget.TextView>(R.id.tv_hold_speak)?.visibility = View.VISIBLE
        view?.findViewById<android.widget.TextView>(R.id.btn_comment_send)?.visibility = View.GONE
        view?.findViewById<android.widget.TextView>(R.id.tv_hold_speak)?.text = "按住 说话"
        view?.findViewById<android.widget.TextView>(R.id.tv_hold_speak)?.setBackgroundResource(R.drawable.bg_comment_input)
        view?.findViewById<View>(R.id.ll_comment_input)?.setBackgroundColor(0xFFF2F2F2.toInt())
        view?.findViewById<android.widget.ImageView>(R.id.btn_comment_voice)?.setImageResource(R.drawable.ic_comment_keyboard)
        view?.findViewById<android.widget.LinearLayout>(R.id.ll_emoji_panel)?.visibility = View.GONE
        hideKeyboard()
    }
    private fun onVoiceButtonClick() {
        // Mode cannot change while recording or uploading, since the touch listener relies on the
        // hold button being shown.
        if (recorder != null || uploadingVoice) return
        // A second press switches back to text input without asking for permission.
        if (voiceInputMode) {
            voiceInputMode = false
            view?.findViewById<android.widget.EditText>(R.id.et_comment)?.visibility = View.VISIBLE
            view?.findViewById<android.widget.TextView>(R.id.tv_hold_speak)?.visibility = View.GONE
            view?.findViewById<android.widget.TextView>(R.id.btn_comment_send)?.visibility = View.VISIBLE
            view?.findViewById<android.widget.ImageView>(R.id.btn_comment_voice)?.setImageResource(R.drawable.ic_comment_mic)
            return
        }
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            startVoiceInput()
        } else {
            requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), 1001)
        }
    }

    /**
     * Whitespace-only input is rejected before any request.
     */
    private fun sendComment() {
        val content = view?.findViewById<android.widget.EditText>(R.id.et_comment)
            ?.text?.toString()?.trim().orEmpty()
        if (content.isEmpty()) {
            Toast.makeText(requireContext(), "请输入评论内容", Toast.LENGTH_SHORT).show()
            return
        }
        // The reply target is copied before launching, so a change made during the request does
        // not alter what is sent.
        val target = replyTarget
        lifecycleScope.launch {
            try {
                // The top-level call omits rootId and replyToUserId; replies pass both from the
                // captured target.
                val resp = withContext(Dispatchers.IO) {
                    if (target == null) {
                        RetrofitClient.apiService.postComment(
                            targetType,
                            targetId,
                            content
                        )
                    } else {
                        RetrofitClient.apiService.postComment(
                            targetType,
                            targetId,
                            content,
                            target.rootId,
                            target.replyToUserId
                        )
                    }
                }
                if (resp.status == "success") {
                    view?.findViewById<android.widget.EditText>(R.id.et_comment)?.setText("")
                    resetReplyTarget()
                    view?.findViewById<android.widget.LinearLayout>(R.id.ll_emoji_panel)?.visibility = View.GONE
                    hideKeyboard()
                    // The refreshed list is fetched in its own coroutine; scrollToPosition runs
                    // right away on the current items.
                    loadList(showProgress = false)
                    view?.findViewById<RecyclerView>(R.id.comment_recycler)?.scrollToPosition(0)
                } else {
                    Toast.makeText(requireContext(), "发布失败，请重试", Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                // leaving the page cancels the request: no page is left to tell
                if (isAdded) Toast.makeText(requireContext(), "发布出错：${e.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Builds the full-window recording overlay: inflates the layout into the decor view, fills its
     * wave row with 30 bars, and offsets it below the content area. It then schedules the drag
     * preview and starts the wave loop. Any previous bubble is removed first, so there is only
     * ever one.
     */
    private fun showVoiceBubble() {
        removeVoiceBubble()
        val act = activity ?: return
        val root = act.window.decorView as? ViewGroup ?: return
        val bubble = layoutInflater.inflate(R.layout.view_voice_recording, root, false)
        val wrap = bubble.findViewById<android.widget.LinearLayout>(R.id.ll_wave)
        val density = resources.displayMetrics.density
        // At density 2.75 a bar is 5 px wide with a 4 px start margin (4.4 truncated), and starts
        // 22 px tall before waveAnimator resizes it.
        val barWidth = (2 * density).toInt()
        val barMargin = (1.6f * density).toInt()
        waveBars.clear()
        repeat(30) {
            val bar = View(act).apply {
                layoutParams = android.widget.LinearLayout.LayoutParams(barWidth, (8 * density).toInt()).also {
                    it.marginStart = barMargin
                }
                setBackgroundColor(0xFF14601C.toInt())
            }
            wrap.addView(bar)
            waveBars.add(bar)
        }
        root.addView(bubble)
        voiceBubble = bubble
        val contentView = act.findViewById<ViewGroup>(android.R.id.content)
        // The top margin is the content view's window offset relative to the decor view, clamped
        // at 0, so the overlay starts where the content starts, not under the bars above it.
        if (contentView != null) {
            val contentPos = IntArray(2)
            contentView.getLocationInWindow(contentPos)
            val rootPos = IntArray(2)
            root.getLocationInWindow(rootPos)
            val lp = bubble.layoutParams
            if (lp is FrameLayout.LayoutParams) {
                lp.topMargin = (contentPos[1] - rootPos[1]).coerceAtLeast(0)
                bubble.layoutParams = lp
            }
        }
        // Posted so the preview is placed after layout, when the hold button's and bubble's window
        // positions are known.
        bubble.post { showDragPreview(act, bubble) }
        updateBubbleState(false)
        waveHandler.post(waveAnimator)
    }

    private fun removeVoiceBubble() {
        // Stops the wave loop before the bars are dropped; the timer is left alone and is stopped
        // in stopRecording.
        waveHandler.removeCallbacks(waveAnimator)
        waveBars.clear()
        dragPreview = null
        (voiceBubble?.parent as? ViewGroup)?.removeView(voiceBubble)
        voiceBubble = null
    }

    /**
     * Adds a copy of the hold button inside the bubble at the button's window position minus the
     * bubble's, so it sits exactly over the real button. It is skipped if the button has not been
     * measured yet.
     */
    private fun showDragPreview(act: android.app.Activity, bubble: View) {
        val touchView = view?.findViewById<android.widget.TextView>(R.id.tv_hold_speak) ?: return
        if (touchView.width <= 0 || touchView.height <= 0) return
        val touchLoc = IntArray(2).also { touchView.getLocationInWindow(it) }
        val bubbleLoc = IntArray(2).also { bubble.getLocationInWindow(it) }
        val preview = TextView(act).apply {
            setBackgroundResource(R.drawable.bg_comment_hold_pressed)
            gravity = android.view.Gravity.CENTER
            setTextColor(0xFF333845.toInt())
            textSize = 15f
            setTypeface(null, android.graphics.Typeface.BOLD)
            text = touchView.text ?: "松开 发送"
        }
        val lp = FrameLayout.LayoutParams(touchView.width, touchView.height).apply {
            leftMargin = touchLoc[0] - bubbleLoc[0]
            topMargin = touchLoc[1] - bubbleLoc[1]
        }
        (bubble as ViewGroup).addView(preview, lp)
        dragPreview = preview
        updateDragPreview()
    }

    /**
     * Mirrors the real button's current text and switches between the pressed and cancel look
     * based on cancelRecording.
     */
    private fun updateDragPreview() {
        val preview = dragPreview ?: return
        val touchView = view?.findViewById<android.widget.TextView>(R.id.tv_hold_speak) ?: return
        preview.text = touchView.text
        preview.setBackgroundResource(if (cancelRecording) R.drawable.bg_comment_hold_cancel else R.drawable.bg_comment_hold_pressed)
        preview.setTextColor(if (cancelRecording) 0xFFF2F2F2.toInt() else 0xFF333845.toInt())
    }

    /**
     * Shows send versus cancel on the bubble: green fill at full scale for send; red fill shrunk
     * to 0.9 over 120 ms for cancel. It also swaps the cancel pill's background and text color.
     */
    private fun updateBubbleState(isCancel: Boolean) {
        val bubble = voiceBubble ?: return
        val density = resources.displayMetrics.density
        val fillColor = if (isCancel) 0xFFF5455C.toInt() else 0xFF95EC69.toInt()
        bubble.findViewById<View>(R.id.fl_voice_bubble).backgroundTintList = ColorStateList.valueOf(fillColor)
        bubble.findViewById<View>(R.id.v_voice_tail).backgroundTintList = ColorStateList.valueOf(fillColor)
        bubble.findViewById<View>(R.id.ll_voice_bubble_wrap).run {
            val targetScale = if (isCancel) 0.9f else 1f
            animate().scaleX(targetScale).scaleY(targetScale).setDuration(120).start()
        }
        bubble.findViewById<TextView>(R.id.tv_voice_state).text = if (isCancel) "松手 取消" else "松手 发语音"

        bubble.findViewById<TextView>(R.id.tv_voice_cancel)?.apply {
            setBackgroundResource(if (isCancel) R.drawable.bg_voice_pill_white else R.drawable.bg_voice_pill)
            setTextColor(if (isCancel) 0xFF1A1A1A.toInt() else 0xFFFFFFFF.toInt())
        }
    }

    private fun updateRecordTime() {
        // The display never goes past 15 s, so minutes are always 0. For example, 7 gives m=0,
        // s=7, shown as 0:07 on the button and 00:07 / 00:15 in the bubble.
        val shown = recordSeconds.coerceAtMost(15)
        val m = shown / 60
        val s = shown % 60
        view?.findViewById<android.widget.TextView>(R.id.tv_hold_speak)?.text =
            if (cancelRecording) "松开 取消" else "松开 发送  ${m}:${"%02d".format(s)}"
        updateDragPreview()
        view?.findViewById<android.widget.TextView>(R.id.tv_record_time)?.text =
            "正在录音 ${m}:${"%02d".format(s)} / 0:15"
        voiceBubble?.findViewById<android.widget.TextView>(R.id.tv_voice_time)
            ?.text = "%02d:%02d / 00:15".format(m, s)
    }

    /**
     * Runs once per second on the main looper while recording. It stops itself once recorder is
     * null, and at the 15th tick it saves and stops.
     */
    private val recordTimer = object : Runnable {
        override fun run() {
            if (recorder == null) return
            recordSeconds++
            updateRecordTime()
            // This ends the recording at the 15 s limit without a release from the user, and the
            // take is saved.
            if (recordSeconds >= 15) {
                stopRecording(save = true)
            } else {
                timerHandler.postDelayed(this, 1000)
            }
        }
    }

    /**
     * Every 90 ms, gives each bar a random height around a peak at the middle bar, and stops once
     * recording or the bubble ends.
     */
    private val waveAnimator = object : Runnable {
        override fun run() {
            if (recorder == null || voiceBubble == null) return
            val density = resources.displayMetrics.density
            waveBars.forEachIndexed { i, bar ->
                val base = (5 + (18 * (1f - kotlin.math.abs(i - 15) / 15f))).toInt().toFloat()
                // The base is scaled by a random factor from 0.5 up to 1.4, converted to px, then
                // clamped to 3–26 dp. For example, bar 15 at the top factor gives 32.2 dp, which
                // is clamped to 26.
                val h = (base * (0.5f + (Math.random().toFloat() * 0.9f)) * density).toInt().coerceIn((3 * density).toInt(), (26 * density).toInt())
                val lp = bar.layoutParams
                lp.height = h
                bar.layoutParams = lp
            }
            waveHandler.postDelayed(this, 90)
        }
    }

    /**
     * Ends a recording, either discarding it or sending it as a voice comment. The recorder and
     * file are moved into locals and their fields cleared first, so the timer, the wave loop and
     * the touch handlers treat the recording as over at once.
     */
    private fun stopRecording(save: Boolean) {
        timerHandler.removeCallbacks(recordTimer)
        // The sent duration is the second count clamped to 1–15; tooShort is checked separately,
        // so a 0-second take is rejected, not sent as 1.
        val durationSeconds = recordSeconds.coerceIn(1, 15)
        val tooShort = recordSeconds < 1
        val file = voiceFile
        val rec = recorder
        recorder = null
        voiceFile = null
        view?.findViewById<android.widget.LinearLayout>(R.id.ll_record_panel)?.visibility = View.GONE
        removeVoiceBubble()
        cancelRecording = false
        view?.findViewById<android.widget.TextView>(R.id.tv_hold_speak)?.text = "按住 说话"
        view?.findViewById<android.widget.TextView>(R.id.tv_hold_speak)?.setBackgroundResource(R.drawable.bg_comment_input)
        view?.findViewById<View>(R.id.ll_comment_input)?.setBackgroundColor(0xFFF2F2F2.toInt())
        if (rec != null) {
            try {
                // MediaRecorder.stop can throw when almost nothing was captured; the exception is
                // ignored, and the empty-file check below handles that case.
                rec.stop()
            } catch (e: Exception) {
            }
        }
        runCatching { rec?.release() }
        // Discarded takes delete their file and return before any check or toast.
        if (!save) {
            file?.delete()
            return
        }
        if (tooShort || file == null || !file.exists() || file.length() <= 0L) {
            Toast.makeText(requireContext(), "说话时间太短，请重试", Toast.LENGTH_SHORT).show()
            file?.delete()
            return
        }
        // Files over 2 MiB (2,097,152 bytes) are refused before upload.
        if (file.length() > 2 * 1024 * 1024L) {
            Toast.makeText(requireContext(), "语音过大，请缩短后再发", Toast.LENGTH_SHORT).show()
            file.delete()
            return
        }
        // A detached fragment stops here without uploading, and the take's file is left in the
        // cache.
        val ctx = context ?: return
        uploadingVoice = true
        // Any text typed before switching to voice mode is sent as the content of the voice
        // comment.
        val content = view?.findViewById<android.widget.EditText>(R.id.et_comment)
            ?.text?.toString()?.trim().orEmpty()
        val target = replyTarget
        lifecycleScope.launch {
            // Two stages: the file goes through uploadVoice, and its result is posted as voiceUrl
            // with commentType 2. A failure in either stage becomes its own toast instead of an
            // exception.
            runCatching { uploadVoice(ctx, file) }
                .onSuccess { voiceUrl ->
                    runCatching {
                        withContext(Dispatchers.IO) {
                            if (target == null) {
                                RetrofitClient.apiService.postComment(
                                    targetType = targetType,
                                    targetId = targetId,
                                    content = content,
                                    rootId = NO_TARGET,
                                    replyToUserId = NO_TARGET,
                                    commentType = 2,
                                    voiceUrl = voiceUrl,
                                    voiceDuration = durationSeconds
                                )
                            } else {
                                RetrofitClient.apiService.postComment(
                                    targetType = targetType,
                                    targetId = targetId,
                                    content = content,
                                    rootId = target.rootId,
                                    replyToUserId = target.replyToUserId,
                                    commentType = 2,
                                    voiceUrl = voiceUrl,
                                    voiceDuration = durationSeconds
                                )
                            }
                        }
                    }.onSuccess {
                        // On success the input returns to text mode and the list reloads, the same
                        // as after a text send.
                        if (it.status == "success") {
                            view?.findViewById<android.widget.EditText>(R.id.et_comment)?.setText("")
                            resetReplyTarget()
                            view?.findViewById<android.widget.LinearLayout>(R.id.ll_emoji_panel)?.visibility = View.GONE
                            if (view != null) hideKeyboard()
                            voiceInputMode = false
                            view?.findViewById<android.widget.EditText>(R.id.et_comment)?.visibility = View.VISIBLE
                            view?.findViewById<android.widget.TextView>(R.id.tv_hold_speak)?.visibility = View.GONE
                            view?.findViewById<android.widget.TextView>(R.id.btn_comment_send)?.visibility = View.VISIBLE
                            view?.findViewById<android.widget.ImageView>(R.id.btn_comment_voice)?.setImageResource(R.drawable.ic_comment_mic)
                            loadList(showProgress = false)
                            view?.findViewById<RecyclerView>(R.id.comment_recycler)?.scrollToPosition(0)
                        } else {
                            Toast.makeText(requireContext(), "语音评论发布失败", Toast.LENGTH_SHORT).show()
                        }
                    }.onFailure {
                        if (isAdded) Toast.makeText(requireContext(), "语音评论发布失败：$it", Toast.LENGTH_SHORT).show()
                    }
                }.onFailure {
                    if (isAdded) Toast.makeText(requireContext(), "语音上传失败：$it", Toast.LENGTH_SHORT).show()
                }
            // Reached after every outcome, so the flag always clears and the cached file is always
            // deleted.
            uploadingVoice = false
            file.delete()
        }
    }

    /**
     * Fetches the whole thread. The spinner is shown only for the initial load but hidden after
     * every call. A non-success status or exception keeps the current list and shows a toast.
     */
    internal fun loadList(showProgress: Boolean) {
        lifecycleScope.launch {
            if (showProgress) view?.findViewById<View>(R.id.comment_progress)?.visibility = View.VISIBLE
            val result = withContext(Dispatchers.IO) {
                // runCatching inside the IO block turns network exceptions into a Result, so the
                // main-thread code below handles both outcomes.
                runCatching { RetrofitClient.apiService.getCommentList(targetType = targetType, targetId = targetId) }
            }
            view?.findViewById<View>(R.id.comment_progress)?.visibility = View.GONE
            result.onSuccess { resp ->
                if (resp.status == "success") {
                    comments.clear()
                    // A missing comments array counts as empty, so the empty-state view replaces
                    // the list.
                    comments.addAll(resp.data?.list.orEmpty())
                    adapter.notifyDataSetChanged()
                    val empty = comments.isEmpty()
                    view?.findViewById<View>(R.id.comment_empty)?.visibility = if (empty) View.VISIBLE else View.GONE
                    view?.findViewById<View>(R.id.comment_recycler)?.visibility = if (empty) View.GONE else View.VISIBLE
                } else {
                    Toast.makeText(requireContext(), "评论加载失败", Toast.LENGTH_SHORT).show()
                }
            }.onFailure {
                Toast.makeText(requireContext(), "评论加载失败：$it", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Comments without an id are ignored; the server's response supplies both the new liked state
     * and the count.
     */
    private fun like(item: CommentItem) {
        val id = item.id ?: return
        lifecycleScope.launch {
            runCatching {
                withContext(Dispatchers.IO) { RetrofitClient.apiService.likeComment(id) }
            }.onSuccess {
                // Missing fields in a success response fall back to not liked with a count of 0.
                if (it.status == "success") applyLike(id, it.data?.liked ?: false, it.data?.likeCount ?: 0)
                else Toast.makeText(requireContext(), "点赞失败", Toast.LENGTH_SHORT).show()
            }.onFailure { if (isAdded) Toast.makeText(requireContext(), "点赞失败：$it", Toast.LENGTH_SHORT).show() }
        }
    }

    /**
     * Finds the id among top-level comments or within one level of their replies, and swaps in a
     * copy with the new like state. A parent is rebuilt only if one of its replies matched.
     */
    internal fun applyLike(id: Int, liked: Boolean, count: Int) {
        comments.forEachIndexed { i, c ->
            if (c.id == id) comments[i] = c.copy(liked = liked, likeCount = count)
            else {
                val old = c.replies ?: return@forEachIndexed
                var changed = false
                val replies = old.map { if (it.id == id) { changed = true; it.copy(liked = liked, likeCount = count) } else it }
                if (changed) comments[i] = c.copy(replies = replies)
            }
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Two kinds of reply. Without floor, the reply goes into the item's thread (rootId is the
     * item's id) with no user addressed. With floor, the reply addresses the item's author: rootId
     * is parentId when parentId is non-zero, otherwise the item's own id.
     */
    private fun setTarget(item: CommentItem, floor: Boolean) {
        val name = item.nickname ?: "用户"
        replyTarget = if (floor) {
            // For example, a reply item with id 42 and parentId 7 gives rootId 7 and that author's
            // userId, while a top-level item with parentId 0 and id 7 also gives rootId 7.
            ReplyTarget(if (item.parentId != 0) item.parentId else item.id ?: NO_TARGET, item.userId ?: NO_TARGET, "回复 @$name")
        } else {
            ReplyTarget(item.id ?: NO_TARGET, NO_TARGET, "回复 @$name")
        }
        view?.findViewById<android.widget.LinearLayout>(R.id.ll_reply_hint)?.visibility = View.VISIBLE
        view?.findViewById<android.widget.TextView>(R.id.tv_reply_hint)?.text = replyTarget?.hint
        view?.findViewById<android.widget.EditText>(R.id.et_comment)?.hint = replyTarget?.hint
        view?.findViewById<android.widget.EditText>(R.id.et_comment)?.requestFocus()
        // After focusing the box, the keyboard is requested implicitly, and the focus listener
        // closes the emoji panel.
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view?.findViewById<android.widget.EditText>(R.id.et_comment), InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Asks for confirmation first. A success reloads the whole list, so removed replies disappear
     * too, while a failure leaves the list as it is.
     */
    private fun confirmDelete(item: CommentItem) {
        val id = item.id ?: return
        AlertDialog.Builder(requireContext())
            .setMessage("确定删除这条评论吗？")
            .setNegativeButton("取消", null)
            .setPositiveButton("删除") { _, _ ->
                lifecycleScope.launch {
                    val result = withContext(Dispatchers.IO) { runCatching { RetrofitClient.apiService.deleteComment(id) } }
                    result.onSuccess {
                        if (it.status == "success") { loadList(false); Toast.makeText(requireContext(), "删除成功", Toast.LENGTH_SHORT).show() }
                        else Toast.makeText(requireContext(), "删除失败", Toast.LENGTH_SHORT).show()
                    }.onFailure { Toast.makeText(requireContext(), "删除失败：$it", Toast.LENGTH_SHORT).show() }
                }
            }.show()
    }

}
