/*
 * Holds a query so that WordSearchFragment.search can run with it later, for example when the
 * runnable is posted.
 */
package com.example.abcgrammar.activity;

public final class SearchRunnable implements Runnable {
    public final WordSearchFragment fragment;
    public final String query;

    public SearchRunnable(WordSearchFragment fragment, String query) {
        this.fragment = fragment;
        this.query = query;
    }

    @Override
    public final void run() {
        fragment.search(query);
    }
}
