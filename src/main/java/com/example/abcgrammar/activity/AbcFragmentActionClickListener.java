/*
 * Click listener that holds a dialog, a start and an end index, the AbcFragment, a ref and a
 * preferences object. On click it passes all of them, with the clicked view, to
 * AbcFragment.onBookItemSelected.
 */
package com.example.abcgrammar.activity;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

public final class AbcFragmentActionClickListener implements View.OnClickListener {
    public final Dialog dialog;
    /**
     * Both indices are passed through unchanged; this class only stores them.
     */
    public final int startIndex;
    public final int endIndex;
    public final AbcFragment fragment;
    public final kotlin.jvm.internal.Ref.ObjectRef<java.util.List<com.example.abcgrammar.activity.network.BookItem>> ref;
    public final SharedPreferences prefs;

    public AbcFragmentActionClickListener(Dialog dialog, int startIndex, int endIndex, AbcFragment fragment, kotlin.jvm.internal.Ref.ObjectRef<java.util.List<com.example.abcgrammar.activity.network.BookItem>> ref, SharedPreferences prefs) {
        this.dialog = dialog;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.fragment = fragment;
        this.ref = ref;
        this.prefs = prefs;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.onBookItemSelected(this.dialog, this.startIndex, this.endIndex, this.fragment, this.ref, this.prefs, v);
    }
}
