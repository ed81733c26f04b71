/*
 * Stateless singleton behaving like PlayOnPreparedListener: once a MediaPlayer reports it is
 * prepared, playback is started on it.
 */
package com.example.abcgrammar.activity;

import android.media.MediaPlayer;

public final class PlayOnPreparedListenerAlt implements MediaPlayer.OnPreparedListener {
    public static final PlayOnPreparedListenerAlt INSTANCE = new PlayOnPreparedListenerAlt();

    private PlayOnPreparedListenerAlt() {
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
    }
}
