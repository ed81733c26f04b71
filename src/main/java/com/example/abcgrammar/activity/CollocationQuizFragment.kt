/*
 * The collocation quiz: the head of the collocation queue as its Chinese example and its English
 * example with blanks, one input per missing word. Submitting scores it in CollocationStat
 * (RecordResultCoroutine) and shows the result; continuing removes it from the queue
 * (proceedNext) and ScheduleNextCoroutine picks the next page.
 */
package com.example.abcgrammar.activity

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.example.abcgrammar.activity.db.CollocationCache
import com.tiantianbdc.word.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CollocationQuizFragment : Fragment() {

    val TAG = "CollocationQuiz"
    @JvmField val logTag = TAG
    /**
     * Stays -1 when no login id is stored; it is read in onViewCreated.
     */
    var userId = -1
    /**
     * Defaults that are kept when the arguments lack the picker keys.
     */
    var bookPickerValue = 20
    var targetPickerValue = 50
    /**
     * The question on screen, set by render. Like hasSubmitted and the saved result fields, it
     * outlives the view, which lets onViewCreated restore an answered question.
     */
    @JvmField var currentCollocation: CollocationCache? = null
    /** The missing words of the current sentence, in order; one input each. */
    var queueWords: List<String> = emptyList()
    var hasSubmitted = false
    /**
     * The colour and text of the result line, which showSubmitted uses to rebuild it.
     */
    var savedResultColor = 0
    var savedResultText = ""
    /**
     * Set by render; onConfirm measures the answer time from it.
     */
    private var startTimeMs = 0L

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_collocation_quiz, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        userId = requireContext().getSharedPreferences("Login", Context.MODE_PRIVATE).getInt("userId", -1)
        arguments?.let {
            bookPickerValue = it.getInt("book_picker_value", bookPickerValue)
            targetPickerValue = it.getInt("target_picker_value", targetPickerValue)
        }
        view.findViewById<Button>(R.id.btn_col_quiz_confirm).setOnClickListener { onConfirm() }
        val answered = currentCollocation
        // Without a question there is nothing to restore, so the queue head is loaded even when
        // hasSubmitted is true.
        if (hasSubmitted && answered != null) showSubmitted(answered) else loadFirstQuestion()
    }

    /** Back from the comments, an answered question shows its result again and is not scored twice. */
    private fun showSubmitted(cache: CollocationCache) {
        render(cache)
        // render clears hasSubmitted, so it is set again here; otherwise the next confirm tap
        // would score the question a second time.
        hasSubmitted = true
        val view = requireView()
        view.findViewById<TextView>(R.id.tv_col_quiz_result).apply {
            text = savedResultText
            setTextColor(savedResultColor)
            // Only the exact colour compared here gets the success background; any other saved
            // colour, including the default 0, gets the error one.
            setBackgroundResource(if (savedResultColor == Color.parseColor("#1AAD19")) R.drawable.bg_result_success else R.drawable.bg_result_error)
            visibility = View.VISIBLE
        }
        view.findViewById<LinearLayout>(R.id.ll_col_quiz_comment).visibility = View.VISIBLE
        view.findViewById<LinearLayout>(R.id.ll_col_quiz_comment).setOnClickListener(CommentClickListener(this))
        view.findViewById<Button>(R.id.btn_col_quiz_confirm).text = "继续 →"
        val inputs = view.findViewById<LinearLayout>(R.id.ll_col_quiz_inputs)
        // The restored inputs are made non-focusable and non-clickable, so the submitted answers
        // cannot be edited.
        for (i in 0 until inputs.childCount) inputs.getChildAt(i).apply { isFocusable = false; isClickable = false }
    }

    fun loadFirstQuestion() {
        lifecycleScope.launch {
            val cache = withContext(Dispatchers.IO) { LoadFirstCollocationCacheCoroutine(this@CollocationQuizFragment).run() }
            if (!isAdded || view == null) return@launch
            if (cache == null) {
                Toast.makeText(context, "今日固定搭配目标已完成！", Toast.LENGTH_LONG).show()
                // Pops back to abcFragment without removing it, so the learner lands on that page.
                NavHostFragment.findNavController(this@CollocationQuizFragment).popBackStack(R.id.abcFragment, false)
                return@launch
            }
            render(cache)
        }
    }

    private fun render(cache: CollocationCache) {
        currentCollocation = cache
        hasSubmitted = false
        // Each render restarts the timer, so a restored question counts from its re-render.
        startTimeMs = System.currentTimeMillis()
        // Words are split on single spaces and blank pieces are dropped, so "take  part" gives
        // [take, part]. An empty or blank blankAnswer1 falls back to the phrase's words.
        queueWords = cache.blankAnswer1.split(" ").filter { it.isNotBlank() }
            .ifEmpty { cache.phrase.split(" ").filter { it.isNotBlank() } }
        val view = requireView()
        view.findViewById<TextView>(R.id.tv_col_quiz_cn).text = cache.cnExample
        // Without the "____" marker the blanked sentence cannot be shown, so the Chinese example
        // and the explanation are shown instead.
        view.findViewById<TextView>(R.id.tv_col_quiz_sentence).text =
            if (cache.blankEnExample.contains("____")) cache.blankEnExample else "${cache.cnExample}（${cache.explanation}）"
        val inputs = view.findViewById<LinearLayout>(R.id.ll_col_quiz_inputs)
        inputs.removeAllViews()
        // One EditText is added per missing word, in order, so child i is later compared with
        // queueWords[i].
        queueWords.forEach { _ -> inputs.addView(EditText(requireContext()).apply { hint = "填空" }) }
        view.findViewById<TextView>(R.id.tv_col_quiz_result).visibility = View.GONE
        view.findViewById<LinearLayout>(R.id.ll_col_quiz_comment).visibility = View.GONE
        view.findViewById<Button>(R.id.btn_col_quiz_confirm).text = "提交"
    }

    /** First tap scores the answer (each blank, ignoring case); the next moves on. */
    private fun onConfirm() {
        val cache = currentCollocation ?: return
        if (hasSubmitted) {
            // An answered question goes to proceedNext, and it is not scored again.
            lifecycleScope.launch { proceedNext(this@CollocationQuizFragment, cache) }
            return
        }
        val inputs = requireView().findViewById<LinearLayout>(R.id.ll_col_quiz_inputs)
        // The cast holds because render adds only EditTexts to this container. Each answer is
        // trimmed before it is compared.
        val answers = (0 until inputs.childCount).map { (inputs.getChildAt(it) as EditText).text.toString().trim() }
        // The size check is needed because zip stops at the shorter list. For example, "Take" for
        // "take" counts as right, while a missing input makes the answer wrong.
        val correct = answers.size == queueWords.size && answers.zip(queueWords).all { (a, w) -> a.equals(w, ignoreCase = true) }
        // Whole seconds, rounded down: 2,999 ms gives 2.
        val seconds = ((System.currentTimeMillis() - startTimeMs) / 1000).toInt()
        // Disabled so that further taps cannot start a second recording of the same answer.
        requireView().findViewById<Button>(R.id.btn_col_quiz_confirm).isEnabled = false
        lifecycleScope.launch { RecordResultCoroutine(this@CollocationQuizFragment, correct, cache, seconds).run() }
    }

    fun scheduleNextAfterQueueChange() {
        // Run after the queue has changed, so the next page is chosen from the new queue head.
        lifecycleScope.launch { ScheduleNextCoroutine(this@CollocationQuizFragment).run() }
    }
}
