/*
 * Toggles the comment fragment's emoji panel on click. When the panel is not visible, it closes
 * the soft keyboard, shows the panel and requests focus on the comment box. When the panel is
 * visible, it only hides the panel.
 */
package com.example.abcgrammar.activity

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import com.tiantianbdc.word.R

class CommentEmojiToggleListener(
    val commentFragment: CommentFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        with<CommentFragment, Unit>(commentFragment) {
            // Any state other than VISIBLE, including INVISIBLE, counts as hidden and opens the
            // panel.
            if (requireView().findViewById<LinearLayout>(R.id.ll_emoji_panel).visibility != View.VISIBLE) {
                val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(requireView().findViewById<EditText>(R.id.et_comment).getWindowToken(), 0)
                requireView().findViewById<LinearLayout>(R.id.ll_emoji_panel).visibility = View.VISIBLE
                requireView().findViewById<EditText>(R.id.et_comment).requestFocus()
            } else {
                requireView().findViewById<LinearLayout>(R.id.ll_emoji_panel).visibility = View.GONE
            }
        }
    }
}
