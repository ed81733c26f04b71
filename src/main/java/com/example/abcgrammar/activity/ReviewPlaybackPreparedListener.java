/*
 * Stateless singleton prepared-listener for review audio: once a MediaPlayer is prepared it starts
 * it at once, so the player can be prepared asynchronously with no second call.
 */
package com.example.abcgrammar.activity;

import android.media.MediaPlayer;

public final class ReviewPlaybackPreparedListener implements MediaPlayer.OnPreparedListener {

    public static final ReviewPlaybackPreparedListener INSTANCE = new ReviewPlaybackPreparedListener();

    private ReviewPlaybackPreparedListener() {
    }

    @Override
    public final void onPrepared(MediaPlayer player) {
        player.start();
    }
}
