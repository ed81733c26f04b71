/*
 * Click listener for an AccountFragment; a click passes the fragment to NavHostFragment.e0.a and
 * calls q on the result with the global VIP action id and two nulls.
 */
package com.example.abcgrammar.activity;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.tiantianbdc.word.R;

public final class VipNavigationListener implements View.OnClickListener {
    public final AccountFragment accountFragment;

    public VipNavigationListener(AccountFragment fragment) {
        this.accountFragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        NavHostFragment.findNavController(accountFragment).navigate(R.id.action_global_vipFragment, null, null);
    }
}
