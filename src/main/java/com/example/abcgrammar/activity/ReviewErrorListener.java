/*
 * Passes errors in review sentence audio to ReviewFragment.onSentenceAudioError, together with the
 * source and context captured at creation.
 */
package com.example.abcgrammar.activity;

import android.content.Context;
import android.media.MediaPlayer;

public final class ReviewErrorListener implements MediaPlayer.OnErrorListener {
    public final String source;
    public final Context context;
    public final ReviewFragment fragment;

    public ReviewErrorListener(String source, Context context, ReviewFragment fragment) {
        this.source = source;
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public final boolean onError(MediaPlayer player, int what, int extra) {
        ReviewFragment.onSentenceAudioError(source, context, fragment, player, what, extra);
        // True marks the error as handled, so no completion callback follows it.
        return true;
    }
}
