/*
 * Dialog button listener that finds the NavController hosting the quiz fragment through
 * NavHostFragment and pops the quiz off the back stack.
 */
package com.example.abcgrammar.activity;

import android.content.DialogInterface;

import androidx.navigation.fragment.NavHostFragment;

public final class NavigateBackOnClickListener implements DialogInterface.OnClickListener {
    public final PhoneticQuizFragment fragment;

    public NavigateBackOnClickListener(PhoneticQuizFragment phoneticQuizFragment) {
        this.fragment = phoneticQuizFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        PhoneticQuizFragment phoneticQuizFragment = this.fragment;
        NavHostFragment.Companion companion = NavHostFragment.Companion;
        // findNavController requires the fragment to sit inside a navigation host; otherwise it
        // throws, and nothing here catches that.
        companion.findNavController(phoneticQuizFragment).popBackStack();
    }
}
