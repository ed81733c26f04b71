/*
 * Click listener for an AccountFragment; a click navigates the fragment's NavController along the
 * word-search action.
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
        NavHostFragment.findNavController(accountFragment).navigate(R.id.action_accountFragment_to_wordSearchFragment, null, null);
    }
}
