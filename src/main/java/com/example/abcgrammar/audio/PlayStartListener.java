/*
 * Starts a MediaPlayer as soon as it finishes preparing. One shared, stateless instance serves
 * every player.
 */
package com.example.abcgrammar.audio;

import android.media.MediaPlayer;

public final class PlayStartListener implements MediaPlayer.OnPreparedListener {
    public static final PlayStartListener INSTANCE;

    static {
        INSTANCE = new PlayStartListener();
    }

    /**
     * The private constructor makes INSTANCE the only object of this class.
     */
    private PlayStartListener() {
        super();
    }

    @Override
    public final void onPrepared(MediaPlayer player) {
        player.start();
    }
}
