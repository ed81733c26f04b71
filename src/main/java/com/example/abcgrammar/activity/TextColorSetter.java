/*
 * Runnable that casts its stored View to TextView and sets the stored colour; a view that is not a
 * TextView throws ClassCastException when run.
 */
package com.example.abcgrammar.activity;

import android.view.View;
import android.widget.TextView;

public final class TextColorSetter implements Runnable {
    public final View view;
    public final int color;

    public TextColorSetter(View view, int color) {
        this.view = view;
        this.color = color;
    }

    @Override
    public final void run() {
        ((TextView) view).setTextColor(color);
    }
}
