/*
 * Click listener that asks for confirmation before a retest. It builds an AlertDialog.Builder on
 * the context from G0() and passes it the title, the message, a confirm-labelled lambda and a
 * cancel label with a null listener, then calls n().
 */
package com.example.abcgrammar.activity;

import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class ConfirmRetestClickListener implements android.view.View.OnClickListener {

    public final AbcFragment fragment;
    public final SharedPreferences prefs;

    public ConfirmRetestClickListener(AbcFragment abcFragment, SharedPreferences sharedPreferences) {
        this.fragment = abcFragment;
        this.prefs = sharedPreferences;
    }

    @Override
    public final void onClick(View it) {
        AbcFragment abcFragment = this.fragment;
        SharedPreferences prefs = this.prefs;
        AbcFragment.Companion companion = AbcFragment.Companion;
        AlertDialog.Builder builder = new AlertDialog.Builder(abcFragment.requireContext());
        builder.setTitle("重新测验");
        builder.setMessage("是否重新将单词书测验？\n（将清除本书已测记录，从头重新测验整本书）");
        // The lambda captures this fragment and these preferences now and forwards them, with the
        // dialog and button, to AbcFragment.onStartLearnConfirm.
        builder.setPositiveButton("确定", (dialog, which) -> abcFragment.onStartLearnConfirm(prefs, which));
        builder.setNegativeButton("取消", null);
        builder.show();
    }
}
