/*
 * Callback that calls masterCurrentWord on the fragment with the fragment's own userId each time
 * it is invoked.
 */
package com.example.abcgrammar.activity

/**
 * 单词掌握回调：以当前用户调用 masterCurrentWord
 * 生命周期：只负责这一次调用
 */
class WordRefresher(
    private val fragment: ReviewFragment
) : () -> Unit {
    override fun invoke() {
        fragment.masterCurrentWord(fragment.userId)
    }
}
