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
import com.example.abcgrammar.activity.db.CacheWord
import com.example.abcgrammar.activity.db.DailyTrendRow
import com.example.abcgrammar.activity.db.StatCountRow
import com.example.abcgrammar.activity.db.WordRepository
import com.example.abcgrammar.activity.network.ServerCollocationLearnRecord
import com.example.abcgrammar.activity.network.ServerLearnRecord
import com.example.abcgrammar.activity.wordprogress.WordProgressItem

class abcViewMode(application: Application) : AndroidViewModel(application) {

    private val prefs = application.getSharedPreferences("viewmodel", Context.MODE_PRIVATE)
    private val repository by lazy { WordRepository(application) }

    /** 测词排除页测完后置位，首页 onResume 读后清除 */
    var testExcludeFinished = false
    var testExcludeTip = ""
    /** 本次学习队列的长度，首页进入学习页前写入 */
    var reviewTotalCount = 0

    fun getWordProgressLive(userId: Int): LiveData<List<WordProgressItem>> = repository.getWordProgressLive(userId)
    fun getStatCountsLive(userId: Int): LiveData<List<StatCountRow>> = repository.getStatCountsLive(userId)
    fun getDailyTrendLive(userId: Int): LiveData<List<DailyTrendRow>> = repository.getDailyTrendLive(userId)

    // 学习记录上传、恢复与学习时长
    fun uploadAllStats(userId: Int, callback: (Boolean, String?) -> Unit) = repository.uploadLearnRecords(userId, callback)
    fun uploadAllCollocationStats(userId: Int, callback: (Boolean, String?) -> Unit) = repository.uploadCollocations(userId, callback)
    suspend fun restoreFromServer(userId: Int, records: List<ServerLearnRecord>): Int = repository.importLearnRecords(userId, records)
    suspend fun restoreCollocationFromServer(userId: Int, records: List<ServerCollocationLearnRecord>): Int =
        repository.importCollocationRecords(userId, records)
    fun getStudyTimeStats(userId: Int, callback: (Int, Int) -> Unit) = repository.getStudyTotals(userId, callback)

    // 学习队列缓存与书内索引（同步调用，在 IO 线程用）
    fun CacheWord_getAllNow(): List<CacheWord> = repository.getAllWords()
    fun CacheWord_insertAllSync(words: List<CacheWord>) = repository.insertAllWords(words)
    fun getBookIndexCountInBook(userId: Int, bookId: Int): Int = repository.countByBook(userId, bookId)
    fun getBookIndexMaxPositionNow(userId: Int, bookId: Int): Int? = repository.getMaxPositionInBook(userId, bookId)
    fun getLearnedPositionsInBookNow(userId: Int, bookId: Int): List<Int> = repository.getKnownPositionsForBook(userId, bookId)

    private var currentFrgment = 0
    private var currentButton = 0
    private var abcMotionLayoutFragment = 0
    private var grammarMotionLayoutFragment = 0
    private var accountMotionLayoutFragment = 0
    private var grammarDetailId = 0
    private var grammarDetailTitle = ""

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
        currentFrgment = prefs.getInt("currentFrgment", 0)
        currentButton = prefs.getInt("currentButton", 0)
        abcMotionLayoutFragment = prefs.getInt("abcMotionLayoutFragment", 0)
        grammarMotionLayoutFragment = prefs.getInt("grammarMotionLayoutFragment", 0)
        accountMotionLayoutFragment = prefs.getInt("accountMotionLayoutFragment", 0)
        grammarDetailId = prefs.getInt("grammarDetailId", 0)
        grammarDetailTitle = prefs.getString("grammarDetailTitle", "") ?: ""
    }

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
