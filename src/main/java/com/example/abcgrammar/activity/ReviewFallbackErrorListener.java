/*
 * Passes errors in fallback review audio to ReviewFragment.onFallbackAudioError. The argument
 * order here is source, fragment, context, unlike ReviewErrorListener.
 */
package com.example.abcgrammar.activity;

import android.content.Context;
import android.media.MediaPlayer;

public final class ReviewFallbackErrorListener implements MediaPlayer.OnErrorListener {
    public final String source;
    public final ReviewFragment fragment;
    public final Context context;

    public ReviewFallbackErrorListener(String source, ReviewFragment fragment, Context context) {
        this.source = source;
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public final boolean onError(MediaPlayer player, int what, int extra) {
        ReviewFragment.onFallbackAudioError(source, fragment, context, player, what, extra);
        // True marks the error as handled, so no completion callback follows it.
        return true;
    }
}
