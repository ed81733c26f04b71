/*
 * On click, reads the logged-in email from the "Login" preferences. If no email is stored, it
 * shows a toast. Otherwise it builds a row with a code input and a send button and passes it,
 * along with fixed texts, to a c_2.a builder. SendCodeClickListener gets the email for sending the
 * code, and ConfirmDeletionListener gets the same input and email to check the code the user
 * types.
 */
package com.example.abcgrammar.activity;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.c_2;

public final class DeleteAccountClickListener implements View.OnClickListener {
    public final AccountFragment fragment;

    public DeleteAccountClickListener(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SharedPreferences preferences = fragment.requireContext().getSharedPreferences("Login", 0);
        // email starts as "" and is replaced only by a non-null stored value. The length check
        // below therefore covers both a missing key and a null result.
        String email = "";
        String stored = preferences.getString("user", "");
        if (stored != null) {
            email = stored;
        }
        if (email.length() == 0) {
            Toast.makeText(fragment.requireContext(), "\u672a\u83b7\u53d6\u5230\u5f53\u524d\u767b\u5f55\u90ae\u7bb1", 0).show();
        } else {
            // Code input and send button side by side inside the dialog
            LinearLayout layout = new LinearLayout(fragment.requireContext());
            layout.setOrientation(0);
            layout.setPadding(40, 20, 40, 20);
            EditText codeInput = new EditText(fragment.requireContext());
            codeInput.setHint("\u8bf7\u8f93\u5165\u90ae\u7bb1\u9a8c\u8bc1\u7801");
            codeInput.setInputType(2);
            // Zero width with weight 1 lets the input fill whatever width the button leaves in the
            // row.
            layout.addView(codeInput, new LinearLayout.LayoutParams(0, -2, 1.0F));
            Button sendButton = new Button(fragment.requireContext());
            sendButton.setText("\u53d1\u9001\u9a8c\u8bc1\u7801");
            layout.addView(sendButton);
            // The email is captured now, so the code goes to the address stored at the time of
            // this click.
            sendButton.setOnClickListener(new SendCodeClickListener(sendButton, email, fragment));
            c_2.a builder = new c_2.a(fragment.requireContext());
            builder.l("\u6ce8\u9500\u8d26\u53f7\u9a8c\u8bc1");
            builder.g("\u6ce8\u9500\u540e\u6240\u6709\u5b66\u4e60\u8bb0\u5f55\u5c06\u6c38\u4e45\u5220\u9664\u65e0\u6cd5\u6062\u590d\uff0c\u8bf7\u8f93\u5165\u90ae\u7bb1\u6536\u5230\u7684\u9a8c\u8bc1\u7801\uff1a");
            builder.m(layout);
            // ConfirmDeletionListener gets codeInput, the same EditText placed in the layout
            // above.
            builder.j("\u9a8c\u8bc1\u5e76\u6ce8\u9500", new ConfirmDeletionListener(codeInput, fragment, email));
            builder.h("\u53d6\u6d88", null);
            // n() is called last, after every other builder call has been made.
            builder.n();
        }
    }
}
