/*
 * Close button for the notice banner. It hides the banner view and records the supplied day string
 * under dismissDate in the given preferences, so the dismissal outlasts this view.
 */
package com.example.abcgrammar.activity;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;

import com.tiantianbdc.word.R;

public final class HideNoticeBannerClickListener implements View.OnClickListener {
    public final AbcFragment fragment;
    public final SharedPreferences prefs;
    public final String today;

    public HideNoticeBannerClickListener(AbcFragment abcFragment, SharedPreferences sharedPreferences, String str) {
        this.fragment = abcFragment;
        this.prefs = sharedPreferences;
        this.today = str;
    }

    @Override
    public final void onClick(View it) {
        AbcFragment abcFragment = this.fragment;
        SharedPreferences prefs = this.prefs;
        String today = this.today;
        AbcFragment.Companion companion = AbcFragment.Companion;
        ((LinearLayout) abcFragment.findViewCached(R.id.notice_banner)).setVisibility(View.GONE);
        // apply writes asynchronously, so the click handler does not block on disk.
        prefs.edit().putString("dismissDate", today).apply();
    }
}
