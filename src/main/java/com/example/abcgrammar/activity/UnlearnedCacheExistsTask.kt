/*
 * Checks in the database whether a user stat row already exists for a cached word, keyed by book,
 * group and that word's position.
 */
package com.example.abcgrammar.activity

import com.example.abcgrammar.activity.db.CacheWord
import com.example.abcgrammar.activity.db.WordDatabase

class UnlearnedCacheExistsTask(
    private val fragment: AbcFragment,
    private val bookId: Int,
    private val groupId: Int,
    private val word: CacheWord
) {
    operator fun invoke() =
        WordDatabase.getInstance(fragment.requireContext())!!.wordDao
             .wordUserStat_exists(bookId, groupId, word.position)
}
