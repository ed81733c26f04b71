/*
 * Puts the chosen book's next new words into the learn-queue cache before the queue is taken: the
 * server's words after the last position learned in the book (word/getwordbyuser), less those
 * whose position was learned or that are already cached. The words due for review that are not
 * cached come back from the server too (word/getword), so the queue can put them first.
 */
package com.example.abcgrammar.activity

import com.example.abcgrammar.activity.db.ReviewTimes
import com.example.abcgrammar.activity.network.RetrofitClient
import com.example.abcgrammar.activity.network.WordVO
import com.google.gson.Gson

suspend fun AbcFragment.fetchNewWordsTask(userId: Int, count: Int) {
    val after = MaxPositionTask(this, userId)()
    val learned = LearnedPositionsTask(this, userId)()
    val cached = loadAllCacheWordsTask().mapNotNull { it.wordId }.toSet()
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
