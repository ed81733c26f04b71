/*
 * Passes MediaPlayer errors, together with the player captured at construction, to
 * VoicePlayer.onPlaybackError.
 */
package com.example.abcgrammar.audio;

import android.media.MediaPlayer;

public final class PlaybackErrorListener implements MediaPlayer.OnErrorListener {
    public final MediaPlayer player;

    public PlaybackErrorListener(MediaPlayer player) {
        this.player = player;
    }

    @Override
    public final boolean onError(MediaPlayer failed, int what, int extra) {
        VoicePlayer.INSTANCE.onPlaybackError(failed, what, extra);
        // Returning true marks the error as handled, so MediaPlayer does not go on to call its
        // completion listener.
        return true;
    }
}
