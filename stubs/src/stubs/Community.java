/*
 * Part of the stand-in server (see AppServer): comments with one level of replies, likes, voice
 * comments, "my comments" and "replies to me" with their read state, plus the account endpoints
 * that change a profile (nickname, avatar, account deletion with an e-mailed code) and the files
 * they store. Everything is kept in memory.
 */
package stubs;

import static stubs.AppServer.map;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

final class Community {
  static final class Comment {
    int id;
    int targetType;
    int targetId;
    int userId;
    String content;
    int parentId;
    int replyToUserId;
    String createTime;
    String voiceUrl;
    int voiceDur;
    final Set<Integer> likedBy = ConcurrentHashMap.newKeySet();
  }

  private final AppServer server;
  private final List<Comment> comments = new CopyOnWriteArrayList<>();
  /** userId -> ids of replies to that user that they have read. */
  private final Map<Integer, Set<Integer>> readReplies = new ConcurrentHashMap<>();
  final Map<String, byte[]> files = new ConcurrentHashMap<>();
  private int nextId = 1;

  Community(AppServer server) {
    this.server = server;
  }

  void install(Map<String, AppServer.Handler> routes) {
    routes.put("comment/count", req -> {
      int type = Learning.intOf(req.need("targetType")), id = Learning.intOf(req.need("targetId"));
      return map("targetType", type, "targetId", id,
          "count", comments.stream().filter(c -> c.targetType == type && c.targetId == id).count());
    });
    routes.put("comment/list", req -> {
      int type = Learning.intOf(req.need("targetType")), id = Learning.intOf(req.need("targetId"));
      int page = req.str("pageNum") == null ? 1 : Learning.intOf(req.str("pageNum"));
      int size = req.str("pageSize") == null ? 20 : Learning.intOf(req.str("pageSize"));
      List<Comment> roots = new ArrayList<>();
      int all = 0;
      for (Comment c : comments) {
        if (c.targetType == type && c.targetId == id) {
          all++;
          if (c.parentId == 0) {
            roots.add(0, c);
          }
        }
      }
      List<Object> list = new ArrayList<>();
      for (Comment root : roots.subList(Math.min(roots.size(), (page - 1) * size), Math.min(roots.size(), page * size))) {
        Map<String, Object> item = item(root, req.user);
        List<Object> replies = new ArrayList<>();
        for (Comment c : comments) {
          if (c.parentId == root.id) {
            replies.add(item(c, req.user));
          }
        }
        item.put("replies", replies);
        list.add(item);
      }
      return map("targetType", type, "targetId", id, "total", roots.size(), "totalAll", all,
          "pageNum", page, "pageSize", size, "list", list);
    });
    routes.put("comment/post", req -> item(post(req, null, 0), req.user));
    routes.put("comment/postVoice", req -> {
      byte[] voice = req.files.values().stream().findFirst().orElse(null);
      if (voice == null || voice.length == 0) {
        throw new AppServer.Fail(40001, "缺少语音文件");
      }
      String name = "voice_" + System.nanoTime() + ".m4a";
      files.put(name, voice);
      return item(post(req, "files/" + name, Learning.intOf(req.need("voiceDur"))), req.user);
    });
    routes.put("comment/like", req -> {
      AppServer.User user = server.loggedIn(req);
      Comment c = find(Learning.intOf(req.need("commentId")));
      boolean liked = c.likedBy.add(user.id) || !c.likedBy.remove(user.id);
      return map("commentId", c.id, "liked", liked, "likeCount", c.likedBy.size());
    });
    routes.put("comment/delete", req -> {
      AppServer.User user = server.loggedIn(req);
      Comment c = find(Learning.intOf(req.need("commentId")));
      if (c.userId != user.id) {
        throw new AppServer.Fail(40300, "只能删除自己的评论");
      }
      comments.removeIf(x -> x.id == c.id || x.parentId == c.id);
      return null;
    });
    routes.put("comment/my/list", req -> {
      AppServer.User user = server.loggedIn(req);
      List<Object> list = new ArrayList<>();
      for (Comment c : comments) {
        if (c.userId == user.id) {
          list.add(0, map("id", c.id, "content", c.content, "target_type", c.targetType, "target_id", c.targetId,
              "create_time", c.createTime));
        }
      }
      return map("list", list);
    });
    routes.put("comment/my/replies", req -> {
      List<Object> list = new ArrayList<>();
      for (Comment c : repliesTo(server.loggedIn(req).id)) {
        list.add(0, map("reply_id", c.id, "reply_content", c.content, "target_type", c.targetType,
            "target_id", c.targetId, "create_time", c.createTime));
      }
      return map("list", list);
    });
    routes.put("comment/my/unreadCount", req -> {
      AppServer.User user = server.loggedIn(req);
      Set<Integer> read = readReplies.getOrDefault(user.id, Set.of());
      return map("unread", repliesTo(user.id).stream().filter(c -> !read.contains(c.id)).count());
    });
    routes.put("comment/my/readed", req ->
        map("readedIds", new ArrayList<>(readReplies.getOrDefault(server.loggedIn(req).id, Set.of()))));
    routes.put("comment/markRead", req -> {
      read(server.loggedIn(req).id).add(Learning.intOf(req.need("replyId")));
      return null;
    });
    routes.put("comment/markReadAll", req -> {
      AppServer.User user = server.loggedIn(req);
      repliesTo(user.id).forEach(c -> read(user.id).add(c.id));
      return null;
    });
    routes.put("user/updateNickname", req -> {
      server.loggedIn(req).name = req.need("nickname");
      return null;
    });
    routes.put("user/uploadAvatar", req -> {
      AppServer.User user = server.loggedIn(req);
      byte[] image = req.files.get("file");
      if (image == null || image.length == 0) {
        throw new AppServer.Fail(40001, "缺少头像文件");
      }
      String name = "avatar_" + user.id + "_" + System.nanoTime() + ".jpg";
      files.put(name, image);
      user.avatar = server.baseUrl() + "files/" + name;
      return map("url", user.avatar);
    });
    routes.put("user/sendDeleteOtp", req -> {
      AppServer.User user = server.loggedIn(req);
      server.sendOtp(req.need("type"), user.account);
      return null;
    });
    routes.put("user/verifyDeleteOtp", req -> {
      AppServer.User user = server.loggedIn(req);
      server.checkOtp(req.need("type"), user.account, req.need("otpCode"));
      user.deleteVerified = true;
      return null;
    });
    routes.put("user/deleteAccount", req -> {
      AppServer.User user = server.loggedIn(req);
      if (!user.deleteVerified) {
        throw new AppServer.Fail(40003, "请先验证邮箱验证码");
      }
      server.delete(user);
      comments.removeIf(c -> c.userId == user.id);
      return null;
    });
  }

  private Comment post(AppServer.Req req, String voiceUrl, int voiceDur) {
    AppServer.User user = server.loggedIn(req);
    Comment c = new Comment();
    c.targetType = Learning.intOf(req.need("targetType"));
    c.targetId = Learning.intOf(req.need("targetId"));
    c.content = voiceUrl == null ? req.need("content") : String.valueOf(req.str("content"));
    c.parentId = req.str("rootId") == null ? 0 : Learning.intOf(req.str("rootId"));
    c.replyToUserId = req.str("replyToUserId") == null ? 0 : Learning.intOf(req.str("replyToUserId"));
    if (c.parentId != 0 && c.replyToUserId == 0) {
      c.replyToUserId = find(c.parentId).userId;
    }
    c.userId = user.id;
    c.createTime = AppServer.format(new Date());
    c.voiceUrl = voiceUrl;
    c.voiceDur = voiceDur;
    synchronized (this) {
      c.id = nextId++;
    }
    comments.add(c);
    return c;
  }

  private List<Comment> repliesTo(int userId) {
    List<Comment> out = new ArrayList<>();
    for (Comment c : comments) {
      if (c.parentId != 0 && c.replyToUserId == userId && c.userId != userId) {
        out.add(c);
      }
    }
    return out;
  }

  private Set<Integer> read(int userId) {
    return readReplies.computeIfAbsent(userId, k -> ConcurrentHashMap.newKeySet());
  }

  private Comment find(int id) {
    for (Comment c : comments) {
      if (c.id == id) {
        return c;
      }
    }
    throw new AppServer.Fail(40400, "评论不存在");
  }

  private Map<String, Object> item(Comment c, AppServer.User viewer) {
    AppServer.User author = server.user(c.userId);
    AppServer.User replyTo = server.user(c.replyToUserId);
    Map<String, Object> m = new LinkedHashMap<>();
    m.putAll(map("id", c.id, "targetType", c.targetType, "targetId", c.targetId, "userId", c.userId,
        "nickname", author == null ? "已注销用户" : author.name, "avatar", author == null ? "" : author.avatar,
        "content", c.content, "likeCount", c.likedBy.size(), "liked", viewer != null && c.likedBy.contains(viewer.id),
        "parentId", c.parentId, "replyToUserId", c.replyToUserId,
        "replyToNickname", replyTo == null ? null : replyTo.name, "isOwner", viewer != null && viewer.id == c.userId,
        "createTime", c.createTime, "voiceUrl", c.voiceUrl, "voiceDur", c.voiceDur));
    return m;
  }
}
