/*
 * Opens a fixed web page from the login screen by sending a VIEW intent for its URI, leaving
 * display to whichever app handles it.
 */
package com.example.abcgrammar.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class AgreementClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public AgreementClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.wordapp.example/agreement.html")));
    }
}
