/*
 * Dialog button listener for LauncherActivity: it dismisses the dialog first, then calls
 * finishAffinity on the activity, whichever button was pressed.
 */
package com.example.abcgrammar.activity;

import android.content.DialogInterface;

public final class ExitAppClickListener implements DialogInterface.OnClickListener {
    public final LauncherActivity activity;

    public ExitAppClickListener(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finishAffinity();
    }
}
