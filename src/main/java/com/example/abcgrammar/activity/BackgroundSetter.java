/*
 * Runnable capturing a view and a drawable; running it sets that drawable as the view's
 * background, so the change can be deferred until run is called.
 */
package com.example.abcgrammar.activity;

import android.graphics.drawable.Drawable;
import android.view.View;

public final class BackgroundSetter implements Runnable {
    public final View view;
    public final Drawable background;

    public BackgroundSetter(View view, Drawable background) {
        this.view = view;
        this.background = background;
    }

    @Override
    public final void run() {
        view.setBackground(background);
    }
}
