/*
 * Shows phonetic symbols one at a time, with DJ/KK notation switching, audio for the symbol and
 * its example word, comments, and a move to the quiz after the last item. onViewCreated restores
 * the position and mode, wires the click handlers and launches PhoneticLearnDataLoadCoroutine.
 * phoneticSymbols and showCurrentItem are internal, so outside code supplies the list and triggers
 * rendering of the item at currentIndex. One MediaPlayer serves both play buttons, and
 * currentPlayingView tracks which button shows the playing label so that label can be reset.
 * Looked-up views are kept in viewCache until onDestroyView.
 */
package com.example.abcgrammar.activity

import android.annotation.SuppressLint
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.example.abcgrammar.activity.network.PhoneticSymbolVO
import com.example.abcgrammar.activity.network.RetrofitClient
import com.tiantianbdc.word.R
import kotlinx.coroutines.launch

class PhoneticLearnFragment : Fragment() {

    /**
     * Empty until set from outside; every handler that indexes it checks isEmpty or uses getOrNull
     * first.
     */
    internal var phoneticSymbols: List<PhoneticSymbolVO> = emptyList()
    /**
     * Kept within 0..size-1 by the prev/next handlers, which only step while a neighbour exists.
     */
    private var currentIndex = DEFAULT_INDEX
    /**
     * True while the KK tab is selected; it picks which symbol and audio are used, and showing an
     * item resets it to DJ.
     */
    private var showKk = false

    private var mediaPlayer: MediaPlayer? = null
    private var currentPlayingView: TextView? = null
    /**
     * Caches views by id so repeated lookups skip findViewById; its entries belong to the current
     * view hierarchy only.
     */
    private val viewCache = mutableMapOf<Int, View>()
    /**
     * The unchecked cast trusts the caller's T to match the view at that id; a mismatch surfaces
     * as ClassCastException where the value is used.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> findCachedView(id: Int): T? =
        (viewCache[id] ?: view?.findViewById<View>(id)?.also { viewCache[id] = it }) as T?

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_phonetic_learn, container, false)

    @SuppressLint("SetTextI18n")

    override fun onResume() {
        super.onResume()
        com.example.abcgrammar.activity.network.UsageTracker.enterModule(com.example.abcgrammar.activity.network.UsageTracker.Module.PHONETIC)
    }

    override fun onPause() {
        super.onPause()
        com.example.abcgrammar.activity.network.UsageTracker.exitModule(com.example.abcgrammar.activity.network.UsageTracker.Module.PHONETIC)
    }

    /**
     * Only position and tab are saved, not the list, so the symbols must be loaded again after
     * recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("currentIndex", currentIndex)
        outState.putBoolean("showKk", showKk)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A restored bundle yields its saved index (0 if the key is missing); a new page starts at
        // DEFAULT_INDEX, and a page back from the back stack keeps the symbol it was on.
        currentIndex = savedInstanceState?.getInt("currentIndex", 0) ?: currentIndex
        showKk = savedInstanceState?.getBoolean("showKk", false) ?: false

        // DJ/KK tab 切换
        findCachedView<TextView>(R.id.detail_btn_dj)!!.setOnClickListener { onDjTabClick(it) }
        findCachedView<TextView>(R.id.detail_btn_kk)!!.setOnClickListener { onKkTabClick(it) }

        // 播放按钮（音标读音）
        findCachedView<TextView>(R.id.detail_btn_play)!!.setOnClickListener { onPlayClick(it) }

        // 播放例词
        findCachedView<TextView>(R.id.detail_btn_play_example)!!.setOnClickListener { onPlayExampleClick(it) }

        // 底部导航
        findCachedView<Button>(R.id.btn_learn_prev)!!.setOnClickListener { onPrevClick(it) }
        findCachedView<Button>(R.id.btn_learn_next)!!.setOnClickListener { onNextClick(it) }

        // 评论按钮
        findCachedView<LinearLayout>(R.id.ll_phonetic_learn_comment)!!.setOnClickListener { onCommentClick(it) }

        // 加载数据
        viewLifecycleOwner.lifecycleScope.launch { PhoneticDataLoader(this@PhoneticLearnFragment).load() }
    }

    // ─── 点击 ─────────────────────────────────────────────────────────

    private fun onNextClick(view: View) {
        // On the last item, or with an empty list where size - 1 is -1, the tap goes to the quiz
        // instead of advancing.
        if (currentIndex < phoneticSymbols.size - 1) {
            currentIndex++
            showCurrentItem()
        } else {
            NavHostFragment.findNavController(this).navigate(R.id.phoneticQuizFragment, null, null)
        }
    }

    private fun onPrevClick(view: View) {
        if (currentIndex > 0) {
            currentIndex--
            showCurrentItem()
        }
    }

    private fun onDjTabClick(view: View) = showMode(false)

    private fun onKkTabClick(view: View) = showMode(true)

    private fun onPlayClick(view: View) {
        // getOrNull makes the tap a no-op while the list is empty or not yet loaded.
        val item = phoneticSymbols.getOrNull(currentIndex) ?: return
        // KK 模式优先用 KK 读音，缺失时回退到默认读音；都没有则播放例词
        val audioPath = (if (showKk) item.kkAudioUrl else null) ?: item.audioUrl
        // Because ?: only skips null, an empty kkAudioUrl in KK mode is not replaced by audioUrl
        // and goes straight to the example-word branch.
        if (!audioPath.isNullOrEmpty()) {
            // The !! expects buildUrl to return a URL for any non-empty path.
            playAudioUrl(RetrofitClient.buildUrl(audioPath)!!, findCachedView(R.id.detail_btn_play))
        } else {
            playPhonetic(item, findCachedView<TextView>(R.id.detail_btn_play)!!)
        }
    }

    private fun onPlayExampleClick(view: View) {
        val item = phoneticSymbols.getOrNull(currentIndex) ?: return
        playPhonetic(item, findCachedView<TextView>(R.id.detail_btn_play_example)!!)
    }

    private fun onCommentClick(view: View) {
        val item = phoneticSymbols.getOrNull(currentIndex) ?: return
        // Items without an id cannot be commented on, so the tap does nothing.
        val targetId = item.id ?: return
        val args = Bundle().apply {
            putInt("targetType", 3)
            putInt("targetId", targetId)
            putString("title", item.symbol ?: "")
        }
        NavHostFragment.findNavController(this)
            .navigate(R.id.action_phoneticLearnFragment_to_commentFragment, args, null)
    }

    // ─── 展示 ─────────────────────────────────────────────────────────

    @SuppressLint("SetTextI18n")
    internal fun showCurrentItem() {
        // Nothing to show until the list is loaded; after that, currentIndex is assumed to be in
        // range.
        if (phoneticSymbols.isEmpty()) return
        val item = phoneticSymbols[currentIndex]
        // Every newly shown item starts in DJ mode, so the symbol and tab styles below are the DJ
        // ones.
        showKk = false

        // 进度
        findCachedView<TextView>(R.id.tv_learn_progress)!!.text = "${currentIndex + 1}/${phoneticSymbols.size}"

        // 重置播放按钮
        listOf(
            findCachedView<TextView>(R.id.detail_btn_play),
            findCachedView<TextView>(R.id.detail_btn_play_example)
        ).forEach { btn ->
            btn?.let { restoreText(it) }
        }
        currentPlayingView = null

        // 音标符号 & DJ/KK 样式更新
        findCachedView<TextView>(R.id.detail_symbol)!!.text = "/${item.symbol ?: ""}/"
        updateTabStyles()

        findCachedView<TextView>(R.id.detail_desc)!!.text = item.description ?: "—"
        findCachedView<TextView>(R.id.detail_example)!!.text = item.example ?: "—"
        findCachedView<TextView>(R.id.detail_pattern)!!.text = item.pattern ?: "—"

        // 上一个按钮状态
        findCachedView<Button>(R.id.btn_learn_prev)!!.isEnabled = currentIndex > 0
        findCachedView<Button>(R.id.btn_learn_prev)!!.alpha = if (currentIndex > 0) 1f else 0.4f

        // 下一个按钮文字
        val isLast = currentIndex == phoneticSymbols.size - 1
        // On the last item the button announces the quiz and a done hint appears, matching
        // onNextClick, which navigates to the quiz there.
        findCachedView<Button>(R.id.btn_learn_next)!!.text = if (isLast) "学完了，开始测验" else "下一个"
        findCachedView<TextView>(R.id.tv_learn_done_hint)!!.visibility = if (isLast) View.VISIBLE else View.GONE

        // 评论区
        item.id?.let { vocabId ->
            findCachedView<TextView>(R.id.tv_phonetic_learn_comment)!!.text = "评论区"
            // The label is reset to plain text first, and a count fetch is launched each time an
            // item is shown.
            lifecycleScope.launch { FetchPhoneticCommentCountCoroutine(this@PhoneticLearnFragment, vocabId).run() }
        }
    }

    // ─── DJ/KK 切换 ──────────────────────────────────────────────────

    @SuppressLint("SetTextI18n")
    private fun showMode(isKk: Boolean) {
        if (phoneticSymbols.isEmpty()) return
        showKk = isKk
        val item = phoneticSymbols[currentIndex]
        // KK mode falls back to the DJ symbol when kkSymbol is null, and to an empty string when
        // both are null, which displays as "//".
        val symbol = if (isKk) (item.kkSymbol ?: item.symbol ?: "") else (item.symbol ?: "")
        findCachedView<TextView>(R.id.detail_symbol)!!.text = "/$symbol/"
        updateTabStyles()
    }

    /**
     * Both branches set all four background and colour properties, so switching tabs never leaves
     * a stale style on either button.
     */
    private fun updateTabStyles() {
        if (showKk) {
            findCachedView<TextView>(R.id.detail_btn_kk)!!.setBackgroundResource(R.drawable.bg_tab_active)
            findCachedView<TextView>(R.id.detail_btn_kk)!!.setTextColor(0xFF4A90D9.toInt())
            findCachedView<TextView>(R.id.detail_btn_dj)!!.setBackgroundResource(R.drawable.bg_tab_normal)
            findCachedView<TextView>(R.id.detail_btn_dj)!!.setTextColor(0xFF888888.toInt())
        } else {
            findCachedView<TextView>(R.id.detail_btn_dj)!!.setBackgroundResource(R.drawable.bg_tab_active)
            findCachedView<TextView>(R.id.detail_btn_dj)!!.setTextColor(0xFF4A90D9.toInt())
            findCachedView<TextView>(R.id.detail_btn_kk)!!.setBackgroundResource(R.drawable.bg_tab_normal)
            findCachedView<TextView>(R.id.detail_btn_kk)!!.setTextColor(0xFF888888.toInt())
        }
    }

    // ─── UI & 播放 ───────────────────────────────────────────────────

    private fun restoreText(btn: TextView) { (btn.tag as? String)?.let { btn.text = it }; btn.alpha = 1.0f }

    /**
     * Without exampleWordId only a toast is shown, even when exampleAudioUrl is set.
     */
    private fun playPhonetic(item: PhoneticSymbolVO, btn: TextView) {
        val wordId = item.exampleWordId
        if (wordId == null) { Toast.makeText(requireContext(), "该音标暂无发音素材", Toast.LENGTH_SHORT).show(); return }
        // Uses exampleAudioUrl when buildUrl accepts it; otherwise builds a path from the word id,
        // e.g. wordId 42 gives /audio/phonetic?wordId=42&type=us.
        val url = RetrofitClient.buildUrl(item.exampleAudioUrl) ?: RetrofitClient.buildUrl("/audio/phonetic?wordId=$wordId&type=us")!!
        playAudioUrl(url, btn)
    }

    private fun playAudioUrl(url:String, btn: TextView?) {
        // The previous player is released first so only one sound plays at a time; release errors
        // are ignored so they cannot block new playback.
        try { mediaPlayer?.release() } catch (_: Exception) {}
        val mp = MediaPlayer()
        try {
            // Clearing the field before building the new player keeps a failed setup from leaving
            // the released player referenced, and the previous button gets its label back.
            mediaPlayer = null; currentPlayingView?.let { restoreText(it) }
            currentPlayingView = btn
            // The tag stores the original label only once, so a later tap cannot save the playing
            // text in place of the real label.
            btn?.let { if (it.tag == null) it.tag = it.text; it.text = "⏸ 播放中..."; it.alpha = 0.8f }
            mediaPlayer = mp.apply {
                setDataSource(url)
                // prepareAsync returns at once; playback begins only when the prepared callback
                // fires.
                setOnPreparedListener { it.start() }
                setOnCompletionListener { onPlaybackComplete(btn) }
                setOnErrorListener(PhoneticLearnErrorListener(btn, this@PhoneticLearnFragment))
                prepareAsync()
            }
        } catch (e: Exception) {
            mp.release()
            btn?.let { restoreText(it) }; currentPlayingView = null
            Toast.makeText(requireContext(), "播放失败: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    private fun onPlaybackComplete(btn: TextView?) {
        btn?.let { restoreText(it) }
        currentPlayingView = null
    }

    /**
     * Returning true marks the error as handled, so MediaPlayer does not also invoke the
     * completion listener.
     */
    fun onPlaybackError(btn: TextView?): Boolean {
        btn?.let { restoreText(it) }
        currentPlayingView = null
        Toast.makeText(requireContext(), "播放失败，请检查网络或稍后重试", Toast.LENGTH_SHORT).show()
        return true
    }

    /**
     * Releasing here stops audio along with the screen, and viewCache is cleared because its views
     * belong to the destroyed hierarchy.
     */
    override fun onDestroyView() { try { mediaPlayer?.release() } catch (_: Exception) {}; mediaPlayer = null; super.onDestroyView(); viewCache.clear() }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
