/*
 * Click listener that dismisses its captured dialog when the attached view is clicked, and does
 * nothing more.
 */
package com.example.abcgrammar.activity;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogPlainListener implements View.OnClickListener {

    public final Dialog dialog;

    public DismissDialogPlainListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        Dialog dialog = this.dialog;
        dialog.dismiss();
    }
}
