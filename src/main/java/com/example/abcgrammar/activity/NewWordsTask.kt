/*
 * Puts the chosen book's next new words into the learn-queue cache before the queue is taken: the
 * server's words after the last position learned in the book (word/getwordbyuser), less those
 * whose position was learned or that are already cached for this book. The words due for review
 * that are not cached come back from the server too (word/getword), so the queue can put them
 * first. A collocation book's next new collocations come from collocation/getbybook the same way,
 * and its due collocations that are not cached from collocation/getbyids.
 */
package com.example.abcgrammar.activity

import com.example.abcgrammar.activity.db.ReviewTimes
import com.example.abcgrammar.activity.db.WordDatabase
import com.example.abcgrammar.activity.network.RetrofitClient
import com.example.abcgrammar.activity.network.WordVO
import com.google.gson.Gson

suspend fun AbcFragment.fetchNewWordsTask(userId: Int, count: Int) {
    val after = MaxPositionTask(this, userId)()
    val learned = LearnedPositionsTask(this, userId)()
    val cached = loadAllCacheWordsTask().filter { it.bookid == bookPickerValue }.mapNotNull { it.wordId }.toSet()
    val response = RetrofitClient.apiService.getWordByUser(bookPickerValue, count, after.toLong())
    if (response.status != "success") return
    val words: List<WordVO> = Gson().fromJson(Gson().toJson(response.data), WordVOListTypeToken().type) ?: emptyList()
    insertCacheWordsTask(words
        .filter { (it.position ?: 0) !in learned && (it.wordId ?: it.id) !in cached }
        .map { wordVOToCacheWord(it) })
}

suspend fun AbcFragment.fetchDueWordsTask(userId: Int) {
    val cached = loadAllCacheWordsTask().mapNotNull { it.wordId }.toSet()
    val due = wordViewModel.getDueWordGroupsNow(userId, ReviewTimes.getNowString()).map { it.wordId }.filter { it !in cached }
    if (due.isEmpty()) return
    val response = RetrofitClient.apiService.getWordsByIds(due.distinct(), bookPickerValue)
    if (response.status != "success") return
    val words: List<WordVO> = Gson().fromJson(Gson().toJson(response.data), WordVOListTypeToken().type) ?: emptyList()
    insertCacheWordsTask(words.map { wordVOToCacheWord(it) })
}

suspend fun AbcFragment.fetchNewCollocationsTask(userId: Int, count: Int) {
    val dao = WordDatabase.getInstance(requireContext())!!.getCollocationDao()
    val learned = dao.collocationStat_getLearnedPositions(userId, bookPickerValue)
    val cached = dao.collocationCache_getAll().map { it.collocationId }.toSet()
    val response = RetrofitClient.apiService.getCollocationByBook(bookPickerValue, count, (learned.maxOrNull() ?: 0).toLong())
    if (response.status != "success") return
    dao.collocationCache_insertAll(response.data.orEmpty()
        .filter { (it.position ?: 0) !in learned && (it.id ?: 0L) !in cached }
        .map { collocationItemToCache(it) })
}

suspend fun AbcFragment.fetchDueCollocationsTask(userId: Int, now: String) {
    val dao = WordDatabase.getInstance(requireContext())!!.getCollocationDao()
    val cached = dao.collocationCache_getAll().map { it.collocationId }.toSet()
    val due = DueCollocationItemsCoroutine(this, userId, now).execute().map { it.collocationId }.filter { it !in cached }
    if (due.isEmpty()) return
    val response = RetrofitClient.apiService.getCollocationByIds(due.distinct())
    if (response.status != "success") return
    dao.collocationCache_insertAll(response.data.orEmpty().map { collocationItemToCache(it) })
}
