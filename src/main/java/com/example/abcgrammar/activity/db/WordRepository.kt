/*
 * Wraps Room DAOs for cached words, per-user learning stats, book-position index rows and
 * collocation stats, and exposes them as blocking calls, LiveData, AsyncTask callbacks, a
 * single-thread executor and suspend functions. The constructor takes all four DAOs from the
 * WordDatabase singleton, and every later method goes through them. The book index and each
 * learning stat's comma-separated bookIds column are kept in step. Indexing writes rows,
 * rebuildBookIndex and updateBookIdsForWord append book ids, and removeBookFromWords strips ids
 * and deletes rows. Server sync merges downloaded records by comparing lastDictTime strings and
 * uploads local records through RetrofitClient.
 */
package com.example.abcgrammar.activity.db

import android.content.Context
import android.os.AsyncTask
import android.util.Log
import androidx.lifecycle.LiveData
import com.example.abcgrammar.activity.network.RetrofitClient
import com.example.abcgrammar.activity.network.ServerCollocationLearnRecord
import com.example.abcgrammar.activity.network.ServerLearnRecord
import com.example.abcgrammar.activity.network.UploadCollocationRecord
import com.example.abcgrammar.activity.network.UploadLearnRecord
import com.example.abcgrammar.activity.network.WordVO
import com.example.abcgrammar.activity.wordprogress.WordProgressItem
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking

/**
 * WordRepository
 *
 * 封装 CacheWord、WordUserStat、书架索引与固定搭配的数据操作，
 * 对外提供同步 / 异步接口。
 */
class WordRepository(context: Context) {
    /**
     * The application context is kept rather than the caller's, so the repository does not hold a
     * shorter-lived context; the inner exists-check tasks reopen the database with it.
     */
    private val appContext: Context = context.applicationContext
    /**
     * One worker thread runs every book-index write, so recordWordInBookAsync and
     * recordWordsInBookAsync jobs execute one at a time, in the order they were submitted.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    private val wordDao: CacheWordDao
    private val wordUserStatDao: WordUserStatDao
    private val wordBookIndexDao: WordBookIndexDao
    private val collocationDao: CollocationDao

    /**
     * If getInstance returns null, the !! throws and construction fails, so an instance never
     * holds an unassigned DAO.
     */
    init {
        val database = WordDatabase.getInstance(context.applicationContext)
        wordDao = database?.getWordDao()!!
        wordUserStatDao = database?.getWordUserStatDao()!!
        wordBookIndexDao = database?.getWordBookIndexDao()!!
        collocationDao = database?.getCollocationDao()!!
    }

    /**
     * This must stay below init because property initializers run in textual order and wordDao has
     * to be assigned first; getAllWordsLive hands this same LiveData instance to every observer.
     */
    private val allWordsLive: LiveData<List<CacheWord>> = wordDao.CacheWord_getAllWordsLive()

    /**
     * 按 wordId 同步查询单词
     * @param wordId 要查询的单词 id
     */
    fun getWordByIdSync(wordId: Int): CacheWord? = wordDao.CacheWord_getByWordIdSync(wordId)

    /**
     * Returns the DAO's observable query for one word id rather than a snapshot.
     */
    fun getWordLive(wordId: Int): LiveData<CacheWord?> = wordDao.CacheWord_findWordsWithPattern(wordId)

    /**
     * The result is nullable and passed through unchanged, so callers must handle null.
     */
    fun getMaxWordId(): Int? = wordDao.CacheWord_getMaxWordId()

    /**
     * Like the other getters that return plain values, this runs the query on the calling thread,
     * so it belongs on a background thread.
     */
    fun getMaxUpdateTime(): String? = wordDao.CacheWord_maxUpdateTimeSync()


    /**
     * 把指定 wordId 移动到列表末尾
     * @param wordId 要移动的单词 id
     */
    fun moveWordToEnd(wordId: Int) {
        // The DAO update runs on AsyncTask's worker thread, and nothing is reported back to the
        // caller.
        MoveToEndTask(wordDao).execute(wordId)
    }

    /**
     * 删除指定单词
     * @param cacheWord 需要删除的实体
     */
    fun deleteWord(cacheWord: CacheWord) {
        // Runs on the calling thread, unlike the async delete helpers below.
        wordDao.CacheWord_deleteWords(cacheWord)
    }

    /**
     * 同步把缓存里的单词文本批量回填到 word_user_stat 表（跳过没有 wordId 的单词）。
     */
    fun updateWordTexts(userId: Int, words: List<CacheWord>) {
        // Updates run one at a time on the calling thread; words with a null wordId are skipped,
        // and each call touches only that user's row for that word id.
        words.forEach { w ->
            val wordId = w.wordId ?: return@forEach
            wordUserStatDao.updateWordText(userId, wordId, w.word)
        }
    }

    fun insertWordsAsync(vararg cacheWords: CacheWord) {
        // The vararg is spread into execute, so the task receives the same words as its params
        // array.
        InsertWordsTask(wordDao).execute(*cacheWords)
    }

    /**
     * 异步更新一批单词
     * @param cacheWords 需要更新的实体数组
     */
    fun updateWordsAsync(vararg cacheWords: CacheWord) {
        UpdateWordsTask(wordDao).execute(*cacheWords)
    }

    /**
     * 同步更新一批单词
     * @param words 需要更新的实体列表
     */
    fun updateWords(words: List<CacheWord>) {
        // The list is turned into an array to match the DAO's vararg update, and the update runs
        // on the calling thread.
        wordDao.CacheWord_updateWords(*words.toTypedArray())
    }

    /**
     * 把新单词列表全部写入缓存
     * @param words 新单词列表
     */
    fun insertAllWords(words: List<CacheWord>) {
        // Blocking counterpart of insertAllWordsAsync; the whole list goes to the DAO in one call.
        wordDao.insertAll_CacheWord(words)
    }

    /**
     * 异步把新一批 CacheWord 全部写入本地缓存。
     * 使用 AsyncTask<List>。
     * @param words 需要插入的 CacheWord 列表
     */
    fun insertAllWordsAsync(words: List<CacheWord>) {
        // The whole list travels as the task's single parameter and is read back as params[0].
        InsertAllWordsTask(wordDao).execute(words)
    }

    /**
     * 返回全量单词 LiveData，供 ViewModel 观察
     */
    fun getAllWordsLive(): LiveData<List<CacheWord>> = allWordsLive

    /** 同步取全部单词快照 */
    fun getAllWords(): List<CacheWord> = wordDao.CacheWord_getAll()

    /** 异步向书架索引写入单个单词的位置 */
    fun recordWordInBookAsync(userId: Int, bookId: Int, wordId: Int, learnGroup: Int, position: Int, origin: Int) {
        // Calls with a non-positive user, book, word or position are dropped before any thread
        // work, while learnGroup and origin are passed through unchecked.
        if(userId <= 0 || bookId <= 0 || wordId <= 0||position<=0) return;
        // The write is queued on the shared single-thread executor, so it runs strictly after any
        // index write queued earlier.
        executor.execute { recordWordInBook(userId, bookId, wordId, learnGroup, position, origin) }
    }

    /**
     * 同步写入单个单词的书架位置。
     * 先以 origin=0 写入；origin=1 时再标记为原始首学书。
     */
    private fun recordWordInBook(userId: Int, bookId: Int, wordId: Int, learnGroup: Int, position: Int, origin: Int) {
        // Every failure is caught and logged, so the executor thread keeps serving later jobs and
        // the caller never hears of the error.
        try {
            // The row is always inserted with origin 0, whatever the argument. origin=1 is applied
            // only by the separate markOriginReal update, which finds the row by user, book, word
            // and learnGroup, so it works whether or not this insert wrote a new row.
            wordBookIndexDao.insertIgnore(
                WordBookIndex(
                    userId = userId,
                    bookId = bookId,
                    wordId = wordId,
                    learnGroup = learnGroup,
                    position = position,
                    origin = 0
                )
            )
            if (origin == 1) {
                wordBookIndexDao.markOriginReal(userId, bookId, wordId, learnGroup)
            }
        } catch (e: Exception) {
            Log.e("BookIndex", "recordWordInBookNow 失败: user=$userId book=$bookId word=$wordId pos=$position", e)
        }
    }

    /**
     * 批量异步写入单词的书架位置（origin=1）。
     * items 每个元素是 Triple(wordId, learnGroup, position)。
     */
    fun recordWordsInBookAsync(userId: Int, bookId: Int, items: List<Triple<Int, Int, Int>>)
    {
        // Empty lists and non-positive user or book ids return at once; the checks on each item
        // run later on the executor.
        if(userId <= 0 || bookId <= 0 || items.isEmpty()) return;
        // The batch job runs after any index writes queued earlier on the same single thread.
        executor.execute { recordWordsInBook(items,userId,bookId) }
    }

    /**
     * Turns each (wordId, learnGroup, position) triple into an index row with origin 1 and inserts
     * the rows that pass in one DAO call. For example, from [(5,1,10), (0,1,11), (7,2,0)] only the
     * first triple is kept, because the second has wordId 0 and the third has position 0.
     */
    private fun recordWordsInBook(items: List<Triple<Int, Int, Int>>, userId: Int, bookId: Int) {
        try {
            val indexes = items.mapNotNull { (wordId,learnGroup,position) ->
                if (wordId <= 0 || position <= 0) {
                    null
                } else {
                    WordBookIndex(
                        userId = userId,
                        bookId = bookId,
                        wordId = wordId,
                        learnGroup = learnGroup,
                        position = position,
                        origin = 1
                    )
                }
            }
            // The DAO call is skipped when every triple was filtered out.
            if (indexes.isNotEmpty()) wordBookIndexDao.insertAllIgnore(indexes)
        } catch (e: Exception) {
            Log.e("BookIndex", "recordWordsInBookNow 失败: user=$userId book=$bookId size=${items.size}", e)
        }
    }

    /** 统计指定用户某本书架包含多少条索引 */
    fun countByBook(userId: Int, bookId: Int): Int {
        return wordBookIndexDao.countByBook(userId, bookId)
    }

    /** 获取指定用户某本书在索引表里最大的 position */
    fun getMaxPositionInBook(userId: Int, bookId: Int): Int? {
        return wordBookIndexDao.getMaxPositionInBook(userId, bookId)
    }

    /** 同步：获取某本书已记录的 position 列表 */
    fun getKnownPositionsForBook(userId: Int, bookId: Int): List<Int> = wordBookIndexDao.getPositionsInBook(userId, bookId)

    /**
     * 把某本书索引中每个单词的学习记录的 bookIds 补上这本书。
     */
    fun rebuildBookIndex(userId: Int, bookId: Int) {
        // Non-positive ids return before the index is read.
        if (userId <= 0 || bookId <= 0) return
        // Each (wordId, learnGroup) row indexed for this book is passed to updateBookIdsForWord,
        // which costs one read and at most one write per row on the calling thread.
        val groups = wordBookIndexDao.getWordGroupsInBook(userId, bookId)
        groups.forEach { grp -> updateBookIdsForWord(userId, bookId, grp.wordId, grp.learnGroup) }
    }

    /**
     * 若学习记录的 bookIds 中还没有这本书，则追加并写回。
     */
    fun updateBookIdsForWord(userId: Int, bookId: Int, wordId: Int, learnGroup: Int) {
        // Returns quietly when an id is non-positive or when no learning record exists for this
        // user, word and learnGroup.
        if (userId <= 0 || bookId <= 0 || wordId <= 0) return
        val stat = wordUserStatDao.getByUserAndWord_WordUserStat(userId, wordId, learnGroup) ?: return
        // A null value becomes empty, and spaces around the whole string are trimmed before
        // splitting.
        var bookIds = stat.bookIds?.trim() ?: ""
        val bookIdList: List<String> = if (bookIds.isEmpty()) {
            emptyList()
        } else {
            // Splits on commas, trims each entry and drops empty ones, so " 3, 5,,7 " yields [3,
            // 5, 7].
            bookIds.split(",").map { it.trim() }.filter { it.isNotEmpty() }
        }
        // With that list and bookId 9, the result is "3,5,7,9". When the id is already listed,
        // bookIds stays the trimmed original text and is not rejoined.
        if (!bookIdList.contains(bookId.toString())) {
            bookIds = (bookIdList + bookId.toString()).joinToString(",")
        }
        // Writes only when the result differs from the stored value, so a record that already
        // lists the book, with no outer spaces, costs no update. A null stored value always
        // differs, because the book id was appended to an empty list.
        if (bookIds != stat.bookIds) {
            wordUserStatDao.WordUserStat_updateBookIds(userId, wordId, learnGroup, bookIds)
        }
    }

    /**
     * 若某本书在索引中完全没有记录，则根据本地已学记录分批（每批 100 个，最多 60 批）
     * 从服务端拉取位置并重建索引。
     *
     * 返回实际写入的索引条数，0 代表无需重建或重建失败。
     */
    suspend fun rebuildBookIndexIfEmpty(userId: Int, bookId: Int): Int {
        // Non-positive ids return 0 without touching the database.
        if (userId <= 0 || bookId <= 0) return 0
        // Any existing index row for this book means no rebuild. Here 0 means "not needed", the
        // same value that failure returns.
        if (wordBookIndexDao.countByBook(userId, bookId) > 0) return 0

        var written = 0
        try {
            // Every learned (wordId, learnGroup, bookId) row for the user, across all books, forms
            // the candidate set.
            val allWordBookGroups = wordUserStatDao.getAllLearnedWordGroupsWithBook(userId)
            if (allWordBookGroups.isEmpty()) return 0
            // Maps each (wordId, learnGroup) pair to the book its record belongs to; when a pair
            // appears more than once, associate keeps the last bookId.
            val wordIdToGroupToBookId = allWordBookGroups.associate { (it.wordId to it.learnGroup) to it.bookId }
            val knownWordIds = wordBookIndexDao.getWordIdsInBook(userId, bookId).toSet()
            // Drops words that already have any row in this book's index, whatever their
            // learnGroup.
            val toFetch = allWordBookGroups.filter { it.wordId !in knownWordIds }
            if (toFetch.isEmpty()) return 0

            // Batches hold 100 ids each. For example, 6,500 candidates give 65 batches; indices 60
            // to 64 return straight away, so at most 6,000 ids are ever requested.
            toFetch.chunked(100).forEachIndexed { idx, batch ->
                try {
                    if (idx >= 60) return@forEachIndexed // 保护：最多 60 批
                    // The request carries this batch's word ids and the book id. Any exception in
                    // this batch is caught below, and the next batch still runs.
                    val resp = RetrofitClient.getApiService().getWordsByIds(batch.map { it.wordId }, bookId)
                    if (resp.status == "success") {
                        // resp.data is serialized back to JSON and parsed with a TypeToken, which
                        // turns it into a typed List<WordVO>.
                        val gson = Gson()
                        // 解析失败时静默跳过本批
                        val wordList: List<WordVO> = try {
                            gson.fromJson(gson.toJson(resp.data), object : TypeToken<List<WordVO>>() {}.type)
                        } catch (e: Exception) {
                            return@forEachIndexed
                        }
                        if (wordList.isNotEmpty()) {
                            val rows = wordList.mapNotNull { wvo ->
                                val wid = wvo.wordId ?: return@mapNotNull null
                                // A missing position becomes 0 and the row is then dropped, just
                                // as a word without an id is.
                                val pos = wvo.position ?: 0
                                if (pos <= 0) return@mapNotNull null
                                // learnGroup comes from the server when present, otherwise from
                                // the first batch entry with the same word id, otherwise 1.
                                val group = wvo.learnGroup ?: batch.firstOrNull { it.wordId == wid }?.learnGroup ?: 1
                                // 该单词记录所属书就是本书时 origin=1
                                val origin = if (wordIdToGroupToBookId[wid to group] == bookId) 1 else 0

                                WordBookIndex(
                                    userId = userId,
                                    bookId = bookId,
                                    wordId = wid,
                                    learnGroup = group,
                                    position = pos,
                                    origin = origin
                                )
                            }
                            // written grows by the number of rows handed to the DAO in this batch.
                            if (rows.isNotEmpty()) {
                                wordBookIndexDao.insertAllIgnore(rows)
                                written += rows.size
                            }
                        }
                    }
                } catch (e: Exception) {
                    Log.e("BookIndex", "重建第 $idx 批失败（book=$bookId）", e)
                }
            }
            Log.i("BookIndex", "索引重建完成: user=$userId book=$bookId 已学=${toFetch.size} 写入=$written")
        } catch (e: Exception) {
            // An error outside the per-batch handler resets the result to 0, even if earlier
            // batches already inserted rows.
            Log.e("BookIndex", "rebuildBookIndexIfEmpty 失败: user=$userId book=$bookId", e)
            written = 0
        }
        return written
    }

    /** 同步：获取某本书所有词的 wordId + learnGroup 列表 */
    fun getKnownWordGroupsForBook(userId: Int, bookId: Int): List<LearnedWordRow> =  wordBookIndexDao.getWordGroupsInBook(userId, bookId)

    /** 同步：获取到期需要复习的 wordId + learnGroup 列表 */
    fun getDueWordGroups(userId: Int, now: String): List<DueWordRow> =  wordUserStatDao.getDueWordGroups(userId, now)

    /** 异步清空缓存单词 */
    fun clearAllWordsAsync() {
        // The task runs on AsyncTask's worker thread and calls clearAll_CacheWords, a different
        // DAO method from the CacheWord_deleteAllWords used by deleteAllWords and
        // DeleteAllWordsTask.
        ClearAllWordsTask(wordDao).execute()
    }

    /**
     * Blocking delete on the calling thread.
     */
    fun deleteAllWords() {
        wordDao.CacheWord_deleteAllWords()
    }

    /** 异步删除全部缓存单词（不论传入哪些单词） */
    fun deleteAllWordsAsync(vararg cacheWords: CacheWord) {
        DeleteAllWordsTask(wordDao).execute()
    }

    /** 异步加载某本书的所有单词 */
    fun loadWordsByBook(bookId: Int, callback: (List<CacheWord>?) -> Unit) {
        // The query runs in the background, and the callback receives its result, possibly null,
        // in onPostExecute on the main thread.
        LoadWordsByBookTask(wordDao, callback).execute(bookId)
    }

    /** 异步获取第一个缓存单词 */
    fun getFirstWord(callback: (CacheWord?) -> Unit) {
        // Same callback pattern as loadWordsByBook: the query runs on the worker thread and the
        // result is delivered on the main thread.
        GetFirstWordTask(wordDao, callback).execute()
    }

    // ------------------ 异步任务工具类 ------------------

    /** 异步插入一批 CacheWord 的工具类 */
    inner class InsertWordsTask(private val wordDao: CacheWordDao) : AsyncTask<CacheWord, Void?, Void?>() {
        override fun doInBackground(vararg words: CacheWord): Void? {
            wordDao.CacheWord_insertWords(*words)
            return null
        }
    }

    inner class ClearAllWordsTask(private val wordDao: CacheWordDao) : AsyncTask<Void, Void, Void>() {
        override fun doInBackground(vararg params: Void): Void? {
            wordDao.clearAll_CacheWords()
            return null
        }
    }

    /** 异步删除全部缓存单词的工具类 */
    inner class DeleteAllWordsTask(private val wordDao: CacheWordDao) : AsyncTask<Void, Void, Void>() {
        override fun doInBackground(vararg params: Void): Void? {
            wordDao.CacheWord_deleteAllWords()
            return null
        }
    }

    /** 异步更新一批 CacheWord 的工具类 */
    inner class UpdateWordsTask(private val wordDao: CacheWordDao) :  AsyncTask<CacheWord, Void?, Void?>() {
        override fun doInBackground(vararg words: CacheWord): Void? {
            wordDao.CacheWord_updateWords(*words)
            return null
        }
    }

    /** 异步把一批 CacheWord 全部写入本地缓存的工具类 */
    inner class InsertAllWordsTask(private val wordDao: CacheWordDao) : AsyncTask<List<CacheWord>, Void?, Void?>() {
        override fun doInBackground(vararg params: List<CacheWord>): Void? {
            // insertAllWordsAsync always passes exactly one list, so params[0] is the whole batch.
            wordDao.insertAll_CacheWord(params[0])
            return null
        }
    }

    /**
     * 异步把指定 wordId 移动到列表末尾的工具类
     */
    inner class MoveToEndTask(
        private val wordDao: CacheWordDao
    ) : AsyncTask<Int, Void, Void>() {
        override fun doInBackground(vararg params: Int?): Void? {
            // A null id becomes 0 before it reaches the DAO.
            wordDao.CacheWord_moveToEnd(params[0] ?: 0)
            return null
        }
    }

    /**
     * 异步查询 CacheWord 表是否存在及单词总数
     */
    inner class CacheWordExistsTask(private val callback: (Boolean, Int) -> Unit) : AsyncTask<Void?, Void?, Pair<Boolean, Int>?>() {
        /**
         * Checks sqlite_master for the table first and counts rows only when it exists, so a
         * missing table yields (false, 0) rather than a query error.
         */
        override fun doInBackground(vararg params: Void?): Pair<Boolean, Int> {
            val db = WordDatabase.getInstance(appContext)
            // 1. 先查表是否存在
            val tableExists = db!!.query("SELECT name FROM sqlite_master WHERE type='table' AND name='CacheWord'", null)
                .use { cursor ->
                    cursor.count > 0
                }

            // 2. 再查数据量
            var totalWords = 0
            if (tableExists) {
                // moveToFirst handles an empty cursor by giving 0, and use closes the cursor in
                // both branches.
                totalWords = db.query("SELECT COUNT(*) AS cnt FROM CacheWord", null)
                    .use { cursor ->
                        if (cursor.moveToFirst()) cursor.getInt(0) else 0
                    }
            }
            return Pair(tableExists, totalWords)
        }

        override fun onPostExecute(result: Pair<Boolean, Int>?) {
            // doInBackground always returns a non-null Pair, so the !! here does not throw.
            callback(result!!.first, result.second)
        }
    }

    /**
     * 异步 加载指定书架的所有单词
     */
    inner class LoadWordsByBookTask(private val wordDao: CacheWordDao, private val callback: (List<CacheWord>?) -> Unit) : AsyncTask<Int?, Void?, List<CacheWord>?>() {
        override fun doInBackground(vararg params: Int?): List<CacheWord>? {
            // A null book id becomes 0 before the DAO query.
            return wordDao.getByBookId_CacheWords(params[0] ?: 0)
        }

        override fun onPostExecute(result: List<CacheWord>?) {
            callback(result)
        }
    }

    /**
     * 异步获取第一个缓存单词
     */
    inner class GetFirstWordTask(private val dao: CacheWordDao, private val callback: (CacheWord?) -> Unit) : AsyncTask<Void?, Void?, CacheWord?>() {
        override fun doInBackground(vararg params: Void?): CacheWord? {
            return dao.CacheWord_getFirst()
        }
        override fun onPostExecute(result: CacheWord?) {
            callback(result)
        }
    }


    /** 异步查询 WordUserStat 表是否存在及记录数 */
    inner class WordUserStatExistsTask(private val callback: (Boolean, Int) -> Unit) : AsyncTask<Void?, Void?, Pair<Boolean, Int>?>() {
        /**
         * Same two-step check as CacheWordExistsTask: a sqlite_master lookup, then a row count
         * only if that lookup found something, with both cursors closed by use.
         */
        override fun doInBackground(vararg params: Void?): Pair<Boolean, Int> {
            val db = WordDatabase.getInstance(appContext)
            // 1. 先查表是否存在
            val tableExists = db!!.query("SELECT name FROM sqlite_master WHERE type='table' AND name='WordUserStat'", null)
                .use { cursor ->
                    cursor.count > 0
                }
            // 2. 再查数据量
            var totalWords = 0
            if (tableExists) {
                totalWords = db.query("SELECT COUNT(*) AS cnt FROM WordUserStat", null)
                    .use { cursor ->
                        if (cursor.moveToFirst()) cursor.getInt(0) else 0
                    }
            }
            return Pair(tableExists, totalWords)
        }

        /**
         * As in CacheWordExistsTask, doInBackground never returns null, so !! is safe from
         * throwing here.
         */
        override fun onPostExecute(result: Pair<Boolean, Int>?) {
            callback(result!!.first, result.second)
        }
    }
    // ------------------ 异步工具类 ------------------

    /**
     * 异步插入学习记录工具类
     */
    inner class InsertStatsTask(private val dao: WordUserStatDao) : AsyncTask<WordUserStat, Void, Void>() {
        override fun doInBackground(vararg params: WordUserStat): Void? {
            dao.WordUserStat_insertStats(*params)
            return null
        }
    }

    /**
     * 异步更新学习记录工具类
     */
    inner class UpdateStatsTask(private val dao: WordUserStatDao) : AsyncTask<WordUserStat, Void, Void>() {
        override fun doInBackground(vararg params: WordUserStat): Void? {
            dao.WordUserStat_updateStats(*params)
            return null
        }
    }

    /**
     * 异步删除学习记录工具类
     */
    inner class DeleteStatsTask(private val dao: WordUserStatDao) : AsyncTask<WordUserStat, Void, Void>() {
        override fun doInBackground(vararg params: WordUserStat): Void? {
            dao.WordUserStat_deleteStats(*params)
            return null
        }
    }

    // ========== 异步封装 ==========
    fun insertStats(vararg stats: WordUserStat) {
        // Each call starts a new task, and execute without an executor argument runs tasks one
        // after another, so stat inserts, updates and deletes reach the DAO in call order.
        InsertStatsTask(wordUserStatDao).execute(*stats)
    }

    fun updateStats(vararg stats: WordUserStat) {
        UpdateStatsTask(wordUserStatDao).execute(*stats)
    }

    fun deleteStats(vararg stats: WordUserStat) {
        DeleteStatsTask(wordUserStatDao).execute(*stats)
    }

    /** 异步清空所有学习统计 */
    fun deleteAllStats() {
        // The clear runs on the worker thread and gives no callback, so callers cannot tell when
        // it finishes.
        DeleteAllStatsTask(wordUserStatDao).execute()
    }

    /**
     * 异步查询：按 userId+wordId+learnGroup 拿 WordUserStat
     * @param callback 查询完成后回调到 UI 线程
     */
    fun loadStat(userId: Int, wordId: Int, learnGroup: Int, callback: (WordUserStat?) -> Unit) {
        // The anonymous task captures the arguments, and the callback gets whatever the DAO
        // returned, including null, on the main thread.
        object : AsyncTask<Void, Void, WordUserStat?>() {
            override fun doInBackground(vararg params: Void?): WordUserStat? {
                return wordUserStatDao.WordUserStat_getByUserAndWord(userId, wordId, learnGroup)
            }

            override fun onPostExecute(result: WordUserStat?) {
                callback(result)
            }
        }.execute()
    }

    /** 异步统计已掌握的单词数 */
    fun countMastered(userId: Int, callback: (Int) -> Unit) {
        // The count is computed on the worker thread and delivered as a plain Int to the
        // main-thread callback.
        object : AsyncTask<Void?, Void?, Int>() {
            override fun doInBackground(vararg params: Void?): Int {
                return wordUserStatDao.WordUserStat_countMastered(userId)
            }

            override fun onPostExecute(result: Int) {
                callback(result)
            }
        }.execute()
    }

    /**
     * 异步取新单词
     */
    fun loadNewWord(userId: Int, callback: (CacheWord?) -> Unit) {
        // The userId is passed straight to the DAO query; the callback may receive null.
        object : AsyncTask<Void?, Void?, CacheWord?>() {
            override fun doInBackground(vararg params: Void?): CacheWord? {
                return wordDao.CacheWord_getNewWord(userId)
            }
            override fun onPostExecute(result: CacheWord?) {
                callback(result)
            }
        }.execute()
    }

    /**
     * 异步取待复习单词
     */
    fun loadDueWord(userId: Int, now: String, callback: (CacheWord?) -> Unit) {
        // The now string is passed through unchanged to the DAO, which compares it against stored
        // review times.
        object : AsyncTask<Void?, Void?, CacheWord?>() {
            override fun doInBackground(vararg params: Void?): CacheWord? {
                return wordDao.CacheWord_getDueWord(userId, now)
            }

            override fun onPostExecute(result: CacheWord?) {
                callback(result)
            }
        }.execute()
    }

    /** Room LiveData：用户的所有学习统计 */
    fun getStatsByUserLive(userId: Int): LiveData<List<WordUserStat>> =
        wordUserStatDao.getByUser_WordUserStatLive(userId)
    /** Room LiveData：normal 状态的学习统计 */
    fun getNormalLive(userId: Int): LiveData<List<WordUserStat>> = wordUserStatDao.getNormal_WordUserStatLive(userId)
    /** Room LiveData：所有 dueReview 的状态 */
    fun getDueReviewLive(userId: Int, now: String): LiveData<List<WordUserStat>> = wordUserStatDao.getDueReview_WordUserStatLive(userId, now)
    /** Room LiveData：所有 forget 的状态 */
    fun getForgetLive(userId: Int): LiveData<List<WordUserStat>> = wordUserStatDao.getForget_WordUserStatLive(userId)
    /** LiveData：单词学习进度全量统计 */
    fun getWordProgressLive(userId: Int): LiveData<List<WordProgressItem>> = wordUserStatDao.getWordProgressLive(userId)

    /** 同步：该用户这个词的学习记录 */
    fun getStatsOfWord(userId: Int, wordId: Int): List<WordUserStat> = wordUserStatDao.getAllByUserAndWord(userId, wordId)

    /** 同步：学习记录中缺失的 wordId */
    fun getMissingWordIds(userId: Int): List<Int> = wordUserStatDao.getMissingWordIds(userId)

    /** 异步：回调 (今日学习秒数, 单词学习总秒数) */
    fun getStudyTotals(userId: Int, callback: (Int, Int) -> Unit) {
        // The callback receives StudyTimeTracker's seconds for today first and the stats table's
        // total word study seconds second.
        object : AsyncTask<Void?, Void?, Pair<Int, Int>?>() {
            override fun doInBackground(vararg params: Void?): Pair<Int, Int> {
                val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
                val wordSec = wordUserStatDao.getTotalStudySeconds(userId)
                val colSec = collocationDao.collocationStat_getTotalSeconds(userId)
                val details = StudyTimeTracker.getTodaySeconds()
                return Pair(details, wordSec)
            }
            override fun onPostExecute(result: Pair<Int, Int>?) {
                // doInBackground always returns a Pair, so !! does not throw.
                callback(result!!.first, result.second)
            }
        }.execute()
    }
    /** Room LiveData：状态分布统计 */
    fun getStatCountsLive(userId: Int): LiveData<List<StatCountRow>> =wordUserStatDao.getStatCountsLive(userId)

    /** Room LiveData：每日趋势 */
    fun getDailyTrendLive(userId: Int): LiveData<List<DailyTrendRow>> =wordUserStatDao.getDailyTrendLive(userId)
    /** 同步：今日新学单词数 */
    fun getTodayNewWordCount(userId: Int, today: String): Int = wordUserStatDao.getTodayNewWordCount(userId, today)
    /** 同步：用于删除词 */
    fun deleteStatsByWordIds(userId: Int, wordIds: List<Int>) {
        // An empty id list returns before the DAO call.
        if (wordIds.isEmpty()) return
        wordUserStatDao.WordUserStat_deleteByWordIds(userId, wordIds)
    }

    /**
     * 同步：从一批单词的学习记录里移除某本书。
     * 没有其他书引用时删除学习记录，否则更新 bookIds；最后删除该书的索引行。
     */
    fun removeBookFromWords(userId: Int, wordIds: List<Int>, bookId: Int) {
        // Returns without work for a non-positive user or an empty list; bookId itself is not
        // range-checked.
        if (userId <= 0 || wordIds.isEmpty()) return
        val bookIdStr = bookId.toString()
        for (wordId in wordIds) {
            // Visits every learnGroup record the user has for the word, one at a time.
            for (stat in wordUserStatDao.getAllByUserAndWord(userId, wordId)) {
                val learnGroup = stat.learnGroup
                // Parses bookIds into an insertion-ordered set, trimming entries and dropping
                // blanks; duplicate ids collapse into one.
                val bookIdSet: MutableSet<String> = stat.bookIds
                    ?.split(",")
                    ?.map { it.trim() }
                    ?.filter { it.isNotEmpty() }
                    ?.toMutableSet()
                    ?: mutableSetOf()
                val containsBook = bookIdSet.contains(bookIdStr)
                var otherBooks = bookIdSet.filter { it != bookIdStr }
                // When bookIds names no other book, the index table is consulted instead, still
                // excluding this book.
                if (otherBooks.isEmpty()) {
                    // bookIds 里没有其他书时，再从索引表里找
                    otherBooks = wordBookIndexDao.getBooksByUserWordGroup(userId, wordId, learnGroup)
                        .map { it.toString() }
                        .filter { it != bookIdStr }
                }
                // With bookId 5: bookIds "3,5" becomes "3", and "5" with an index row in book 8
                // becomes an empty string. A "5" with no other index row deletes the record, "3"
                // is left untouched, and an empty bookIds with no other index row also deletes the
                // record.
                if (containsBook) {
                    if (otherBooks.isEmpty()) {
                        wordUserStatDao.WordUserStat_deleteByUserWordGroup(userId, wordId, learnGroup)
                    } else {
                        bookIdSet.remove(bookIdStr)
                        wordUserStatDao.WordUserStat_updateBookIds(userId, wordId, learnGroup, bookIdSet.joinToString(","))
                    }
                } else if (otherBooks.isEmpty()) {
                    wordUserStatDao.WordUserStat_deleteByUserWordGroup(userId, wordId, learnGroup)
                }
                // Runs for every visited record, so this book's index row for that word and group
                // is removed whether the stat was kept, edited or deleted.
                wordBookIndexDao.deleteByUserBookWordGroup(userId, bookId, wordId, learnGroup)
            }
        }
    }

    /** 同步：获取缓存中的全部 wordId */
    fun getAllStatWordIds(): List<Int>  = wordDao.CacheWord_getAllWordIds()

    fun getAllLearnedWordGroups(userId: Int): List<LearnedWordRow> =
        wordUserStatDao.getAllLearnedWordGroups(userId)

    fun getAllNewWords(userId: Int):  List<CacheWord> = wordDao.CacheWord_getAllNewWords(userId)
    /**
     * 清空所有学习统计工具类
     */
    inner class DeleteAllStatsTask(private val dao: WordUserStatDao) : AsyncTask<Void, Void, Void>() {
        override fun doInBackground(vararg params: Void): Void? {
            dao.WordUserStat_deleteAllStats()
            return null
        }
    }

    /**
     * 合并服务端学习记录：本地没有则插入；服务端 lastDictTime 更新时覆盖本地，否则跳过。
     * 返回插入或覆盖的条数。
     */
    suspend fun importLearnRecords(userId: Int, records: List<ServerLearnRecord>): Int {
        // Empty input returns 0 without any reads.
        if (records.isEmpty()) return 0

        var successCount = 0

        for (record in records) {
            // Each server record is handled on its own: one lookup by user, word id and
            // learnGroup, then at most one write, with no transaction around the loop.
            val existing = wordUserStatDao.getByUserAndWord_WordUserStat(
                userId,
                record.wordId.toInt(),
                record.learnGroup
            )

            // With no local record, a new stat is built from every server field.
            if (existing == null) {
                val newStat = WordUserStat(
                    userId = userId,
                    wordId = record.wordId.toInt(),
                    learnGroup = record.learnGroup,
                    bookId = record.bookId.toInt(),
                    bookIds = record.bookIds,
                    position = record.position,
                    word = record.word,
                    totalDictTimes = record.totalDictTimes,
                    errorTimes = record.errorTimes,
                    successTimes = record.successTimes,
                    sumCostSec = record.sumCostSec,
                    minCostSec = record.minCostSec,
                    maxCostSec = record.maxCostSec,
                    streakSuccess = record.streakSuccess,
                    streakError = record.streakError,
                    firstDictTime = record.firstDictTime,
                    lastDictTime = record.lastDictTime,
                    lastIsCorrect = record.lastIsCorrect,
                    lastCostSec = record.lastCostSec,
                    memoryLevel = record.memoryLevel,
                    nextReviewTime = record.nextReviewTime,
                    isForget = record.isForget,
                    priority = record.priority,
                    skipStatus = record.skipStatus
                )
                wordUserStatDao.WordUserStat_insertStats(newStat)
            } else {
                // Skips unless the server's lastDictTime sorts strictly after the local one, with
                // null on either side treated as an empty string. The comparison is lexicographic,
                // so it orders times correctly only when both sides use the same fixed-width
                // format. Any non-empty server time beats a missing local time, and equal times
                // keep the local row.
                val oldTimeStr = record.lastDictTime ?: ""
                val newTimeStr = existing.lastDictTime ?: ""
                if (oldTimeStr <= newTimeStr) {
                    continue
                }
                // These identity fields are overwritten only when the server sends a usable value:
                // a non-blank word, a positive bookId or position, or non-blank bookIds.
                if (record.word.isNotBlank())     existing.word            = record.word
                if (record.bookId > 0)            existing.bookId          = record.bookId.toInt()
                if (record.position > 0)          existing.position        = record.position
                if (!record.bookIds.isNullOrBlank()) existing.bookIds         = record.bookIds

                // Counters, timings, the review schedule and the flags are copied unconditionally,
                // so the server's values replace the local ones as a whole.
                existing.totalDictTimes = record.totalDictTimes
                existing.errorTimes     = record.errorTimes
                existing.successTimes   = record.successTimes
                existing.sumCostSec     = record.sumCostSec
                existing.minCostSec     = record.minCostSec
                existing.maxCostSec     = record.maxCostSec
                existing.streakSuccess  = record.streakSuccess
                existing.streakError    = record.streakError
                existing.firstDictTime  = record.firstDictTime
                existing.lastDictTime   = record.lastDictTime
                existing.lastIsCorrect  = record.lastIsCorrect
                existing.lastCostSec    = record.lastCostSec
                existing.memoryLevel    = record.memoryLevel
                existing.nextReviewTime = record.nextReviewTime
                existing.isForget       = record.isForget
                existing.priority       = record.priority
                existing.skipStatus     = record.skipStatus
                wordUserStatDao.WordUserStat_updateStats(existing)
            }
            // Counts both inserts and overwrites; records skipped by the time check are not
            // counted.
            successCount++
        }

        return successCount
    }

    /**
     * 合并服务端固定搭配学习记录：本地没有则插入；服务端 lastDictTime 更新时覆盖本地，否则跳过。
     * 返回插入或覆盖的条数。
     */
    suspend fun importCollocationRecords(
        userId: Int,
        serverRecords: List<ServerCollocationLearnRecord>
    ): Int {
        // Empty input returns 0 without any reads.
        if (serverRecords.isEmpty()) return 0

        var inserted = 0
        // The lookup key includes bookId, so the same collocation in two books is merged into two
        // separate local rows.
        serverRecords.forEach { serverRecord ->
            val existing = collocationDao.collocationStat_getByUserAndItem(
                userId,
                serverRecord.collocationId,
                serverRecord.bookId.toInt()
            )

            if (existing == null) {
                val newRecord = CollocationStat(
                    userId = userId,
                    collocationId = serverRecord.collocationId,
                    bookId = serverRecord.bookId.toInt(),
                    position = serverRecord.position,
                    phrase = serverRecord.phrase,
                    totalDictTimes = serverRecord.totalDictTimes,
                    errorTimes = serverRecord.errorTimes,
                    successTimes = serverRecord.successTimes,
                    sumCostSec = serverRecord.sumCostSec,
                    minCostSec = serverRecord.minCostSec,
                    maxCostSec = serverRecord.maxCostSec,
                    lastCostSec = serverRecord.lastCostSec,
                    streakSuccess = serverRecord.streakSuccess,
                    streakError = serverRecord.streakError,
                    firstDictTime = serverRecord.firstDictTime,
                    lastDictTime = serverRecord.lastDictTime,
                    lastIsCorrect = serverRecord.lastIsCorrect,
                    memoryLevel = serverRecord.memoryLevel,
                    nextReviewTime = serverRecord.nextReviewTime,
                    isForget = serverRecord.isForget,
                    priority = serverRecord.priority,
                    skipStatus = serverRecord.skipStatus
                )
                collocationDao.collocationStat_insert(newRecord)
                inserted++
            } else {
                val oldTimeStr = existing.lastDictTime ?: ""
                val newTimeStr = serverRecord.lastDictTime ?: ""
                // The server time must sort strictly after the local one, with nulls treated as
                // empty strings; equal times leave the local row as it is.
                if (newTimeStr <= oldTimeStr) {
                    return@forEach
                }
                // phrase, bookId and position keep their local values when the server's are blank
                // or non-positive; every other field is replaced.
                existing.phrase = serverRecord.phrase.ifBlank { existing.phrase }
                existing.bookId = if (serverRecord.bookId > 0) serverRecord.bookId.toInt() else existing.bookId
                existing.position = if (serverRecord.position > 0) serverRecord.position else existing.position
                existing.totalDictTimes = serverRecord.totalDictTimes
                existing.errorTimes = serverRecord.errorTimes
                existing.successTimes = serverRecord.successTimes
                existing.sumCostSec = serverRecord.sumCostSec
                existing.minCostSec = serverRecord.minCostSec
                existing.maxCostSec = serverRecord.maxCostSec
                existing.lastCostSec = serverRecord.lastCostSec
                existing.streakSuccess = serverRecord.streakSuccess
                existing.streakError = serverRecord.streakError
                existing.firstDictTime = serverRecord.firstDictTime
                existing.lastDictTime = serverRecord.lastDictTime
                existing.lastIsCorrect = serverRecord.lastIsCorrect
                existing.memoryLevel = serverRecord.memoryLevel
                existing.nextReviewTime = serverRecord.nextReviewTime
                existing.isForget = serverRecord.isForget
                existing.priority = serverRecord.priority
                existing.skipStatus = serverRecord.skipStatus
                collocationDao.collocationStat_update(existing)
                // Despite its name, inserted also counts overwrites, so the result equals the
                // number of records written either way.
                inserted++
            }
        }

        return inserted
    }

    /**
     * Uploads every collocation stat for the user in one request and reports (success, message) to
     * the callback on the main thread.
     */
    fun uploadCollocations(userId: Int, callback: (success: Boolean, message: String?) -> Unit) {
        object : AsyncTask<Void, Void, Pair<Boolean, String>>() {
            override fun doInBackground(vararg params: Void?): Pair<Boolean, String> {
                val records = collocationDao.collocationStat_getAllByUser(userId)
                // With nothing to send, the method reports failure without making a network call.
                if (records.isEmpty()) return Pair(false, "没有固定搭配学习记录可上传")
                val uploadRecords = records.map { stat ->
                    UploadCollocationRecord(
                        userId = userId.toLong(),
                        collocationId = stat.collocationId,
                        bookId = stat.bookId.toLong(),
                        position = stat.position,
                        phrase = stat.phrase,
                        totalDictTimes = stat.totalDictTimes,
                        errorTimes = stat.errorTimes,
                        successTimes = stat.successTimes,
                        sumCostSec = stat.sumCostSec,
                        minCostSec = stat.minCostSec,
                        maxCostSec = stat.maxCostSec,
                        lastCostSec = stat.lastCostSec,
                        streakSuccess = stat.streakSuccess,
                        streakError = stat.streakError,
                        firstDictTime = stat.firstDictTime,
                        lastDictTime = stat.lastDictTime,
                        lastIsCorrect = stat.lastIsCorrect,
                        memoryLevel = stat.memoryLevel,
                        nextReviewTime = stat.nextReviewTime,
                        isForget = stat.isForget,
                        priority = stat.priority,
                        skipStatus = stat.skipStatus
                    )
                }
                return try {
                    // runBlocking waits for the suspend API call on the AsyncTask worker thread,
                    // so the main thread is not blocked.
                    val response = runBlocking { RetrofitClient.getApiService().uploadCollocationLearnRecords(uploadRecords) }
                    Log.i("UploadCollocation", "服务器返回: ${response.status}")
                    if (response.status == "success") {
                        Pair(true, "固定搭配上传成功，共 ${uploadRecords.size} 条记录")
                    } else {
                        // A non-success status reports the server's errMsg when present, otherwise
                        // a fixed fallback message.
                        Pair(false, response.data?.errMsg ?: "上传失败")
                    }
                } catch (e: Exception) {
                    Log.e("UploadCollocation", "上传异常: ${e.message}", e)
                    // Any exception from the request becomes a failure message carrying the
                    // exception text, and the task still delivers a result.
                    Pair(false, "网络错误: ${e.message}")
                }
            }
            override fun onPostExecute(result: Pair<Boolean, String>) {
                callback(result.first, result.second)
            }
        }.execute()
    }

    /**
     * Same flow as uploadCollocations, but over every WordUserStat row of the user: read, map
     * field by field, upload in one blocking request, report on the main thread.
     */
    fun uploadLearnRecords(userId: Int, callback: (success: Boolean, message: String?) -> Unit) {
        object : AsyncTask<Void, Void, Pair<Boolean, String>>() {

            override fun doInBackground(vararg params: Void?): Pair<Boolean, String> {
                // ===== 1. 从本地读取所有学习记录（阻塞调用，在后台线程）=====
                val progressList = wordUserStatDao.getAllStatsByUser(userId)
                // An empty table reports failure before any mapping or network work.
                if (progressList.isEmpty()) {
                    return Pair(false, "没有学习记录可上传")
                }
                // ===== 2. 转换为 UploadLearnRecord 格式 =====
                val uploadList = progressList.map { stat ->
                    UploadLearnRecord(
                        userId = userId.toLong(),
                        wordId = stat.wordId.toLong(),
                        bookId = stat.bookId.toLong(),
                        bookIds = stat.bookIds,
                        word = stat.word,
                        position = stat.position,
                        learnGroup = stat.learnGroup,

                        totalDictTimes = stat.totalDictTimes,
                        errorTimes = stat.errorTimes,
                        successTimes = stat.successTimes,

                        minCostSec = stat.minCostSec,
                        maxCostSec = stat.maxCostSec,
                        sumCostSec = stat.sumCostSec,

                        firstDictTime = stat.firstDictTime,
                        lastDictTime = stat.lastDictTime,
                        nextReviewTime = stat.nextReviewTime,

                        streakSuccess = stat.streakSuccess,
                        streakError = stat.streakError,
                        memoryLevel = stat.memoryLevel,

                        lastIsCorrect = stat.lastIsCorrect,
                        lastCostSec = stat.lastCostSec,

                        priority = stat.priority,
                        skipStatus = stat.skipStatus,
                        isForget = stat.isForget
                    )
                }

                // ===== 3. 调用上传接口并处理响应 =====
                return try {
                    // runBlocking keeps the suspend call on this worker thread until the response
                    // or an exception arrives.
                    val response = runBlocking { RetrofitClient.getApiService().uploadLearnRecords(uploadList) }
                    Log.i("UploadProgress", "服务器返回: ${response.status}")
                    if (response.status == "success") {
                        Pair(true, "上传成功，共 ${uploadList.size} 条记录")
                    } else {
                        // A non-success status uses the server's errMsg when present, otherwise a
                        // fixed message.
                        Pair(false, response.data?.errMsg ?: "上传失败")
                    }
                } catch (e: Exception) {
                    Log.e("UploadProgress", "上传异常: ${e.message}", e)
                    Pair(false, "网络错误: ${e.message}")
                }
            }
            override fun onPostExecute(result: Pair<Boolean, String>) {
                callback(result.first, result.second)
            }
        }.execute()
    }

    /**
     * 上传 since 之后的学习记录。
     * 返回 (是否成功, 提示信息, 最后一条记录的 lastDictTime)。
     */
    suspend fun syncLearnRecordsSince(userId: Int, since: String): Triple<Boolean, String, String> {
        // Reads the DAO's rows for this user selected by the since value; only those are mapped
        // and uploaded.
        val list = wordUserStatDao.getStatsSince(userId, since)
        // An empty result is reported as failure, with a blank third value.
        if (list.isEmpty()) return Triple(false, "没有新学习记录", "")

        val uploadList = list.map { s ->
            UploadLearnRecord(
                userId = userId.toLong(), wordId = s.wordId.toLong(), bookId = s.bookId.toLong(),
                bookIds = s.bookIds, position = s.position, learnGroup = s.learnGroup, word = s.word,
                totalDictTimes = s.totalDictTimes, errorTimes = s.errorTimes, successTimes = s.successTimes,
                minCostSec = s.minCostSec, maxCostSec = s.maxCostSec, sumCostSec = s.sumCostSec,
                firstDictTime = s.firstDictTime, lastDictTime = s.lastDictTime, nextReviewTime = s.nextReviewTime,
                streakSuccess = s.streakSuccess, streakError = s.streakError, memoryLevel = s.memoryLevel,
                lastIsCorrect = s.lastIsCorrect, lastCostSec = s.lastCostSec,
                priority = s.priority, skipStatus = s.skipStatus, isForget = s.isForget
            )
        }

        return try {
            // Called directly because this function already suspends, so unlike uploadLearnRecords
            // it does not block a thread.
            val resp = RetrofitClient.getApiService().uploadLearnRecords(uploadList)
            if (resp.status == "success") {
                // The third value is the lastDictTime of the final row, in the order the DAO
                // returned the rows, and blank if that is null; every failure path also returns
                // blank.
                Triple(true, "同步 ${uploadList.size} 条", list.last().lastDictTime ?: "")
            } else {
                Triple(false, "${resp.data?.errMsg ?: "同步失败"}", "")
            }
        } catch (e: Exception) {
            Triple(false, "网络错误: ${e.message}", "")
        }
    }
}
