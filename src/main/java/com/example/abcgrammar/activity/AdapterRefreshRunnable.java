/*
 * Runnable that calls notifyDataSetChanged() on the captured CommentAdapter when run, so that call
 * can be posted to a handler or delayed.
 */
package com.example.abcgrammar.activity;

import androidx.recyclerview.widget.RecyclerView;

public final class AdapterRefreshRunnable implements Runnable {
    public final CommentAdapter adapter;

    public AdapterRefreshRunnable(CommentAdapter commentAdapter) {
        this.adapter = commentAdapter;
    }

    @Override
    public final void run() {
        RecyclerView.Adapter adapter = this.adapter;
        adapter.notifyDataSetChanged();
    }
}
