/*
 * Click listener for a comment row that plays its captured text string through the shared
 * VoicePlayer, which receives it as the URL argument of playUrl.
 */
package com.example.abcgrammar.activity;

import android.content.Context;
import android.view.View;

import com.example.abcgrammar.audio.VoicePlayer;

public final class SpeakOnClickListener implements View.OnClickListener {
    public final CommentAdapter.CommentViewHolder holder;
    public final String text;

    public SpeakOnClickListener(CommentAdapter.CommentViewHolder holder, String text) {
        this.holder = holder;
        this.text = text;
    }

    @Override
    public final void onClick(View it) {
        CommentAdapter.CommentViewHolder holder = this.holder;
        String text = this.text;
        VoicePlayer voicePlayer = VoicePlayer.INSTANCE;
        // The context is read from the holder's voice view at click time, so this listener stores
        // no context of its own.
        Context context = holder.getVoiceLayout().getContext();
        voicePlayer.playUrl(context, text);
    }
}
