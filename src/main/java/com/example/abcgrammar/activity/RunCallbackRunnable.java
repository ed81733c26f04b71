/*
 * Runnable that wraps a Kotlin no-argument callback and invokes it when run, so the callback can
 * be posted to a handler or view.
 */
package com.example.abcgrammar.activity;

import kotlin.jvm.functions.Function0;

public final class RunCallbackRunnable implements Runnable {

    public final Function0 callback;

    public RunCallbackRunnable(Function0 callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        Function0 cb = this.callback;
        cb.invoke();
    }
}
