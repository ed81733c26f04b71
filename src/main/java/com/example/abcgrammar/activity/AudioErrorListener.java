/*
 * Playback error listener that captures a context, a word, a WordCardViewFragment and an
 * ImageView, and forwards them with the player and both error codes to
 * WordCardViewFragment.onAudioError. Returning true marks every error as handled, so MediaPlayer
 * does not go on to its completion listener.
 */
package com.example.abcgrammar.activity;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.ImageView;

public final class AudioErrorListener implements MediaPlayer.OnErrorListener {
    public final Context context;
    public final String word;
    public final WordCardViewFragment fragment;
    public final ImageView imageView;

    public AudioErrorListener(Context context, String word, WordCardViewFragment fragment, ImageView imageView) {
        this.context = context;
        this.word = word;
        this.fragment = fragment;
        this.imageView = imageView;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int error, int extra) {
        fragment.onAudioError(context, word, imageView);
        return true;
    }
}
