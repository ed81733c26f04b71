/*
 * Binds comments into rows with an initial-on-color avatar, an optional photo, time, text, an
 * optional voice bar, like state and a nested reply list. Taps are forwarded through the
 * constructor callbacks and are not handled here. Playback state comes from the shared
 * VoicePlayer: a listener registered at construction rebinds every row when playback changes, so
 * the row whose URL is current pulses. release() must be called to unregister that listener. Reply
 * expansion is kept by comment id in a set owned by this adapter.
 */
package com.example.abcgrammar.activity

import android.animation.ObjectAnimator
import android.content.res.ColorStateList
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.abcgrammar.activity.network.CommentItem
import com.example.abcgrammar.activity.network.RetrofitClient
import com.example.abcgrammar.audio.AsyncImageLoader
import com.example.abcgrammar.audio.VoicePlayer
import com.tiantianbdc.word.R

class CommentAdapter(
    private val data: List<CommentItem>,
    private val onTopLike: (CommentItem) -> Unit,
    private val onTopReply: (CommentItem) -> Unit,
    private val onReplyLike: (CommentItem) -> Unit,
    private val onReplyToReply: (CommentItem) -> Unit,
    private val onDelete: (CommentItem) -> Unit
) : RecyclerView.Adapter<CommentAdapter.CommentViewHolder>() {

    /**
     * Keyed by comment id, not by position, so expansion survives rebinding and holder reuse.
     */
    private val expandedCommentIds = mutableSetOf<Int>()
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * The refresh is posted to the main looper so it runs on the UI thread whichever thread
     * VoicePlayer calls from; a full rebind re-checks isPlaying on every row.
     */
    private val playbackListener: () -> Unit = {
        mainHandler.post { notifyDataSetChanged() }
    }

    /**
     * Registered once per adapter instance; pair it with release() or the listener stays
     * registered.
     */
    init { VoicePlayer.addCallback(playbackListener) }

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_comment, parent, false)
        return CommentViewHolder(view)
    }

    /**
     * A reused holder may still carry the pulsing animator from an earlier bind; cancelling it and
     * restoring full alpha stops it animating a row that shows another comment.
     */
    override fun onViewRecycled(holder: CommentViewHolder) {
        (holder.voiceIcon.tag as? ObjectAnimator)?.cancel()
        holder.voiceIcon.tag = null
        holder.voiceIcon.alpha = 1f
    }

    override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
        val item = data[position]
        val context = holder.itemView.context
        val nickname = item.nickname ?: "用户"

        // 头像：文字 + 颜色
        holder.avatarText.text = nickname.take(1)
        // Masking with Int.MAX_VALUE clears the sign bit so the modulo is never negative, e.g.
        // hash -5 becomes 2147483643, and 2147483643 % 8 = 3; one nickname always maps to one
        // color.
        val safeIndex = (nickname.hashCode().and(Int.MAX_VALUE)) % avatarColors.size
        holder.avatarText.backgroundTintList =
            ColorStateList.valueOf(avatarColors[safeIndex])
        holder.nicknameView.text = nickname

        // 头像图片
        if (!item.avatar.isNullOrBlank()) {
            holder.avatarPhoto.visibility = View.VISIBLE
            // 40 dp in pixels, e.g. 80 px at density 2.0.
            val sizePx = (40 * context.resources.displayMetrics.density).toInt()
            AsyncImageLoader.load(holder.avatarPhoto, item.avatar, sizePx)
        } else {
            AsyncImageLoader.load(holder.avatarPhoto, null, 0)
            holder.avatarPhoto.visibility = View.GONE
        }

        holder.timeView.text = item.createTime ?: ""
        holder.contentView.text = item.content ?: ""

        // ── 语音条 ──
        val voicePath = RetrofitClient.buildUrl(item.voiceUrl)
        if (!voicePath.isNullOrBlank()) {
            holder.voiceLayout.visibility = View.VISIBLE
            // Blank text is hidden, so a voice-only comment shows just the bar.
            holder.contentView.visibility = if (item.content.isNullOrBlank()) View.GONE else View.VISIBLE

            // The same built URL is later passed to toggle, so a row counts as playing only when
            // currentUrl equals exactly this string.
            val isPlaying = VoicePlayer.currentUrl == voicePath

            (holder.voiceIcon.tag as? ObjectAnimator)?.cancel()
            holder.voiceIcon.tag = null
            holder.voiceIcon.alpha = 1f

            if (isPlaying) {
                holder.voiceLayout.setBackgroundResource(R.drawable.bg_voice_bar_playing)
                // Fades between full and 30% alpha every 550 ms, back and forth, until cancelled;
                // the tag keeps it so rebinding or recycling can cancel it.
                val anim = ObjectAnimator.ofFloat(holder.voiceIcon, "alpha", 1f, 0.3f).apply {
                    duration = 550
                    repeatMode = ObjectAnimator.REVERSE
                    repeatCount = ObjectAnimator.INFINITE
                }
                anim.start()
                holder.voiceIcon.tag = anim
            } else {
                holder.voiceLayout.setBackgroundResource(R.drawable.bg_voice_bar)
            }

            // 显示时长
            val dur = if (item.voiceDur > 0) item.voiceDur else 0
            holder.voiceDurationView.text = "${dur}″"

            // 短语音窄、长语音宽，上限200dp
            val cappedDur = if (dur > 60) 60 else dur
            // Width is 62 dp plus 3.2 dp per second, seconds capped at 60; e.g. 10 s gives 94 dp.
            // The 200 dp cap takes over first: from 44 s on (202.8 dp) every bar is 200 dp.
            val targetPx = (62 + cappedDur * 3.2f) * context.resources.displayMetrics.density
            val maxPx = (200 * context.resources.displayMetrics.density).toInt()
            val finalPx = if (targetPx.toInt() > maxPx) maxPx else targetPx.toInt()
            val lp = holder.voiceLayout.layoutParams
            lp.width = finalPx
            holder.voiceLayout.layoutParams = lp

            val url = voicePath
            // The row's look is not changed here; it changes on the rebind that the playback
            // listener triggers.
            holder.voiceLayout.setOnClickListener {
                VoicePlayer.toggle(holder.itemView.context, url)
            }
        } else {
            holder.voiceLayout.visibility = View.GONE
            holder.contentView.visibility = if (item.content.isNullOrBlank()) View.GONE else View.VISIBLE
        }

        // ── 点赞 ──
        val likeTint = if (item.liked) context.getCompatColor(R.color.comment_liked)
        else context.getCompatColor(R.color.comment_gray)
        holder.likeIcon.setColorFilter(likeTint)
        holder.likeCountView.setTextColor(likeTint)

        // 只有点赞数大于0才显示数字，否则为空
        holder.likeCountView.text = if (item.likeCount > 0) item.likeCount.toString() else ""

        holder.likeLayout.setOnClickListener { onTopLike(item) }
        holder.replyView.setOnClickListener { onTopReply(item) }
        // Returns true, consuming the long press, only for the owner's own comments; otherwise the
        // event passes on.
        holder.itemView.setOnLongClickListener {
            if (item.isOwner) {
                onDelete(item)
                true
            } else false
        }

        val replies = item.replies ?: emptyList()
        if (replies.isEmpty()) {
            holder.repliesWrap.visibility = View.GONE
        } else {
            holder.repliesWrap.visibility = View.VISIBLE
            val currentId = item.id
            // A null id can never be expanded, so such a comment shows at most two replies.
            val isExpanded = currentId != null && expandedCommentIds.contains(currentId)
            // Up to two replies show in full; e.g. with 5 replies the collapsed row shows the
            // first 2 and the label offers 3 more.
            val showReplies = if (isExpanded || replies.size <= 2) replies else replies.take(2)

            holder.repliesList.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // A fresh nested adapter is set on every bind, so the reply list always matches
            // showReplies for this item.
            holder.repliesList.adapter =
                CommentReplyAdapter(showReplies, onReplyLike, onReplyToReply, onDelete)

            if (replies.size > 2) {
                holder.moreRepliesView.visibility = View.VISIBLE
                holder.moreRepliesView.text = if (isExpanded) "收起回复"
                else "展开更多 ${replies.size - 2} 条回复"
                holder.moreRepliesView.setOnClickListener {
                    // Toggles this id in the set and rebinds only this row, which recomputes
                    // showReplies and the label.
                    item.id?.let { id ->
                        if (expandedCommentIds.contains(id)) expandedCommentIds.remove(id)
                        else expandedCommentIds.add(id)
                        notifyItemChanged(holder.adapterPosition)
                    }
                }
            } else {
                holder.moreRepliesView.visibility = View.GONE
            }
        }
    }

    class CommentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val avatarText: TextView = itemView.findViewById(R.id.tv_avatar)
        val avatarPhoto: ImageView = itemView.findViewById(R.id.iv_avatar_photo)
        val nicknameView: TextView = itemView.findViewById(R.id.tv_nickname)
        val timeView: TextView = itemView.findViewById(R.id.tv_time)
        val contentView: TextView = itemView.findViewById(R.id.tv_content)
        val voiceLayout: View = itemView.findViewById(R.id.ll_voice)
        val voiceIcon: ImageView = itemView.findViewById(R.id.tv_voice_icon)
        val voiceDurationView: TextView = itemView.findViewById(R.id.tv_voice_time)
        val likeIcon: ImageView = itemView.findViewById(R.id.iv_like)
        val likeCountView: TextView = itemView.findViewById(R.id.tv_like_count)
        val likeLayout: View = itemView.findViewById(R.id.ll_like)
        val replyView: TextView = itemView.findViewById(R.id.tv_reply)
        val repliesWrap: LinearLayout = itemView.findViewById(R.id.ll_replies_wrap)
        val repliesList: RecyclerView = itemView.findViewById(R.id.rv_replies)
        val moreRepliesView: TextView = itemView.findViewById(R.id.tv_more_replies)
    }

    /**
     * Call when the list is discarded; afterwards playback changes no longer refresh rows.
     */
    fun release() {
        VoicePlayer.removeCallback(playbackListener)
    }

    companion object {
        /**
         * Indexed by nickname hash modulo its size, so changing the count reshuffles which color
         * each name gets.
         */
        private val avatarColors = intArrayOf(
            0xFF4A90D9.toInt(),
            0xFF50C4A8.toInt(),
            0xFFF2994A.toInt(),
            0xFFEB5757.toInt(),
            0xFF9B7EDE.toInt(),
            0xFF6FB1FC.toInt(),
            0xFF43B97E.toInt(),
            0xFFE0643A.toInt()
        )
    }
}
