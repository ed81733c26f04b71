/*
 * The quiz after the 48 phonetic symbols: each question shows a symbol's example word (and plays
 * it), and the learner picks the word's symbol among four. Every symbol is asked once, in random
 * order; a right pick scores one. At the end a dialog shows the score and goes back.
 */
package com.example.abcgrammar.activity

import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.example.abcgrammar.activity.network.PhoneticSymbolVO
import com.example.abcgrammar.activity.network.RetrofitClient
import com.tiantianbdc.word.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PhoneticQuizFragment : Fragment() {

    /**
     * All symbols in PhoneticSymbolOrderComparator order; the wrong options are drawn from this
     * pool.
     */
    private var symbols: List<PhoneticSymbolVO> = emptyList()
    /**
     * The same symbols shuffled once. index walks through them, so each symbol is asked exactly
     * once.
     */
    private var questions: List<PhoneticSymbolVO> = emptyList()
    private var index = ZERO
    private var score = ZERO
    /**
     * At most one player is held. play releases the previous one, and onDestroyView releases the
     * last.
     */
    private var player: MediaPlayer? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_phonetic_quiz, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Before the data loads, or after the last question, getOrNull yields null and the tap
        // does nothing.
        view.findViewById<View>(R.id.btn_quiz_play).setOnClickListener { questions.getOrNull(index)?.let { play(it) } }
        // Button i answers with options[i].
        OPTION_IDS.forEachIndexed { i, id -> view.findViewById<Button>(id).setOnClickListener { answer(i) } }
        lifecycleScope.launch {
            try {
                val response = withContext(Dispatchers.IO) { RetrofitClient.apiService.getPhoneticList() }
                // On a failed status or an empty list, questions stays empty, so the play and
                // option taps do nothing.
                if (response.status != "success" || response.data.isNullOrEmpty()) {
                    Toast.makeText(requireContext(), "音标数据加载失败", Toast.LENGTH_SHORT).show()
                    return@launch
                }
                symbols = response.data.sortedWith(PhoneticSymbolOrderComparator())
                questions = symbols.shuffled()
                showQuestion()
            } catch (e: CancellationException) {
                // Rethrown so that leaving the page cancels the coroutine without showing a
                // failure toast.
                throw e
            } catch (e: Exception) {
                Toast.makeText(requireContext(), "音标数据加载失败: $e", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * The choices in button order. showQuestion sets them, and answer reads them by button index.
     */
    private var options: List<PhoneticSymbolVO> = emptyList()

    /** The target and three other symbols, in random order. */
    private fun showQuestion() {
        val target = questions[index]
        // filterNot drops every symbol matching the target, so the target cannot appear twice.
        // take(3) gives fewer distractors when the pool is smaller, and the target is then added
        // and the whole list shuffled.
        options = (symbols.filterNot(PhoneticSymbolMatcher(target)).shuffled().take(OPTION_IDS.size - 1) + target).shuffled()
        // index is zero-based, so the first question shows 1/N.
        requireView().findViewById<TextView>(R.id.tv_quiz_progress).text = "${index + 1}/${questions.size}  得分 $score"
        requireView().findViewById<TextView>(R.id.tv_quiz_word).text = target.example ?: "—"
        OPTION_IDS.forEachIndexed { i, id ->
            requireView().findViewById<Button>(id).apply {
                // Buttons without an option are hidden, which happens when fewer than three other
                // symbols exist.
                visibility = if (i < options.size) View.VISIBLE else View.GONE
                text = options.getOrNull(i)?.let { "/${it.symbol ?: ""}/" } ?: ""
            }
        }
        play(target)
    }

    private fun answer(choice: Int) {
        val target = questions.getOrNull(index) ?: return
        val picked = options.getOrNull(choice) ?: return
        // Right or wrong, the quiz moves on; there is no second try.
        if (PhoneticSymbolMatcher(target)(picked)) {
            score++
        } else {
            Toast.makeText(requireContext(), "正确答案：/${target.symbol ?: ""}/", Toast.LENGTH_SHORT).show()
        }
        index++
        if (index < questions.size) showQuestion() else showResult()
    }

    private fun showResult() {
        requireView().findViewById<TextView>(R.id.tv_quiz_progress).text = "得分 $score/${questions.size}"
        AlertDialog.Builder(requireContext())
            .setTitle("测验完成")
            .setMessage("共 ${questions.size} 题，答对 $score 题")
            .setCancelable(false)
            .setPositiveButton("返回", NavigateBackOnClickListener(this))
            .show()
    }

    private fun play(item: PhoneticSymbolVO) {
        // Without a URL from buildUrl, nothing is played.
        val url = RetrofitClient.buildUrl(item.exampleAudioUrl) ?: return
        // The previous player is released first, so clips never overlap.
        player?.release()
        val mp = MediaPlayer()
        // prepareAsync returns at once and playback starts in the prepared callback. If setup
        // throws, for example in setDataSource, the new player is released and player becomes
        // null.
        player = try {
            mp.apply {
                setDataSource(url)
                setOnPreparedListener { it.start() }
                setOnErrorListener(PhoneticQuizErrorListener(item.example ?: "", this@PhoneticQuizFragment))
                prepareAsync()
            }
        } catch (e: Exception) {
            mp.release()
            null
        }
    }

    override fun onDestroyView() {
        // Released here because the player outlives no view, and a fresh one is created in play.
        player?.release()
        player = null
        super.onDestroyView()
    }

    companion object {
        const val ZERO = 0
        /**
         * Four buttons, so each question shows the target and up to three other symbols.
         */
        private val OPTION_IDS = intArrayOf(R.id.btn_option_1, R.id.btn_option_2, R.id.btn_option_3, R.id.btn_option_4)

        @JvmStatic
        fun onPlayError(word: String, fragment: PhoneticQuizFragment, player: MediaPlayer, what: Int, extra: Int) {
            // The error codes are not used, and the toast is shown only while the fragment is
            // attached.
            if (fragment.isAdded) Toast.makeText(fragment.requireContext(), "「$word」发音播放失败", Toast.LENGTH_SHORT).show()
        }
    }
}
