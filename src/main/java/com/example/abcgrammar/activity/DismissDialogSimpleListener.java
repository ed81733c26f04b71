/*
 * Click listener whose only action is to dismiss the dialog it was constructed with; it holds
 * nothing else.
 */
package com.example.abcgrammar.activity;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogSimpleListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogSimpleListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        Dialog dialog = this.dialog;
        dialog.dismiss();
    }
}
