/*
 * Click listener that dismisses the captured dialog. It keeps no other state, so it can be
 * attached to any view inside that dialog, such as a close button.
 */
package com.example.abcgrammar.activity;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogOnClickListener implements android.view.View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogOnClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        Dialog dialog = this.dialog;
        AbcFragment.Companion companion = AbcFragment.Companion;
        dialog.dismiss();
    }
}
