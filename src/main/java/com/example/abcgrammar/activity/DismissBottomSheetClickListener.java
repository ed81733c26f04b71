/*
 * Click listener that closes the captured Material bottom sheet dialog.
 */
package com.example.abcgrammar.activity;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DismissBottomSheetClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    public DismissBottomSheetClickListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        // The dialog is held here as its AppCompatDialog supertype, but dismiss still dispatches
        // to the bottom sheet's own implementation.
        AppCompatDialog dialog = this.dialog;
        dialog.dismiss();
    }
}
