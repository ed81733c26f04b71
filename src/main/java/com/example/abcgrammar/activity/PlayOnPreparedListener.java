/*
 * Stateless singleton that starts playback on whichever MediaPlayer reports it is prepared; the
 * private constructor keeps INSTANCE the only object.
 */
package com.example.abcgrammar.activity;

import android.media.MediaPlayer;

public final class PlayOnPreparedListener implements MediaPlayer.OnPreparedListener {
    public static final PlayOnPreparedListener INSTANCE = new PlayOnPreparedListener();

    private PlayOnPreparedListener() {
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
    }
}
