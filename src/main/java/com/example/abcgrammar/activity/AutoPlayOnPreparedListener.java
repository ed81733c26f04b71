/*
 * Shared prepared-listener that starts playback as soon as a MediaPlayer finishes preparing; one
 * INSTANCE serves every player because it keeps no fields.
 */
package com.example.abcgrammar.activity;

import android.media.MediaPlayer;

public final class AutoPlayOnPreparedListener implements MediaPlayer.OnPreparedListener {

    public static final AutoPlayOnPreparedListener INSTANCE = new AutoPlayOnPreparedListener();

    private AutoPlayOnPreparedListener() {
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        mp.start();
    }
}
