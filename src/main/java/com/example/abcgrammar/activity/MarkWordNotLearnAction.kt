/*
 * A no-argument callback that, when invoked, passes the held word to fragment.markWordNotLearn.
 */
package com.example.abcgrammar.activity

import com.example.abcgrammar.activity.db.CacheWord

class MarkWordNotLearnAction(
    private val fragment: wordFragment,
    private val word: CacheWord
) : () -> Unit {
    override fun invoke() {
        fragment.markWordNotLearn(word)
    }
}
