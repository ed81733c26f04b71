/*
 * Callback that takes the current and total study time and writes each one, formatted by the
 * fragment's formatStudyTime, into its own TextView on the account page.
 */
package com.example.abcgrammar.activity

import android.widget.TextView
import com.tiantianbdc.word.R

/** Shows the formatted study times on the account page. */
internal class StudyTimeTextUpdater(
    private val fragment: AccountFragment,
) : Function2<Int, Int, Unit> {

    override fun invoke(useTime: Int, totalUseTime: Int) {

        // Both fragment checks must pass before any cached view is looked up; otherwise the call
        // does nothing.
        if (!fragment.isAdded || fragment.view == null) return

        fragment.requireView().findViewById<TextView>(R.id.tv_useTime).text = fragment.formatStudyTime(useTime)
        fragment.requireView().findViewById<TextView>(R.id.tv_totalUseTime).text = fragment.formatStudyTime(totalUseTime)
    }
}
