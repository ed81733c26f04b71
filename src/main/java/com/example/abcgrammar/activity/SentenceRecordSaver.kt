/*
 * Saves one sentence for a word. If the user already has the same text for that word, the existing
 * row is touched with the new time; otherwise the record is inserted. The word's records are then
 * pruned with a limit of 10. A missing database or DAO ends quietly, and any exception is logged,
 * not rethrown.
 */
package com.example.abcgrammar.activity

import android.content.Context
import android.util.Log
import com.example.abcgrammar.activity.db.CacheWord
import com.example.abcgrammar.activity.db.SentenceRecord
import com.example.abcgrammar.activity.db.WordDatabase

/**
 * 造句记录保存器：已有相同句子则更新，否则插入，再以上限10清理该词的记录
 * 生命周期：只负责保存造句记录的全过程
 */
class SentenceRecordSaver(
    private val context: Context,
    private val fragment: ReviewFragment,
    private val wordId: Int,
    private val text: String,
    private val now: String,
    private val record: SentenceRecord,
    private val word: CacheWord
) {
    fun save() {
        try {
            val db = WordDatabase.getDatabase(context) ?: return
            val dao = db.getSentenceRecordDao() ?: return
            // Any non-zero result counts as a duplicate, so no second row is inserted.
            val isDup = dao.touchExisting(fragment.userId, wordId, text, now)
            if (isDup == 0) dao.insert(record)
            dao.pruneWord(fragment.userId, wordId, 10)
            Log.d(
                "XYZ-ReviewFragment",
                "造句已入表：word=" + word.word + " wordId=" + wordId + " 重复句=" + (isDup > 0) + " text=" + text
            )
        } catch (e: Exception) {
            Log.e("XYZ-ReviewFragment", "造句入表失败：" + e.message, e)
        }
    }
}
