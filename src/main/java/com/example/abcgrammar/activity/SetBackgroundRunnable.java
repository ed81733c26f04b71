/*
 * Runnable that sets a stored drawable as a view's background when run, so a background swap can
 * be posted or delayed.
 */
package com.example.abcgrammar.activity;

import android.graphics.drawable.Drawable;
import android.view.View;

public final class SetBackgroundRunnable implements Runnable {

    public final View view;
    public final Drawable drawable;

    public SetBackgroundRunnable(View view, Drawable drawable) {
        this.view = view;
        this.drawable = drawable;
    }

    @Override
    public final void run() {
        View view = this.view;
        Drawable drawable = this.drawable;
        // A null drawable removes the background, as View.setBackground defines.
        view.setBackground(drawable);
    }
}
