/*
 * A clickable text span that plays the voice clip at its fixed URL through VoicePlayer, using the
 * tapped view's context.
 */
package com.example.abcgrammar.activity

import android.text.style.ClickableSpan
import android.view.View
import com.example.abcgrammar.audio.VoicePlayer

class CommentLinkSpan (private val target: String) : ClickableSpan() {
    override fun onClick(widget: View) {
        VoicePlayer.playUrl(widget.context, target)
    }
}
