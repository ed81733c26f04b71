/*
 * Playback error listener that shows a fixed short toast in the stored context for any error code,
 * and returns true so MediaPlayer treats the error as handled.
 */
package com.example.abcgrammar.activity;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.Toast;

public final class AudioErrorToastListener implements MediaPlayer.OnErrorListener {
    public final Context context;

    public AudioErrorToastListener(Context context) {
        this.context = context;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int errorCode, int extra) {
        Toast.makeText(context, "音标播放失败", Toast.LENGTH_SHORT).show();
        return true;
    }
}
