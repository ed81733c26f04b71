/*
 * Stops playback when a MediaPlayer reaches the end of its media.
 */
package com.example.abcgrammar.audio;

import android.media.MediaPlayer;

public final class StopOnCompletionListener implements MediaPlayer.OnCompletionListener {
    public final MediaPlayer player;

    public StopOnCompletionListener(MediaPlayer player) {
        this.player = player;
    }

    @Override
    public final void onCompletion(MediaPlayer completed) {
        // Stops the player captured at construction, not the callback argument. The two are the
        // same only when this listener is registered on that player.
        player.stop();
    }
}
