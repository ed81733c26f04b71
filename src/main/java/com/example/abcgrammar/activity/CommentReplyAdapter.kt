/*
 * Turns each comment reply into one rich-text line: a bold coloured nickname, an optional grey
 * reply target, the body, and a tappable voice-clip segment, plus a like icon and count. The
 * adapter keeps no state of its own. The play or pause symbol is read from VoicePlayer.currentUrl
 * at bind time, so a row changes only when it is rebound. Taps on the like area, taps on the row
 * and long presses are passed to the three callbacks.
 */
package com.example.abcgrammar.activity

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.abcgrammar.activity.network.CommentItem
import com.example.abcgrammar.activity.network.RetrofitClient
import com.tiantianbdc.word.R
import com.example.abcgrammar.audio.VoicePlayer

class CommentReplyAdapter(private val data: List<CommentItem>, private val onLike: (CommentItem) -> Unit, private val onReplyClick: (CommentItem) -> Unit, private val onDelete: (CommentItem) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
    /**
     * Holds the four row views found once per inflated row, so binding does not search the layout
     * again.
     */
    class CommentViewHolder(v: View) : RecyclerView.ViewHolder(v)
    {
        val replyTextView: TextView = v.findViewById(R.id.tv_reply_text)
        val likeIconView: ImageView = v.findViewById(R.id.iv_reply_like)
        val likeCountView: TextView = v.findViewById(R.id.tv_reply_like_count)
        val likeContainerView: View = v.findViewById(R.id.ll_reply_like)
    }

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_comment_reply, parent, false)
        return CommentViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever creates CommentViewHolder, so this cast always holds.
        val vh = holder as CommentViewHolder
        val c = data[position]
        val ctx = vh.itemView.context

        // A null nickname falls back to a fixed label; its length sets the range of the name
        // colour span below.
        val nick = c.nickname ?: "用户"

        val sb = SpannableStringBuilder()
        sb.append(nick, StyleSpan(Typeface.BOLD), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        sb.setSpan(ForegroundColorSpan(getCompatColor(ctx, R.color.comment_name)), 0, nick.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        if (!c.replyToNickname.isNullOrEmpty()) {
            // Each segment notes its start before appending, so its colour span covers only the
            // new text. For example, nickname "Ann" followed by " 回复 @Bo " puts the grey span from
            // 3 to 11.
            val start = sb.length
            sb.append(" 回复 @${c.replyToNickname} ")
            sb.setSpan(ForegroundColorSpan(getCompatColor(ctx, R.color.comment_gray)), start, sb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        val contentStart = sb.length
        sb.append("：${c.content ?: ""}")
        sb.setSpan(ForegroundColorSpan(getCompatColor(ctx, R.color.comment_body)), contentStart, sb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // A null or blank result from buildUrl means the voice segment is left out entirely.
        val fullUrl: String? = RetrofitClient.buildUrl(c.voiceUrl)
        if (!fullUrl.isNullOrBlank()) {
            val voiceStart = sb.length
            // The row whose clip URL matches the one VoicePlayer is playing shows a pause symbol;
            // every other row shows a speaker, followed by voiceDur.
            val playing = VoicePlayer.currentUrl == fullUrl
            val symbol = if (playing) " ❚❚ " else " 🔈 "
            sb.append(symbol + "${c.voiceDur}″")

            sb.setSpan(ForegroundColorSpan(getCompatColor(ctx, R.color.comment_liked)), voiceStart, sb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The clickable span covers the symbol and duration, and it only receives taps because
            // the movement method is set below.
            sb.setSpan(CommentLinkSpan(fullUrl), voiceStart, sb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        vh.replyTextView.text = sb
        vh.replyTextView.movementMethod = LinkMovementMethod.getInstance()

        val colorLiked = getCompatColor(ctx, R.color.comment_liked)
        val colorDefault = getCompatColor(ctx, R.color.comment_gray)
        vh.likeIconView.setColorFilter(if (c.liked) colorLiked else colorDefault)
        vh.likeCountView.setTextColor(if (c.liked) colorLiked else colorDefault)
        // A like count of zero or less shows an empty label instead of a number.
        vh.likeCountView.text = if (c.likeCount > 0) c.likeCount.toString() else ""

        vh.likeContainerView.setOnClickListener {
            onLike.invoke(c)
        }

        vh.itemView.setOnClickListener {
            onReplyClick.invoke(c)
        }

        // Returning true consumes the long press only on the user's own comments; for others it
        // returns false so the press is not handled here.
        vh.itemView.setOnLongClickListener {
            if (c.isOwner) {
                onDelete.invoke(c)
                true
            } else {
                false
            }
        }
    }
}
