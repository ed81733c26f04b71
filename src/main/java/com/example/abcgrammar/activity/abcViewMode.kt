/*
 * The activity-wide view model. It keeps the main page's navigation state (current page, current
 * tab, the last page of each tab, the grammar article last read), which load() and save() move to
 * and from the "viewmodel" SharedPreferences, and it hands the pages' data work to WordDatabase and
 * WordRepository.
 */
package com.example.abcgrammar.activity

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import android.widget.Toast
import com.example.abcgrammar.activity.db.WordUserStat
import com.example.abcgrammar.activity.network.RetrofitClient
import com.example.abcgrammar.activity.network.WordVO
import com.google.gson.Gson
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.example.abcgrammar.activity.db.CacheWord
import com.example.abcgrammar.activity.db.DailyTrendRow
import com.example.abcgrammar.activity.db.DueWordRow
import com.example.abcgrammar.activity.db.LearnedWordRow
import com.example.abcgrammar.activity.db.StatCountRow
import com.example.abcgrammar.activity.db.WordRepository
import com.example.abcgrammar.activity.network.ServerCollocationLearnRecord
import com.example.abcgrammar.activity.network.ServerLearnRecord
import com.example.abcgrammar.activity.wordprogress.WordProgressItem

/**
 * Everything here lives in memory for as long as the view model does. Only the seven navigation
 * fields reach disk, and only when load() or save() is called. The repository is built lazily, so
 * WordRepository is not created until a method first needs it.
 */
class abcViewMode(application: Application) : AndroidViewModel(application) {

    /**
     * The key names used in load() and save() must stay identical, or a saved value is silently
     * read back as its default.
     */
    private val prefs = application.getSharedPreferences("viewmodel", Context.MODE_PRIVATE)
    /**
     * Kotlin's default lazy is synchronized, so callers on the main thread and on IO threads all
     * get the same single repository instance.
     */
    private val repository by lazy { WordRepository(application) }

    /** 测词排除页测完后置位，首页 onResume 读后清除 */
    @set:JvmName("assignTestExcludeFinished")
    var testExcludeFinished = false
    @set:JvmName("assignTestExcludeTip")
    var testExcludeTip = ""
    /**
     * These explicit setters have the same effect as assigning the property. They exist so callers
     * can use the setX form.
     */
    fun setTestExcludeFinished(value: Boolean) { testExcludeFinished = value }
    fun setTestExcludeTip(value: String) { testExcludeTip = value }

    // 测词排除页答题进度：页面重建时按当前词恢复题型与答案
    private var testExcludeQuizStage = 0
    /**
     * Stage 0 and word id -1 form the empty quiz state; resetTestExcludeQuizState() returns every
     * quiz field to these declared starting values.
     */
    private var testExcludeQuizWordId = -1
    private var testExcludeQuizVerbFormType = 0
    private var testExcludeQuizVerbFormAnswer = ""
    private var testExcludeQuizDerivAnswer = ""
    private var testExcludeQuizDerivHint = ""
    private var testExcludeQuizDerivMeaning = ""
    fun getTestExcludeQuizStage() = testExcludeQuizStage
    fun setTestExcludeQuizStage(value: Int) { testExcludeQuizStage = value }
    fun getTestExcludeQuizWordId() = testExcludeQuizWordId
    fun setTestExcludeQuizWordId(value: Int) { testExcludeQuizWordId = value }
    fun getTestExcludeQuizVerbFormType() = testExcludeQuizVerbFormType
    fun setTestExcludeQuizVerbFormType(value: Int) { testExcludeQuizVerbFormType = value }
    fun getTestExcludeQuizVerbFormAnswer() = testExcludeQuizVerbFormAnswer
    fun setTestExcludeQuizVerbFormAnswer(value: String) { testExcludeQuizVerbFormAnswer = value }
    fun getTestExcludeQuizDerivAnswer() = testExcludeQuizDerivAnswer
    fun setTestExcludeQuizDerivAnswer(value: String) { testExcludeQuizDerivAnswer = value }
    fun getTestExcludeQuizDerivHint() = testExcludeQuizDerivHint
    fun setTestExcludeQuizDerivHint(value: String) { testExcludeQuizDerivHint = value }
    fun getTestExcludeQuizDerivMeaning() = testExcludeQuizDerivMeaning
    fun setTestExcludeQuizDerivMeaning(value: String) { testExcludeQuizDerivMeaning = value }

    /**
     * This restores exactly the declared initial values, so afterwards the page sees the same quiz
     * state as in a freshly created view model.
     */
    fun resetTestExcludeQuizState() {
        testExcludeQuizStage = 0
        testExcludeQuizWordId = -1
        testExcludeQuizVerbFormType = 0
        testExcludeQuizVerbFormAnswer = ""
        testExcludeQuizDerivAnswer = ""
        testExcludeQuizDerivHint = ""
        testExcludeQuizDerivMeaning = ""
    }
    /** 本次固定搭配队列的长度，搭配学习页按它显示进度 */
    private var colQuizTotalCount = 0
    fun getColQuizTotalCount() = colQuizTotalCount
    fun setColQuizTotalCount(value: Int) { colQuizTotalCount = value }
    /** 本次学习队列的长度，首页进入学习页前写入 */
    var reviewTotalCount = 0

    /**
     * The repository's LiveData is returned as it is; this class adds no caching or
     * transformation.
     */
    fun getWordProgressLive(userId: Int): LiveData<List<WordProgressItem>> = repository.getWordProgressLive(userId)
    fun getStatCountsLive(userId: Int): LiveData<List<StatCountRow>> = repository.getStatCountsLive(userId)
    fun getDailyTrendLive(userId: Int): LiveData<List<DailyTrendRow>> = repository.getDailyTrendLive(userId)

    // 学习记录上传、恢复与学习时长
    fun uploadAllStats(userId: Int, callback: (Boolean, String?) -> Unit) = repository.uploadLearnRecords(userId, callback)
    /**
     * Both upload methods hand the callback straight to the repository, which decides the thread
     * it runs on.
     */
    fun uploadAllCollocationStats(userId: Int, callback: (Boolean, String?) -> Unit) = repository.uploadCollocations(userId, callback)
    /**
     * Unlike the uploads, the restores are suspend functions and return the repository's Int
     * result unchanged.
     */
    suspend fun restoreFromServer(userId: Int, records: List<ServerLearnRecord>): Int = repository.importLearnRecords(userId, records)
    suspend fun restoreCollocationFromServer(userId: Int, records: List<ServerCollocationLearnRecord>): Int =
        repository.importCollocationRecords(userId, records)
    /**
     * The callback receives the two ints produced by getStudyTotals.
     */
    fun getStudyTimeStats(userId: Int, callback: (Int, Int) -> Unit) = repository.getStudyTotals(userId, callback)

    // 学习队列缓存与书内索引（同步调用，在 IO 线程用）
    fun CacheWord_getAllNow(): List<CacheWord> = repository.getAllWords()
    fun getDueWordGroupsNow(userId: Int, nowTime: String): List<DueWordRow> = repository.getDueWordGroups(userId, nowTime)
    fun getTodayNewWordCountNow(userId: Int, todayPrefix: String): Int = repository.getTodayNewWordCount(userId, todayPrefix)
    fun CacheWord_insertAllSync(words: List<CacheWord>) = repository.insertAllWords(words)
    fun getBookIndexCountInBook(userId: Int, bookId: Int): Int = repository.countByBook(userId, bookId)
    fun getBookIndexMaxPositionNow(userId: Int, bookId: Int): Int? = repository.getMaxPositionInBook(userId, bookId)
    fun getLearnedPositionsInBookNow(userId: Int, bookId: Int): List<Int> = repository.getKnownPositionsForBook(userId, bookId)
    fun getAllLearnedWordGroupsNow(userId: Int): List<LearnedWordRow> = repository.getAllLearnedWordGroups(userId)
    /**
     * This is the only suspend member in this group; callers must invoke it from a coroutine.
     */
    suspend fun rebuildBookIndexIfEmpty(userId: Int, bookId: Int): Int = repository.rebuildBookIndexIfEmpty(userId, bookId)
    fun mergeCurrentBookIntoBookIdsForBookNow(userId: Int, bookId: Int) = repository.rebuildBookIndex(userId, bookId)
    fun mergeCurrentBookIntoBookIdsNow(userId: Int, bookId: Int, wordId: Int, learnGroup: Int) =
        repository.updateBookIdsForWord(userId, bookId, wordId, learnGroup)
    fun cleanupDeletedWordsByBookSync(userId: Int, wordIds: List<Int>, bookId: Int) = repository.removeBookFromWords(userId, wordIds, bookId)
    fun WordUserStat_getMissingWordIdsNow(userId: Int): List<Int> = repository.getMissingWordIds(userId)
    fun WordUserStat_backfillWordTextSync(userId: Int, words: List<CacheWord>) = repository.updateWordTexts(userId, words)
    fun CacheWord_clearAllSync() = repository.deleteAllWords()
    fun CacheWord_maxUpdateTimeNow(): String? = repository.getMaxUpdateTime()
    fun CacheWord_updateAllSync(words: List<CacheWord>) = repository.updateWords(words)

    // 学习页：队列首词、删词、计数与按 wordId 取词
    fun CacheWord_getFirst(callback: (CacheWord?) -> Unit) = repository.getFirstWord(callback)
    fun CacheWord_deleteWordSync(word: CacheWord) = repository.deleteWord(word)
    /**
     * The count is taken by loading every cached word and reading the list size, so it costs a
     * full read of the cache rather than a count query.
     */
    fun CacheWord_countSync(): Int = repository.getAllWords().size
    fun CacheWord_getByWordIdSync(wordId: Int): CacheWord? = repository.getWordByIdSync(wordId)

    /** 从服务端补拉该词的音标分组；拿到时写回 word 和缓存并返回 true */
    suspend fun CacheWord_syncPhoneticSync(word: CacheWord, wordId: Int): Boolean {
        // fetchWordVO turns any non-cancellation failure into null, so a network error here simply
        // yields false.
        val fresh = fetchWordVO(wordId, word.bookid) ?: return false
        // If both alignments are null there is nothing to store, so the method returns false and
        // leaves word unchanged.
        if (fresh.phoneticAlignUs == null && fresh.phoneticAlignUk == null) return false
        // The caller's in-memory word is updated first. It therefore reflects the new values even
        // when no cached row exists.
        word.phoneticAlignUs = fresh.phoneticAlignUs
        word.phoneticAlignUk = fresh.phoneticAlignUk
        // The stored row is re-read by wordId so that only its two phonetic fields change before
        // it is written back. When no row is cached, nothing is written, yet the method still
        // returns true.
        repository.getWordByIdSync(wordId)?.let { row ->
            row.phoneticAlignUs = fresh.phoneticAlignUs
            row.phoneticAlignUk = fresh.phoneticAlignUk
            repository.updateWords(listOf(row))
        }
        return true
    }

    /** 从服务端取该词最新的例句解析，写进缓存行 */
    suspend fun CacheWord_syncExamplesSync(word: CacheWord) {
        // Without a wordId neither the server request nor the cache lookup can be made. Unlike the
        // phonetic sync, the passed word's fields are never modified here.
        val wordId = word.wordId ?: return
        val fresh = fetchWordVO(wordId, word.bookid) ?: return
        // When the word has no cached row, the fetched examples are dropped.
        val row = repository.getWordByIdSync(wordId) ?: return
        row.enExample1Parse = fresh.enExample1Parse
        row.enExample2Parse = fresh.enExample2Parse
        row.enExample3Parse = fresh.enExample3Parse
        repository.updateWords(listOf(row))
    }

    /**
     * This requests a single id. response.data is serialised back to JSON and parsed with
     * WordVOListTypeToken to get a typed List<WordVO>. Each entry is matched on wordId, falling
     * back to id; for example, an entry with a null wordId and id 42 matches a request for 42.
     */
    private suspend fun fetchWordVO(wordId: Int, bookId: Int?): WordVO? = try {
        val response = RetrofitClient.apiService.getWordsByIds(listOf(wordId), bookId)
        val words: List<WordVO>? = Gson().fromJson(Gson().toJson(response.data), WordVOListTypeToken().type)
        words?.firstOrNull { (it.wordId ?: it.id) == wordId }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        null
    }

    /** 单词的评论数，取不到时为 0 */
    suspend fun Comment_getCountSync(wordId: Int): Int = try {
        // A null data or count gives 0, and so does any non-cancellation exception.
        RetrofitClient.apiService.getCommentCount(1, wordId).data?.count?.toInt() ?: 0
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        0
    }

    /** 取该用户这个词的学习记录（回调在主线程，没有时为 null）；第三个参数各页传的不同，不参与查询 */
    fun WordUserStat_getByUserAndWord(userId: Int, wordId: Int, bookIdOrGroup: Int?, callback: (WordUserStat?) -> Unit) {
        // viewModelScope runs on the main dispatcher, so the query runs on IO and the callback
        // runs on the main thread. The scope is cancelled when the view model is cleared, in which
        // case the callback never runs. If several stats rows exist, the first one returned is
        // used.
        viewModelScope.launch {
            callback(withContext(Dispatchers.IO) { repository.getStatsOfWord(userId, wordId).firstOrNull() })
        }
    }

    fun WordUserStat_insertStats(stat: WordUserStat) = repository.insertStats(stat)
    fun WordUserStat_updateStats(stat: WordUserStat) = repository.updateStats(stat)

    /** 把这个词记进该书的学习索引（异步） */
    fun recordWordInBookNow(userId: Int, bookId: Int, wordId: Int, learnGroup: Int, position: Int, origin: Int) =
        repository.recordWordInBookAsync(userId, bookId, wordId, learnGroup, position, origin)

    /** 标记为不背（主动略过）：有记录则改写，没有则新建一条 */
    fun WordUserStat_markNotLearn(userId: Int, wordId: Int, bookId: Int?, stat: WordUserStat?) {
        // An existing stat keeps all its other fields and only gets skipStatus = 1. A new row
        // stores bookId 0 when none is given, and bookIds becomes the id as text (for example 7
        // becomes "7") or null.
        if (stat != null) {
            stat.skipStatus = 1
            repository.updateStats(stat)
        } else {
            repository.insertStats(WordUserStat(userId = userId, wordId = wordId, bookId = bookId ?: 0,
                bookIds = bookId?.toString(), skipStatus = 1))
        }
    }

    /** 提交单词反馈，结果以 Toast 提示 */
    fun Feedback_submit(context: Context, wordId: Int?, type: Int, content: String) {
        // The cached word is looked up on IO; its text and book id are sent with the feedback.
        viewModelScope.launch {
            val message = try {
                val word = withContext(Dispatchers.IO) { wordId?.let { repository.getWordByIdSync(it) } }
                // The word text is an empty string when wordId is null or the word is not cached.
                val response = RetrofitClient.apiService.postFeedback(wordId, word?.word ?: "", word?.bookid, type, content)
                // Only the exact status "success" counts as success; any other status shows the
                // retry message.
                if (response.status == "success") "感谢反馈，我们会尽快处理" else "提交失败，请重试"
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                "提交出错：$e"
            }
            // The Toast runs on the main dispatcher of viewModelScope. On cancellation the
            // exception is rethrown before this point, so no Toast is shown.
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }

    // 复习页状态：学习页跳转复习前重置；错答回看由复习页写入
    private var reviewCurrentStage = 0
    private var reviewEtWordBtnEnabled = true
    private var reviewVerbFormBtnEnabled = true
    private var reviewEtWordInputEditable = true
    private var reviewVerbFormInputEditable = true
    private var reviewDerivAnswer = ""
    private var reviewDerivHint = ""
    private var reviewDerivMeaning = ""
    private var reviewIsFirstInit = true
    private var reviewRandomNum = 0
    private var reviewVerbFormType = -1
    private var reviewVerbFormAnswer = ""
    fun setReviewCurrentStage(value: Int) { reviewCurrentStage = value }
    fun setReviewEtWordBtnEnabled(value: Boolean) { reviewEtWordBtnEnabled = value }
    fun setReviewVerbFormBtnEnabled(value: Boolean) { reviewVerbFormBtnEnabled = value }
    fun setReviewEtWordInputEditable(value: Boolean) { reviewEtWordInputEditable = value }
    fun setReviewVerbFormInputEditable(value: Boolean) { reviewVerbFormInputEditable = value }
    fun setReviewDerivAnswer(value: String) { reviewDerivAnswer = value }
    fun setReviewDerivHint(value: String) { reviewDerivHint = value }
    fun setReviewDerivMeaning(value: String) { reviewDerivMeaning = value }
    fun getReviewDerivHint() = reviewDerivHint
    fun getReviewDerivMeaning() = reviewDerivMeaning
    fun setReviewIsFirstInit(value: Boolean) { reviewIsFirstInit = value }
    fun setReviewRandomNum(value: Int) { reviewRandomNum = value }
    fun setReviewVerbFormType(value: Int) { reviewVerbFormType = value }
    fun setReviewVerbFormAnswer(value: String) { reviewVerbFormAnswer = value }

    /** 错答类型，0 为没有 */
    var wrongAnswerKind = 0
    var wrongAnswerRaw = ""
    var wrongAnswerCorrect = ""
    var wrongAnswerLabel = ""
    /** 错答所属单词，-1 为无归属 */
    var wrongAnswerWordId = -1

    /**
     * These values match the declared defaults: kind 0 means there is no wrong answer, and word id
     * -1 means it belongs to no word.
     */
    fun clearWrongAnswer() {
        wrongAnswerKind = 0
        wrongAnswerRaw = ""
        wrongAnswerCorrect = ""
        wrongAnswerLabel = ""
        wrongAnswerWordId = -1
    }

    /**
     * Only these seven fields are persisted, through save() and load().
     */
    private var currentFrgment = 0
    private var currentButton = 0
    private var abcMotionLayoutFragment = 0
    private var grammarMotionLayoutFragment = 0
    private var accountMotionLayoutFragment = 0
    private var grammarDetailId = 0
    private var grammarDetailTitle = ""

    /**
     * The lowercase getter and setter names and the currentFrgment spelling must match what
     * callers use and the preference keys.
     */
    fun getcurrentFrgment() = currentFrgment
    fun setcurrentFrgment(value: Int) { currentFrgment = value }
    fun getcurrentButton() = currentButton
    fun setcurrentButton(value: Int) { currentButton = value }
    fun getabcMotionLayoutFragment() = abcMotionLayoutFragment
    fun setabcMotionLayoutFragment(value: Int) { abcMotionLayoutFragment = value }
    fun getgrammarMotionLayoutFragment() = grammarMotionLayoutFragment
    fun setgrammarMotionLayoutFragment(value: Int) { grammarMotionLayoutFragment = value }
    fun getaccountMotionLayoutFragment() = accountMotionLayoutFragment
    fun setaccountMotionLayoutFragment(value: Int) { accountMotionLayoutFragment = value }
    fun getgrammarDetailId() = grammarDetailId
    fun setgrammarDetailId(value: Int) { grammarDetailId = value }
    fun getgrammarDetailTitle() = grammarDetailTitle
    fun setgrammarDetailTitle(value: String) { grammarDetailTitle = value }

    /** Reads the navigation state that save() wrote. */
    fun load() {
        // Every default (0, or "" for the title) equals the field's declared value, so with no
        // saved data the state matches a fresh instance. getString is typed nullable, so the elvis
        // operator keeps the title non-null.
        currentFrgment = prefs.getInt("currentFrgment", 0)
        currentButton = prefs.getInt("currentButton", 0)
        abcMotionLayoutFragment = prefs.getInt("abcMotionLayoutFragment", 0)
        grammarMotionLayoutFragment = prefs.getInt("grammarMotionLayoutFragment", 0)
        accountMotionLayoutFragment = prefs.getInt("accountMotionLayoutFragment", 0)
        grammarDetailId = prefs.getInt("grammarDetailId", 0)
        grammarDetailTitle = prefs.getString("grammarDetailTitle", "") ?: ""
    }

    /**
     * The seven values are written in one editor, so they are committed together. apply() returns
     * at once and writes to disk in the background.
     */
    fun save() {
        prefs.edit()
            .putInt("currentFrgment", currentFrgment)
            .putInt("currentButton", currentButton)
            .putInt("abcMotionLayoutFragment", abcMotionLayoutFragment)
            .putInt("grammarMotionLayoutFragment", grammarMotionLayoutFragment)
            .putInt("accountMotionLayoutFragment", accountMotionLayoutFragment)
            .putInt("grammarDetailId", grammarDetailId)
            .putString("grammarDetailTitle", grammarDetailTitle)
            .apply()
    }
}
