/*
 * MediaPlayer error listener that hands the error, plus the captured word and quiz fragment, to
 * PhoneticQuizFragment.onPlayError and always reports it as handled by returning true.
 */
package com.example.abcgrammar.activity;

import android.media.MediaPlayer;

public final class PhoneticQuizErrorListener implements MediaPlayer.OnErrorListener {

    public final String word;
    public final PhoneticQuizFragment fragment;

    public PhoneticQuizErrorListener(String word, PhoneticQuizFragment fragment) {
        this.word = word;
        this.fragment = fragment;
    }

    @Override
    public final boolean onError(MediaPlayer mp, int w, int ext) {
        PhoneticQuizFragment.onPlayError(this.word, this.fragment, mp, w, ext);
        return true;
    }
}
