/*
 * Models one comment with its author, content, like state, reply target and optional voice clip,
 * and nests its replies as further CommentItem instances.
 */
package com.example.abcgrammar.activity.network

/**
 * Counters, flags, parentId and replyToUserId default to 0 or false rather than null, so only ids,
 * text fields and replies can be absent.
 */
data class CommentItem(
    val id: Int? = null,
    val targetType: Int? = null,
    val targetId: Int? = null,
    val userId: Int? = null,
    val nickname: String? = null,
    val avatar: String? = null,
    val content: String? = null,
    val likeCount: Int = 0,
    val liked: Boolean = false,
    val parentId: Int = 0,
    val replyToUserId: Int = 0,
    val replyToNickname: String? = null,
    val isOwner: Boolean = false,
    val createTime: String? = null,
    val voiceUrl: String? = null,
    val voiceDur: Int = 0,
    val replies: List<CommentItem>? = null
)
