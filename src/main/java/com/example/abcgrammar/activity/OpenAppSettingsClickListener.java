/*
 * Dialog button listener that opens the system app-details settings screen for this app, using the
 * package name obtained from G0(), with any failure caught.
 */
package com.example.abcgrammar.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import kotlin.ResultKt;

import kotlin.Result;

public final class OpenAppSettingsClickListener implements DialogInterface.OnClickListener {
    public final CommentFragment fragment;

    public OpenAppSettingsClickListener(CommentFragment commentFragment) {
        this.fragment = commentFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Fragment fragment = this.fragment;
        try {
            Result.Companion companion = Result.Companion;
            // The data URI is the package: scheme followed by the package name, which
            // APPLICATION_DETAILS_SETTINGS uses to select the app.
            fragment.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS").setData(Uri.parse("package:" + fragment.requireContext().getPackageName())));
        } catch (Throwable th) {
            Result.Companion companion2 = Result.Companion;
            ResultKt.createFailure(th);
        }
    }
}
