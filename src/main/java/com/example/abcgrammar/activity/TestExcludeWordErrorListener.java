/*
 * MediaPlayer error listener that forwards each error, with its captured source string, fragment
 * and context, to TestExcludeWordFragment.onAudioError.
 */
package com.example.abcgrammar.activity;

import android.content.Context;
import android.media.MediaPlayer;

public final class TestExcludeWordErrorListener implements MediaPlayer.OnErrorListener {
    public final String source;
    public final TestExcludeWordFragment fragment;
    public final Context context;

    public TestExcludeWordErrorListener(String str, TestExcludeWordFragment testExcludeWordFragment, Context context) {
        this.source = str;
        this.fragment = testExcludeWordFragment;
        this.context = context;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int w, int e) {
        this.fragment.onAudioError(this.source, this.context, w, e);
        // Returning true marks the error as handled, so no completion callback follows it.
        return true;
    }
}
