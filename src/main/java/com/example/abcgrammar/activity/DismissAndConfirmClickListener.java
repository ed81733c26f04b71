/*
 * Confirm-button listener that dismisses the dialog first and then invokes the confirm callback.
 */
package com.example.abcgrammar.activity;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.functions.Function0;

public final class DismissAndConfirmClickListener implements View.OnClickListener {
    public final Function0 onConfirm;
    public final Dialog dialog;

    public DismissAndConfirmClickListener(Dialog dialog, Function0 onConfirm) {
        this.dialog = dialog;
        this.onConfirm = onConfirm;
    }

    @Override
    public final void onClick(View v) {
        Dialog dialog = this.dialog;
        Function0 confirm = this.onConfirm;
        // Because the dialog is dismissed before the callback runs, a callback that opens another
        // dialog or navigates away does not leave this one showing.
        dialog.dismiss();
        confirm.invoke();
    }
}
