/*
 * Writes a cached word's US and UK alignment through the word DAO, logging instead of throwing on
 * failure; a null database or DAO makes the call do nothing.
 */
package com.example.abcgrammar.activity

import android.util.Log
import com.example.abcgrammar.activity.db.CacheWord
import com.example.abcgrammar.activity.db.WordDatabase

suspend fun wordFragment.saveAlignToDb(word: CacheWord) {
    try {
        val db = WordDatabase.getInstance(requireContext().applicationContext)
        db?.wordDao?.CacheWord_updateAlignSync(
            word.id,
            word.phoneticAlignUs ?: "",
            word.phoneticAlignUk ?: "")
    } catch (e: Exception) {
        Log.w("WordFragment", "[音标对齐] 落库失败: ${e.message}")
    }
}
