/*
 * Click listener that closes the dialog it was built with; clicking any view it is attached to
 * calls dismiss on that dialog.
 */
package com.example.abcgrammar.activity;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        Dialog dialog = this.dialog;
        dialog.dismiss();
    }
}
