/*
 * Runnable that applies a stored color to a view when run, so a text color change can be posted
 * for later.
 */
package com.example.abcgrammar.activity;

import android.view.View;
import android.widget.TextView;

public final class SetTextColorRunnable implements Runnable {

    public final View view;
    public final int color;

    public SetTextColorRunnable(View view, int color) {
        this.view = view;
        this.color = color;
    }

    @Override
    public final void run() {
        View view = this.view;
        int color = this.color;
        ((TextView) view).setTextColor(color);
    }
}
