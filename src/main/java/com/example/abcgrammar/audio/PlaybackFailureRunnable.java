/*
 * Handles an IOException from fetching a voice clip. It clears the shared pendingUrl if it
 * still matches, resets playback if this key is current, and passes a message to the player's
 * error callback.
 */
package com.example.abcgrammar.audio;

import java.io.IOException;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PlaybackFailureRunnable implements Runnable {
    public final String key;
    public final VoicePlayer player;
    public final IOException error;

    public PlaybackFailureRunnable(String key, VoicePlayer player, IOException error) {
        this.key = key;
        this.player = player;
        this.error = error;
    }

    @Override
    public final void run() {
        // Comparing before clearing leaves a newer download's key untouched.
        if (Objects.equals(VoicePlayer.pendingUrl, key)) {
            VoicePlayer.pendingUrl = null;
        }
        if (Objects.equals(player.getCurrentUrl(), key)) {
            player.stop();
        }
        Function1<String, Unit> onError = player.getErrorListener();
        if (onError != null) {
            String message = error.getMessage();
            // A null exception message is replaced by a fixed fallback text, so the callback never
            // receives null.
            onError.invoke(message == null ? "\u7f51\u7edc\u5f02\u5e38" : message);
        }
    }
}
