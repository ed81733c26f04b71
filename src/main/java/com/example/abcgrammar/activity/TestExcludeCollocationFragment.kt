/*
 * The placement test for a collocation book: each collocation not yet tested is shown as its
 * Chinese example and its English example with a blank; the missing word passes it (known), a
 * wrong or empty answer or "不认识" fails it. Each result is a test-exclude record (wordType 2); when
 * the queue is empty the result goes home as a tip and the book is marked tested.
 */
package com.example.abcgrammar.activity

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.example.abcgrammar.activity.db.ReviewTimes
import com.example.abcgrammar.activity.db.TestCollocationCache
import com.example.abcgrammar.activity.db.TestExcludeRecord
import com.example.abcgrammar.activity.db.WordDatabase
import com.example.abcgrammar.activity.network.RetrofitClient
import com.tiantianbdc.word.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The queue lives in a local cache table. fillQueue rebuilds it and showNext shows its head. Each
 * answer then writes a record and removes that head before the next item is shown.
 */
class TestExcludeCollocationFragment : Fragment() {

    private var userId = -1
    private var bookId = 0
    private var current: TestCollocationCache? = null
    /**
     * The known and unknown counts feed the totals that showResult puts into the tip.
     */
    var knownCount = 0
    var unknownCount = 0
    /** True while an answer is being written, so taps in between are ignored. */
    var loadingQuiz = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_test_exclude_word, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        userId = requireContext().getSharedPreferences("Login", Context.MODE_PRIVATE).getInt("userId", -1)
        // Without a user no record can be keyed, so the page closes at once.
        if (userId == -1) {
            Toast.makeText(requireContext(), "未登录，无法测词", Toast.LENGTH_SHORT).show()
            findNavController().navigateUp()
            return
        }
        bookId = arguments?.getInt("bookId", 0) ?: 0
        // Collocations have no audio here, so the speaker icon is hidden.
        view.findViewById<View>(R.id.iv_test_speaker).visibility = View.GONE
        // Check passes null so the typed text decides. "不认识" forces a fail.
        view.findViewById<View>(R.id.btn_check).setOnClickListener { answer(known = null) }
        view.findViewById<View>(R.id.btn_not_know).setOnClickListener { answer(known = false) }
        // The scope is tied to the view's lifecycle. A CancellationException is rethrown so that
        // leaving the page is not reported as a network failure.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                withContext(Dispatchers.IO) { fillQueue() }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Toast.makeText(requireContext(), "测词拉取失败，请检查网络后重试", Toast.LENGTH_LONG).show()
                findNavController().popBackStack(R.id.abcFragment, false)
                return@launch
            }
            showNext()
        }
    }

    /** The book's collocations from the server, less those already tested, as a fresh queue. */
    private suspend fun fillQueue() {
        val db = WordDatabase.getInstance(requireContext())!!
        // wordType 2 selects collocation records, so items already tested in earlier runs are
        // skipped.
        val tested = db.testExcludeDao.getTestedWordIds(userId, bookId, 2).toSet()
        val queue = ArrayList<TestCollocationCache>()
        // This is a position cursor: each request asks for 20 items after it, starting from 0.
        var after = 0L
        while (true) {
            val page = RetrofitClient.apiService.getCollocationByBook(bookId, 20, after).data.orEmpty()
            // A null id is treated as 0 and compared as an Int against the tested set.
            page.filter { (it.id ?: 0L).toInt() !in tested }.forEach { item ->
                queue.add(TestCollocationCache(collocationId = item.id ?: 0L, bookId = bookId, position = item.position ?: 0,
                    phrase = item.phrase ?: "", explanation = item.explanation ?: "", enExample = item.enExample ?: "",
                    cnExample = item.cnExample ?: "", blankEnExample = item.blankEnExample ?: "", blankAnswer1 = item.blankAnswer1 ?: ""))
            }
            // A short page ends the loop. For example, 45 items come as pages of 20, 20 and 5.
            // Stopping here also keeps maxOf from running on an empty page.
            if (page.size < 20) break
            // The cursor moves to the largest position in the page, counting items that were
            // filtered out.
            after = page.maxOf { (it.position ?: 0).toLong() }
        }
        // The cache is replaced as a whole, so a restarted test holds only untested items.
        db.testExcludeCollocationCacheDao.clearAll()
        db.testExcludeCollocationCacheDao.insertAll(queue)
    }

    private suspend fun showNext() {
        val next = withContext(Dispatchers.IO) { WordDatabase.getInstance(requireContext())!!.testExcludeCollocationCacheDao.getFirst() }
        if (!isAdded || view == null) return
        if (next == null) {
            showResult()
            return
        }
        current = next
        // The Chinese example is shown, or the explanation when there is none.
        requireView().findViewById<TextView>(R.id.tv_describe).text = next.cnExample.ifBlank { next.explanation }
        // The blanked sentence is shown only when it really contains the "____" gap. Otherwise the
        // explanation is the prompt.
        requireView().findViewById<TextView>(R.id.tv_tag).text =
            if (next.blankEnExample.contains("____")) next.blankEnExample else "请输入搭配：${next.explanation}"
        requireView().findViewById<EditText>(R.id.et_input).setText("")
    }

    /** known == null: judge the typed word (the blank's answer, or the whole phrase without one). */
    private fun answer(known: Boolean?) {
        val cache = current ?: return
        // The flag is set before any async work starts, so a second tap before it is cleared does
        // nothing.
        if (loadingQuiz) return
        loadingQuiz = true
        val typed = requireView().findViewById<EditText>(R.id.et_input).text.toString().trim()
        // Example: with blankAnswer1 "take", typing "Take" passes. With no blank answer, the whole
        // phrase must be typed.
        val expected = cache.blankAnswer1.ifBlank { cache.phrase }.trim()
        val passed = known ?: typed.equals(expected, ignoreCase = true)
        viewLifecycleOwner.lifecycleScope.launch {
            if (passed) PassCurrentCoroutine(this@TestExcludeCollocationFragment, cache)()
            else FailCurrentCoroutine(this@TestExcludeCollocationFragment, cache).failCurrent()
        }
    }

    suspend fun writeRecordSync(cache: TestCollocationCache, result: Int) {
        withContext(Dispatchers.IO) {
            // The collocation id is narrowed to Int to fit the wordId column shared with word
            // records.
            WordDatabase.getInstance(requireContext())!!.testExcludeDao.upsert(TestExcludeRecord(userId = userId, bookId = bookId,
                wordId = cache.collocationId.toInt(), wordType = 2, word = cache.phrase, passed = result,
                position = cache.position, testedAt = ReviewTimes.getNowString()))
        }
    }

    suspend fun afterTestFinished(cache: TestCollocationCache) {
        // The head row is removed first, so showNext then reads the following item and the count
        // excludes this one.
        withContext(Dispatchers.IO) { WordDatabase.getInstance(requireContext())!!.testExcludeCollocationCacheDao.deleteFirst() }
        val remaining = CollocationCacheCountCoroutine(this).countCollocationCache()
        requireActivity().title = "剩余 $remaining 个"
        showNext()
    }

    private fun showResult() {
        try {
            // popBackStack can throw here. The same navigation is then retried once the view's
            // queue runs.
            findNavController().popBackStack(R.id.abcFragment, false)
        } catch (e: Exception) {
            view?.post(RetryNavigateBackRunnable(this))
        }
        // The done flag is kept per book, so each book is tested only once.
        requireContext().getSharedPreferences("setting", Context.MODE_PRIVATE).edit()
            .putBoolean("test_exclude_done_$bookId", true).apply()
        val total = knownCount + unknownCount
        // The activity's ViewModel carries the tip and the finished flag to the home page.
        val mode = ViewModelProvider(requireActivity()).get(abcViewMode::class.java)
        mode.setTestExcludeTip("测词完成：共 $total 个搭配，认识 $knownCount 个，不认识 $unknownCount 个")
        mode.setTestExcludeFinished(true)
    }

    companion object {
        const val defaultPosition = 0
    }
}
