/*
 * MediaPlayer error listener that forwards every error, together with its captured TextView and
 * fragment, to PhoneticLearnFragment.onPlaybackError.
 */
package com.example.abcgrammar.activity;

import android.media.MediaPlayer;
import android.widget.TextView;

public final class PhoneticLearnErrorListener implements MediaPlayer.OnErrorListener {

    public final TextView textView;
    public final PhoneticLearnFragment fragment;

    public PhoneticLearnErrorListener(TextView textView, PhoneticLearnFragment fragment) {
        this.textView = textView;
        this.fragment = fragment;
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        this.fragment.onPlaybackError(this.textView);
        // Returning true marks the error as handled, so MediaPlayer does not also call its
        // completion listener.
        return true;
    }
}
