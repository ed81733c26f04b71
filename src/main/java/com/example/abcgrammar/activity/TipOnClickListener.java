/*
 * Shows a tip dialog on a double click. clickCount and lastClickTime are Ref holders supplied by
 * the caller, so their values survive between clicks. tipProvider is asked for the tip text only
 * when a double click is detected.
 */
package com.example.abcgrammar.activity;

import android.content.Context;
import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

public final class TipOnClickListener implements View.OnClickListener {
    public final Ref.IntRef clickCount;
    public final Ref.LongRef lastClickTime;
    public final Function0 tipProvider;
    public final ReviewFragment fragment;

    public TipOnClickListener(Ref.IntRef clickCount, Ref.LongRef lastClickTime, Function0 tipProvider, ReviewFragment fragment) {
        this.clickCount = clickCount;
        this.lastClickTime = lastClickTime;
        this.tipProvider = tipProvider;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        long now = System.currentTimeMillis();
        int count;
        // Clicks within one second of the previous one are counted together
        if (now - lastClickTime.element <= 1000L) {
            // With clicks at t=0 and t=800 ms the count reaches 2 and the tip opens. With clicks
            // at t=0 and t=1500 ms the count restarts at 1.
            count = clickCount.element + 1;
        } else {
            count = 1;
        }
        clickCount.element = count;
        // Updated on every click, so each gap is measured from the immediately preceding click.
        lastClickTime.element = now;
        if (count >= 2) {
            // Resetting to 0 means a third quick click starts a new pair. With clicks at 0, 500
            // and 900 ms, the tip opens only at 500.
            clickCount.element = 0;
            // The provider's text is passed through unescapeNewlines and then trimmed. A blank
            // result shows no dialog.
            String tip = StringsKt.trim(TextUtilsKt.unescapeNewlines((String) tipProvider.invoke())).toString();
            if (!StringsKt.isBlank(tip)) {
                DialogUtils dialog = DialogUtils.INSTANCE;
                Context context = fragment.requireContext();
                dialog.showInfoDialog(context, "\u63d0\u793a", tip);
            }
        }
    }
}
