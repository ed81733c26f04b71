/*
 * Stateless singleton completion listener that only writes a debug log under the WordFragment tag
 * when a MediaPlayer finishes; it does not release or reset the player.
 */
package com.example.abcgrammar.activity;

import android.media.MediaPlayer;
import android.util.Log;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

    public static final PlaybackCompletionListener INSTANCE = new PlaybackCompletionListener();

    private PlaybackCompletionListener() {
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        Log.d("WordFragment", "播放完成");
    }
}
