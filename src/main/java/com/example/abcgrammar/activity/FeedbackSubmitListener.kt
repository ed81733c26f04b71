/*
 * Handles the submit click of the feedback dialog. It trims the typed text and shows a toast and
 * stops when the text is empty; otherwise it launches a coroutine on the fragment's lifecycle
 * scope that constructs FeedbackSubmitter with the dialog, word, selected type and content, and
 * submits it.
 */
package com.example.abcgrammar.activity

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.example.abcgrammar.activity.db.CacheWord
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/** 反馈弹窗的提交按钮：内容为空时提示，否则提交反馈 */
class FeedbackSubmitListener(
    private val editText: EditText,
    private val context: Context,
    private val fragment: wordFragment,
    private val dialog: Dialog,
    private val word: CacheWord,
    private val selectedType: Ref.IntRef
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Null text becomes an empty string, and text that is only whitespace trims to empty, so
        // both cases reach the toast.
        val content = editText.text?.toString()?.trim() ?: ""
        if (content.isEmpty()) {
            Toast.makeText(context, "请填写反馈内容", Toast.LENGTH_SHORT).show()
            return
        }
        fragment.lifecycleScope.launch {
            // The selected type is read from the shared IntRef only at click time, so a choice
            // changed after this listener was built still applies.
            FeedbackSubmitter(dialog, fragment, word, selectedType.element, content).submit()
        }
    }
}
