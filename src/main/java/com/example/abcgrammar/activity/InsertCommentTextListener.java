/*
 * Click listener that inserts a fixed string into the comment box at the cursor or over the
 * selection, keeps the resulting text within 1000 characters, and moves the cursor to the end of
 * the inserted string.
 */
package com.example.abcgrammar.activity;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.tiantianbdc.word.R;

public final class InsertCommentTextListener implements View.OnClickListener {
    public final CommentFragment fragment;
    public final String text;

    public InsertCommentTextListener(CommentFragment commentFragment, String str) {
        this.fragment = commentFragment;
        this.text = str;
    }

    // 用给定文本替换当前选区；替换后超过 1000 字时只提示
    @Override
    public final void onClick(View it) {
        CommentFragment commentFragment = this.fragment;
        String str = this.text;
        EditText et = (EditText) commentFragment.requireView().findViewById(R.id.et_comment);
        Editable editable = et.getText();
        if (editable == null) {
            return;
        }
        // The ends are ordered with min and max because the anchor may follow the cursor, and
        // clamped to 0 because -1 means there is no selection.
        int s = Math.min(et.getSelectionStart(), et.getSelectionEnd());
        if (s < 0) {
            s = 0;
        }
        int e = Math.max(et.getSelectionStart(), et.getSelectionEnd());
        if (e < 0) {
            e = 0;
        }
        // The projected length is the current length minus the replaced span plus the new text.
        // For example, 998 chars with 2 selected and a 5-char string gives 998-2+5=1001, so the
        // insert is refused.
        if ((editable.length() - (e - s)) + str.length() > 1000) {
            Toast.makeText(commentFragment.requireContext(), "评论最多 1000 字", 0).show();
            return;
        }
        editable.replace(s, e, str);
        // The cursor lands right after the inserted text; with s=10 and a 3-char string it goes to
        // 13.
        et.setSelection(s + str.length());
    }
}
