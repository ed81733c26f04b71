/*
 * Click listener for an AccountFragment; a click passes the fragment to NavHostFragment.e0.a and
 * calls q on the result with the word-search action id and two nulls.
 */
package com.example.abcgrammar.activity;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.tiantianbdc.word.R;

public final class WordSearchNavigationListener implements View.OnClickListener {
    public final AccountFragment accountFragment;

    public WordSearchNavigationListener(AccountFragment fragment) {
        this.accountFragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        NavHostFragment.e0.a(accountFragment).q(R.id.action_accountFragment_to_wordSearchFragment, null, null);
    }
}
