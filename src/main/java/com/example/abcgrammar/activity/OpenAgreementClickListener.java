/*
 * Account-screen click listener that opens the user agreement web page with an ACTION_VIEW intent
 * through the fragment's startActivity.
 */
package com.example.abcgrammar.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

public final class OpenAgreementClickListener implements View.OnClickListener {

    public final AccountFragment fragment;

    public OpenAgreementClickListener(AccountFragment accountFragment) {
        this.fragment = accountFragment;
    }

    @Override
    public final void onClick(View it) {
        Fragment fragment = this.fragment;
        // Fragment.startActivity needs the fragment attached to a host, so the click must arrive
        // while the fragment is added.
        fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.app-docs.example/agreement.html")));
    }
}
