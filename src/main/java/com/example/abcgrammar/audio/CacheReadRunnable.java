/*
 * Runs when a voice download for a key ends. It first clears the shared static
 * VoicePlayer.pendingUrl if that still names this key. It then plays the cached file, provided
 * the file is usable and the key is still current. Otherwise it resets playback and reports an
 * error.
 */
package com.example.abcgrammar.audio;

import java.io.File;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CacheReadRunnable implements Runnable {
    public final String key;
    public final VoicePlayer player;
    public final boolean success;
    public final File cached;

    public CacheReadRunnable(String key, VoicePlayer player, boolean success, File cached) {
        this.key = key;
        this.player = player;
        this.success = success;
        this.cached = cached;
    }

    @Override
    public final void run() {
        // The download for this key has finished
        if (Objects.equals(VoicePlayer.pendingUrl, key)) {
            VoicePlayer.pendingUrl = null;
        }
        // A file that is missing or has zero length counts as a failure even when success is true.
        if (success && cached.exists() && cached.length() > 0L) {
            // If playback has moved on to another key, the downloaded file is kept but not played.
            if (Objects.equals(player.getCurrentUrl(), key)) {
                player.play(cached);
            }
        } else {
            if (Objects.equals(player.getCurrentUrl(), key)) {
                player.stop();
            }
            // The error callback runs even when the key is no longer current, and it gets a fixed
            // message.
            Function1<String, Unit> onError = player.getErrorListener();
            if (onError != null) {
                onError.invoke("\u8bed\u97f3\u4e0b\u8f7d\u5931\u8d25");
            }
        }
    }
}
