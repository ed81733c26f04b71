/*
 * Reports an HTTP response for a voice request to the player's error callback. Playback is reset
 * first, but only if the key is still current.
 */
package com.example.abcgrammar.audio;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.Response;

public final class HttpErrorRunnable implements Runnable {
    public final VoicePlayer player;
    public final String key;
    public final Response response;

    public HttpErrorRunnable(VoicePlayer player, String key, Response response) {
        this.player = player;
        this.key = key;
        this.response = response;
    }

    @Override
    public final void run() {
        if (Objects.equals(player.getCurrentUrl(), key)) {
            player.stop();
        }
        Function1<String, Unit> onError = player.getErrorListener();
        if (onError != null) {
            // The message is "HTTP " plus the status code, for example "HTTP 404".
            onError.invoke("HTTP " + response.code());
        }
    }
}
