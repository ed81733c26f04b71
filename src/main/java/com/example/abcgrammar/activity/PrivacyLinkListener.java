/*
 * Click listener holding an AccountFragment; each click builds an ACTION_VIEW intent for a fixed
 * privacy page address and passes it to the fragment's S0.
 */
package com.example.abcgrammar.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class PrivacyLinkListener implements View.OnClickListener {
    public final AccountFragment accountFragment;

    public PrivacyLinkListener(AccountFragment fragment) {
        this.accountFragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        accountFragment.startActivity(new Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://www.vocab-app.example/privacy.html")
        ));
    }
}
