/*
 * Backspace-style button for the comment box. It removes the current selection, or the code point
 * before the cursor, and then puts the cursor at the point of deletion.
 */
package com.example.abcgrammar.activity;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.tiantianbdc.word.R;

public final class DeleteCharacterClickListener implements View.OnClickListener {
    public final CommentFragment fragment;

    public DeleteCharacterClickListener(CommentFragment commentFragment) {
        this.fragment = commentFragment;
    }

    // 删除选中内容；无选中时删除光标前的一个字符（按码点计）
    @Override
    public final void onClick(View it) {
        CommentFragment commentFragment = this.fragment;
        EditText et = (EditText) commentFragment.requireView().findViewById(R.id.et_comment);
        Editable editable = et.getText();
        if (editable != null) {
            // The ends are ordered with min and max because the anchor can sit after the cursor.
            // They are clamped to 0 because getSelectionStart returns -1 when there is no
            // selection.
            int s = Math.min(et.getSelectionStart(), et.getSelectionEnd());
            if (s < 0) {
                s = 0;
            }
            int e = Math.max(et.getSelectionStart(), et.getSelectionEnd());
            if (e < 0) {
                e = 0;
            }
            if (s == e) {
                if (s == 0) {
                    // An empty selection at position 0 has nothing before it to delete.
                    return;
                }
                // This steps back by a code point, not a char. With the cursor at 5, just after an
                // emoji stored as a surrogate pair, charCount is 2, so s becomes 3 and both halves
                // are removed.
                int prev = Character.codePointBefore(editable, s);
                int count = Character.charCount(prev);
                s = s - count;
            }
            editable.delete(s, e);
            et.setSelection(s);
        }
    }
}
