/*
 * MediaPlayer error listener that logs the what and extra codes and shows a short toast about
 * failed phonetic playback, using the captured context.
 */
package com.example.abcgrammar.activity;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;
import android.widget.Toast;

public final class PlaybackErrorToastListener implements MediaPlayer.OnErrorListener {
    public final Context ctx;

    public PlaybackErrorToastListener(Context ctx) {
        this.ctx = ctx;
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        Context context = this.ctx;
        Log.e("WordFragment", "播放失败 what=" + what + " extra=" + extra);
        Toast.makeText(context, "音标播放失败", Toast.LENGTH_SHORT).show();
        // Returning true consumes the error, so the completion listener is not called afterwards.
        return true;
    }
}
