/*
 * Starts a MediaPlayer once it is prepared, using one shared, stateless instance.
 */
package com.example.abcgrammar.activity;

import android.media.MediaPlayer;

public final class WordPreparedListener implements MediaPlayer.OnPreparedListener {
    public static final WordPreparedListener INSTANCE;

    static {
        INSTANCE = new WordPreparedListener();
    }

    /**
     * The private constructor keeps INSTANCE as the only object.
     */
    private WordPreparedListener() {
        super();
    }

    @Override
    public final void onPrepared(MediaPlayer player) {
        player.start();
    }
}
