/*
 * Click listener that dismisses the AlertDialog given at construction, no matter which view fires
 * the click.
 */
package com.example.abcgrammar.activity;

import android.app.AlertDialog;
import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DialogDismissListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
