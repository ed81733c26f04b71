/*
 * Click handler that asks the user to confirm marking the word as mastered. Only the confirm
 * action runs a WordRefresher built for the same fragment.
 */
package com.example.abcgrammar.activity

import android.view.View

/** Opens the mastered confirmation dialog. */
internal class ConfirmMasteredClickListener(private val fragment: ReviewFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        DialogUtils.showConfirmDialog(
            fragment.requireContext(),
            "确认已掌握",
            "再次确认您是否已掌握该单词？\n点击确认后将把该单词标记为已掌握，以后将不会再背诵该单词！",
            onConfirm = WordRefresher(fragment),
        )
    }
}
