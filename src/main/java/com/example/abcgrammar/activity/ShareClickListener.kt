/*
 * Handles taps on the account screen's share control. It reads the nickname and two usage-time
 * texts from the fragment's view, disables the share control, and launches
 * ShareStudyResultCoroutine in the fragment's lifecycle scope.
 */
package com.example.abcgrammar.activity

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.tiantianbdc.word.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class ShareClickListener(private val fragment: AccountFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val context = fragment.context
        // When the fragment has no context, the tap does nothing.
        if (context != null) {
            // Null text becomes an empty string.
            val nicknameStr = fragment.requireView().findViewById<TextView>(R.id.tv_nickname).text?.toString() ?: ""
            val useTimeStr = fragment.requireView().findViewById<TextView>(R.id.tv_useTime).text?.toString() ?: ""
            val totalUseTimeStr = fragment.requireView().findViewById<TextView>(R.id.tv_totalUseTime).text?.toString() ?: ""

            // The control is disabled to block repeated taps, and this listener never re-enables
            // it.
            fragment.requireView().findViewById<LinearLayout>(R.id.BT_share).isEnabled = false

            val materialsHolder = Ref.IntRef()
            // Work launched in this scope is cancelled when the fragment's lifecycle is destroyed.
            val coroutineScope = fragment.lifecycleScope
            coroutineScope.launch {
                ShareStudyResultCoroutine(fragment, context, materialsHolder, nicknameStr, useTimeStr, totalUseTimeStr).share()
            }
        }
    }
}
