/*
 * Runnable that picks the launcher's next step when run: a non-null AdMeta goes to
 * LauncherActivity._access$showAd, while a null one leads to _access$showBrandThenNavigate
 * instead.
 */
package com.example.abcgrammar.activity;

public final class LauncherNextStepRunnable implements Runnable {
    public final LauncherActivity.AdMeta ad;
    public final LauncherActivity activity;

    public LauncherNextStepRunnable(LauncherActivity.AdMeta ad, LauncherActivity activity) {
        this.ad = ad;
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (ad != null) {
            activity.showAd(ad);
        } else {
            activity.showBrandThenNavigate();
        }
    }
}
