/*
 * The collocation card: the head of today's collocation queue with its meaning and examples, its
 * comment count, and the button to the quiz on it. A review item at the head goes to the quiz
 * directly; an empty queue means today's target is done.
 */
package com.example.abcgrammar.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.example.abcgrammar.activity.db.CollocationCache
import com.example.abcgrammar.activity.db.WordDatabase
import com.tiantianbdc.word.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CollocationLearnFragment : Fragment() {

    val TAG = "CollocationLearn"
    /**
     * Keyed by view id. getCachedView fills it lazily, and onDestroyView empties it, so views from
     * a destroyed hierarchy are never returned.
     */
    private val viewCache = HashMap<Int, View>()
    /**
     * The collocation shown on the card. It stays null until show runs, and the comment tap is
     * ignored while it is null.
     */
    private var current: CollocationCache? = null

    /**
     * Returns the cached view, or looks the id up in the current view and caches a non-null hit.
     * Before the view exists, or for an absent id, it returns null, and the callers' !! would then
     * throw.
     */
    fun getCachedView(id: Int): View? = viewCache[id] ?: view?.findViewById<View>(id)?.also { viewCache[id] = it }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 首页带来的队列长度，作为本轮进度的分母
        arguments?.getInt("quiz_total_count", -1)?.takeIf { it >= 0 }?.let {
            // Reached only when the argument is present and not negative, because the -1 default
            // is dropped by takeIf. The count is stored in the activity-scoped view model, not in
            // this fragment.
            ViewModelProvider(requireActivity()).get(abcViewMode::class.java).setColQuizTotalCount(it)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_collocation_learn, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        getCachedView(R.id.btn_col_learn_quiz)!!.setOnClickListener { openQuiz() }
        getCachedView(R.id.ll_col_learn_comment)!!.setOnClickListener {
            val item = current ?: return@setOnClickListener
            NavHostFragment.findNavController(this).navigate(R.id.commentFragment, Bundle().apply {
                putInt("targetType", 2)
                // The collocation id is narrowed to Int for the comment page, and the phrase
                // becomes that page's title.
                putInt("targetId", item.collocationId.toInt())
                putString("title", item.phrase)
            })
        }
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, so returning from the comments page reads the queue head
        // again. The read runs on IO, and the result is handled back on the main thread.
        lifecycleScope.launch {
            val first = withContext(Dispatchers.IO) {
                WordDatabase.getInstance(requireContext())!!.getCollocationDao().collocationCache_getFirst()
            }
            // The fragment may have been detached, or may have lost its view, while the read ran;
            // touching views or the nav controller then would fail.
            if (!isAdded || view == null) return@launch
            when {
                first == null -> {
                    Toast.makeText(context, "今日固定搭配目标已完成！", Toast.LENGTH_LONG).show()
                    NavHostFragment.findNavController(this@CollocationLearnFragment).popBackStack(R.id.abcFragment, false)
                }
                // Only an isReview of exactly 1 skips the card; any other value shows it.
                first.isReview == 1 -> openQuiz()
                else -> show(first)
            }
        }
    }

    private fun show(item: CollocationCache) {
        current = item
        (getCachedView(R.id.tv_col_learn_phrase) as TextView).text = item.phrase
        (getCachedView(R.id.tv_col_learn_explanation) as TextView).text = unescapeNewlines(item.explanation)
        (getCachedView(R.id.tv_col_learn_en1) as TextView).text = item.enExample
        (getCachedView(R.id.tv_col_learn_cn1) as TextView).text = item.cnExample
        (getCachedView(R.id.tv_col_learn_en2) as TextView).text = item.enExample2
        (getCachedView(R.id.tv_col_learn_cn2) as TextView).text = item.cnExample2
        (getCachedView(R.id.tv_col_learn_comment) as TextView).text = "评论区"
        // The two launches run independently, so the comment count may be set before or after the
        // content is shown, or not at all if its fetch fails.
        lifecycleScope.launch { showContentCoroutine(this@CollocationLearnFragment) }
        lifecycleScope.launch { fetchCommentCountCoroutine(this@CollocationLearnFragment, item) }
    }

    /** The quiz replaces this page; after a new item it opens a fresh card again. */
    private fun openQuiz() {
        // The current arguments are passed on so the quiz reads the same picker values. The pop is
        // inclusive, which removes this card from the back stack.
        NavHostFragment.findNavController(this).navigate(R.id.collocationQuizFragment, arguments,
            NavOptions.Builder().setPopUpTo(R.id.collocationLearnFragment, true).build())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The cached views belong to the destroyed hierarchy, and the fragment may get a new view
        // later.
        viewCache.clear()
    }
}
