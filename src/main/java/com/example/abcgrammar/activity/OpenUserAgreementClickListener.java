/*
 * Registration-screen click listener that opens the user agreement web page with an ACTION_VIEW
 * intent started from the activity.
 */
package com.example.abcgrammar.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class OpenUserAgreementClickListener implements android.view.View.OnClickListener {

    public final RegisterActivity activity;

    public OpenUserAgreementClickListener(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public final void onClick(View it) {
        Activity activity = this.activity;
        // This relies on an installed app, such as a browser, that handles VIEW intents for web
        // URLs.
        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.app-docs.example/agreement.html")));
    }
}
