/*
 * Click listener binding one GrammarFragment to one GrammarItemVO; a click forwards both to
 * GrammarFragment._access$openDetail, so each item needs its own listener carrying that item.
 */
package com.example.abcgrammar.activity;

import android.view.View;

import com.example.abcgrammar.activity.network.GrammarItemVO;

public final class GrammarItemClickListener implements View.OnClickListener {
    public final GrammarFragment grammarFragment;
    public final GrammarItemVO item;

    public GrammarItemClickListener(GrammarFragment fragment, GrammarItemVO item) {
        this.grammarFragment = fragment;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        grammarFragment.openDetail(item);
    }
}
