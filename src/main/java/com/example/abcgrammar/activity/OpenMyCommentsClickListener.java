/*
 * Click listener that launches MyCommentActivity with an explicit intent built on the context from
 * G0().
 */
package com.example.abcgrammar.activity;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

public final class OpenMyCommentsClickListener implements View.OnClickListener {

    public final AccountFragment fragment;

    public OpenMyCommentsClickListener(AccountFragment accountFragment) {
        this.fragment = accountFragment;
    }

    @Override
    public final void onClick(View it) {
        Fragment fragment = this.fragment;
        // Fragment.startActivity needs the fragment to be attached to its host when the click
        // arrives.
        fragment.startActivity(new Intent(fragment.requireContext(), MyCommentActivity.class));
    }
}
