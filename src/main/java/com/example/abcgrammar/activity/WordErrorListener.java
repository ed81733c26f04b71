/*
 * Passes errors in word audio to wordFragment.onSoundError, together with the source, context,
 * fragment and ImageView captured at creation.
 */
package com.example.abcgrammar.activity;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.ImageView;

public final class WordErrorListener implements MediaPlayer.OnErrorListener {
    public final String source;
    public final Context context;
    public final wordFragment fragment;
    public final ImageView imageView;

    public WordErrorListener(String source, Context context, wordFragment fragment, ImageView imageView) {
        this.source = source;
        this.context = context;
        this.fragment = fragment;
        this.imageView = imageView;
    }

    @Override
    public final boolean onError(MediaPlayer player, int what, int extra) {
        fragment.onSoundError(source, context, imageView, what, extra);
        // True marks the error as handled, so MediaPlayer does not follow it with a completion
        // callback.
        return true;
    }
}
