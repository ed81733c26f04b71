/*
 * On click, inflates the nickname dialog layout and fills its input with the nickname currently
 * shown. It shows the dialog, then wires the confirm view to NicknameConfirmClickListener and the
 * cancel view to DialogDismissClickListener.
 */
package com.example.abcgrammar.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tiantianbdc.word.R;

public final class EditNicknameClickListener implements View.OnClickListener {
    public final AccountFragment fragment;

    public EditNicknameClickListener(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Context context = fragment.getContext();
        // getContext is null when the fragment is not attached; the click then does nothing.
        if (context != null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            String current = null;
            // Inflating with a null root leaves the view without a parent until setView attaches
            // it to the dialog.
            View dialogView = inflater.inflate(R.layout.dialog_edit_nickname, null);
            EditText input = (EditText) dialogView.findViewById(R.id.edit_nickname_input);
            TextView confirm = (TextView) dialogView.findViewById(R.id.edit_nickname_confirm);
            TextView cancel = (TextView) dialogView.findViewById(R.id.edit_nickname_cancel);
            // The text shown in tv_nickname becomes the starting value; null text becomes "".
            CharSequence nickname = ((TextView) fragment.requireView().findViewById(R.id.tv_nickname)).getText();
            if (nickname != null) {
                current = nickname.toString();
            }
            input.setText(current == null ? "" : current);
            Editable text = input.getText();
            // Puts the cursor at the end. For "Tom" the selection is 3, and for empty text it is
            // 0.
            input.setSelection(text != null ? text.length() : 0);
            AlertDialog dialog = new AlertDialog.Builder(context).setView(dialogView).create();
            dialog.show();
            // Both listeners are attached after show() and share the dialog instance created
            // above.
            confirm.setOnClickListener(new NicknameSaveClickListener(input, context, confirm, fragment, dialog));
            cancel.setOnClickListener(new DialogDismissListener(dialog));
        }
    }
}
