/*
 * Prepared-listener that starts the player and then logs the URL it was created with under the
 * WordFragment tag.
 */
package com.example.abcgrammar.activity;

import android.media.MediaPlayer;
import android.util.Log;

public final class UrlPlaybackPreparedListener implements MediaPlayer.OnPreparedListener {
    public final String url;

    public UrlPlaybackPreparedListener(String url) {
        this.url = url;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        String url = this.url;
        mp.start();
        // Logging after start() means the line records a playback that has already begun.
        Log.d("WordFragment", "开始播放: " + url);
    }
}
