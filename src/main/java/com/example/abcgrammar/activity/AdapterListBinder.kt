/*
 * A function object that passes each list it receives to WordProgressAdapter.setItems, usable
 * wherever a list callback is expected.
 */
package com.example.abcgrammar.activity

import com.example.abcgrammar.activity.wordprogress.WordProgressItem

internal class AdapterListBinder(
    private val adapter: WordProgressAdapter
) : (MutableList<WordProgressItem>) -> Unit {
    override fun invoke(list: MutableList<WordProgressItem>) {
        adapter.setItems(list)
    }
}
