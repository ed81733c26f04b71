/*
 * Part of the stand-in server (see AppServer): word books, words, search, collocations, learning
 * records, usage reports, ranking, grammar, phonetic symbols, feedback, VIP and the media routes.
 * Content comes from stubs/seed/; records, reports and feedback are kept in memory per user.
 * Content endpoints answer only a signed-in user (40100 otherwise), and errCode 20006 "会员已到期" once
 * the user's VIP has expired (both beside status, since their data may be a list).
 */
package stubs;

import static stubs.AppServer.map;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

final class Learning {
  private static final Gson GSON = new Gson();

  private final AppServer server;
  final List<Map<String, Object>> books;
  final List<Map<String, Object>> words;
  final List<Map<String, Object>> collocations;
  private final List<Map<String, Object>> grammar;
  final List<Map<String, Object>> phonetics;
  private final Map<String, Object> vip;
  /** userId -> ("wordId:learnGroup" or collocationId) -> record as uploaded. */
  final Map<Integer, Map<String, JsonObject>> wordRecords = new ConcurrentHashMap<>();
  final Map<Integer, Map<String, JsonObject>> collocationRecords = new ConcurrentHashMap<>();
  /** userId -> statDate -> total seconds reported. */
  final Map<Integer, Map<String, Long>> usage = new ConcurrentHashMap<>();
  final List<Map<String, Object>> feedback = new ArrayList<>();

  Learning(AppServer server) throws Exception {
    this.server = server;
    TypeToken<List<Map<String, Object>>> rows = new TypeToken<List<Map<String, Object>>>() {};
    books = GSON.fromJson(server.readSeed("books.json"), rows.getType());
    words = GSON.fromJson(server.readSeed("words.json"), rows.getType());
    collocations = GSON.fromJson(server.readSeed("collocations.json"), rows.getType());
    grammar = GSON.fromJson(server.readSeed("grammar.json"), rows.getType());
    phonetics = GSON.fromJson(server.readSeed("phonetics.json"), rows.getType());
    vip = GSON.fromJson(server.readSeed("vip.json"), new TypeToken<Map<String, Object>>() {}.getType());
  }

  void install(Map<String, AppServer.Handler> routes) {
    routes.put("word/getbooklist", req -> books);
    routes.put("word/checkbook", req -> {
      int count = wordsOfBook(intOf(req.need("bookid"))).size();
      return map("count", count, "hasWords", count > 0);
    });
    routes.put("word/getword", req -> {
      content(req);
      Integer bookId = req.str("bookid") == null ? null : intOf(req.str("bookid"));
      List<Object> out = new ArrayList<>();
      for (String id : req.fields.getOrDefault("wordIds", List.of())) {
        Map<String, Object> w = word(intOf(id));
        if (w != null) {
          out.add(wordVO(w, bookId));
        }
      }
      return out;
    });
    routes.put("word/getwordbyuser", req -> {
      content(req);
      server.loggedIn(req);
      int bookId = intOf(req.need("bookid"));
      long after = req.str("lastWordId") == null ? 0 : Long.parseLong(req.str("lastWordId"));
      return wordsOfBook(bookId).stream()
          .filter(w -> position(w, bookId) > after)
          .limit(intOf(req.need("num")))
          .map(w -> wordVO(w, bookId))
          .collect(Collectors.toList());
    });
    routes.put("word/search", req -> {
      String q = req.need("q").toLowerCase(Locale.ROOT);
      int limit = req.str("limit") == null ? 20 : intOf(req.str("limit"));
      List<Object> list = new ArrayList<>();
      for (Map<String, Object> w : words) {
        if (list.size() < limit && (((String) w.get("word")).toLowerCase(Locale.ROOT).contains(q)
            || ((String) w.get("meaning")).contains(q))) {
          List<Object> refs = new ArrayList<>();
          for (Object b : (List<?>) w.get("books")) {
            int bookId = ((Number) ((List<?>) b).get(0)).intValue();
            refs.add(map("wordId", w.get("wordId"), "bookId", bookId, "bookName", bookName(bookId),
                "position", ((List<?>) b).get(1)));
          }
          list.add(map("wordId", w.get("wordId"), "word", w.get("word"), "meaning", w.get("meaning"),
              "pos", w.get("pos"), "phoneticUs", w.get("phoneticUs"), "phoneticUk", w.get("phoneticUk"),
              "level", w.get("level"), "books", refs));
        }
      }
      return map("list", list);
    });
    routes.put("word/content-updates", req -> {
      content(req);
      int bookId = intOf(req.need("bookid"));
      String after = req.need("after");
      return wordsOfBook(bookId).stream()
          .filter(w -> ((String) w.get("updateTime")).compareTo(after) > 0)
          .map(w -> wordVO(w, bookId)).collect(Collectors.toList());
    });
    routes.put("collocation/checkbook", req -> {
      int count = collocationsOfBook(intOf(req.need("bookid"))).size();
      return map("count", count, "hasData", count > 0);
    });
    routes.put("collocation/getbybook", req -> {
      content(req);
      long after = req.str("lastPosition") == null ? 0 : Long.parseLong(req.str("lastPosition"));
      return collocationsOfBook(intOf(req.need("bookid"))).stream()
          .filter(c -> ((Number) c.get("position")).longValue() > after)
          .limit(intOf(req.need("num"))).collect(Collectors.toList());
    });
    routes.put("collocation/getbyids", req -> {
      content(req);
      List<String> ids = req.fields.getOrDefault("ids", List.of());
      return collocations.stream().filter(c -> ids.contains(String.valueOf(((Number) c.get("id")).longValue())))
          .collect(Collectors.toList());
    });
    routes.put("collocation/contentupdates", req -> {
      content(req);
      String after = req.need("after");
      return collocationsOfBook(intOf(req.need("bookid"))).stream()
          .filter(c -> ((String) c.get("updateTime")).compareTo(after) > 0).collect(Collectors.toList());
    });
    routes.put("learn/saveprogress", req -> save(req, wordRecords, "wordId"));
    routes.put("learn/savecollocationprogress", req -> save(req, collocationRecords, "collocationId"));
    routes.put("learn/getall", req -> records(req, wordRecords));
    routes.put("learn/getcollocationall", req -> records(req, collocationRecords));
    routes.put("learn/sync", req -> {
      AppServer.User user = server.loggedIn(req);
      String after = req.str("after") == null ? "" : req.str("after");
      List<Object> changedWords = new ArrayList<>();
      for (JsonObject r : wordRecords.getOrDefault(user.id, Map.of()).values()) {
        Map<String, Object> w = word(r.get("wordId").getAsInt());
        if (w != null && ((String) w.get("updateTime")).compareTo(after) > 0) {
          changedWords.add(wordVO(w, null));
        }
      }
      List<Object> changedCollocations = new ArrayList<>();
      for (JsonObject r : collocationRecords.getOrDefault(user.id, Map.of()).values()) {
        for (Map<String, Object> c : collocations) {
          if (((Number) c.get("id")).longValue() == r.get("collocationId").getAsLong()
              && ((String) c.get("updateTime")).compareTo(after) > 0) {
            changedCollocations.add(c);
          }
        }
      }
      // the app reads this reply's fields at the top level, beside status
      return new AppServer.Raw(200, "application/json; charset=utf-8", GSON.toJson(map("status", "success",
          "words", changedWords, "collocations", changedCollocations, "serverTime", AppServer.format(new Date())))
          .getBytes(java.nio.charset.StandardCharsets.UTF_8));
    });
    routes.put("usage/report", req -> {
      AppServer.User user = server.loggedIn(req);
      JsonObject report = req.json.getAsJsonObject();
      usage.computeIfAbsent(user.id, k -> new ConcurrentHashMap<>())
          .merge(report.get("statDate").getAsString(), report.get("totalSec").getAsLong(), Long::sum);
      return null;
    });
    routes.put("rank/list", req -> rank(server.loggedIn(req), req.json.getAsJsonObject().get("type").getAsString()));
    routes.put("grammar/catalog", req -> {
      content(req);
      return grammar.stream().map(g -> map("id", g.get("id"), "title", g.get("title"), "category", g.get("category"),
          "summary", g.get("summary"), "sortOrder", g.get("sortOrder"))).collect(Collectors.toList());
    });
    routes.put("grammar/detail", req -> {
      content(req);
      int id = intOf(req.need("id"));
      for (Map<String, Object> g : grammar) {
        if (((Number) g.get("id")).intValue() == id) {
          return map("id", g.get("id"), "title", g.get("title"), "category", g.get("category"), "content", g.get("content"));
        }
      }
      throw new AppServer.Fail(40400, "语法条目不存在");
    });
    routes.put("phonetic/list", req -> {
      content(req);
      return phonetics;
    });
    routes.put("feedback/post", req -> {
      synchronized (feedback) {
        feedback.add(map("userId", req.user == null ? null : req.user.id, "wordId", req.str("wordId"),
            "word", req.str("word"), "bookid", req.str("bookid"), "type", req.str("type"), "content", req.str("content") == null ? "" : req.str("content")));
      }
      return null;
    });
    routes.put("vip/info", req -> {
      AppServer.User user = server.loggedIn(req);
      long left = vipMillisLeft(user);
      return map("active", left > 0, "vipExpireTime", user.vipExpireTime,
          "daysLeft", left > 0 ? (int) Math.ceil(left / 86_400_000.0) : 0, "vipSource", user.vipSource,
          "plans", vip.get("plans"), "purchase", vip.get("purchase"));
    });
    routes.put("vip/redeem", req -> {
      server.loggedIn(req);
      req.need("code");
      // no code is ever issued by this server, so every code is refused
      throw new AppServer.Fail(40010, "兑换码无效或已被使用");
    });
  }

  /** Refuses content to a request without a valid session, and to a user whose VIP has expired. */
  void content(AppServer.Req req) {
    if (vipMillisLeft(server.loggedIn(req, true)) <= 0) {
      throw new AppServer.Fail(20006, "会员已到期", true);
    }
  }

  static long vipMillisLeft(AppServer.User user) {
    try {
      return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(user.vipExpireTime).getTime() - System.currentTimeMillis();
    } catch (Exception e) {
      return 0;
    }
  }

  private Object save(AppServer.Req req, Map<Integer, Map<String, JsonObject>> store, String idField) {
    AppServer.User user = server.loggedIn(req);
    Map<String, JsonObject> mine = store.computeIfAbsent(user.id, k -> new ConcurrentHashMap<>());
    for (JsonElement e : req.json.getAsJsonArray()) {
      JsonObject r = e.getAsJsonObject().deepCopy();
      r.addProperty("userId", user.id);
      String key = r.get(idField).getAsString() + (r.has("learnGroup") ? ":" + r.get("learnGroup").getAsString() : "");
      JsonObject old = mine.get(key);
      r.addProperty("id", old != null ? old.get("id").getAsInt() : mine.size() + 1);
      mine.put(key, r);
    }
    return null;
  }

  private Object records(AppServer.Req req, Map<Integer, Map<String, JsonObject>> store) {
    return new ArrayList<>(store.getOrDefault(server.loggedIn(req).id, Map.of()).values());
  }

  private Object rank(AppServer.User me, String type) {
    boolean week = "week".equals(type);
    List<Map<String, Object>> list = new ArrayList<>();
    for (AppServer.User u : server.usersByAccount.values()) {
      long value = week ? weekSeconds(u.id) : learnedWords(u.id);
      list.add(map("userId", u.id, "rankNo", 0, "nickname", u.name, "value", value));
    }
    list.sort(Comparator.comparingLong((Map<String, Object> m) -> (Long) m.get("value")).reversed()
        .thenComparing(m -> (Integer) m.get("userId")));
    Map<String, Object> mine = null;
    for (int i = 0; i < list.size(); i++) {
      list.get(i).put("rankNo", i + 1);
      if (list.get(i).get("userId").equals(me.id)) {
        mine = new LinkedHashMap<>(list.get(i));
      }
    }
    Calendar start = Calendar.getInstance();
    start.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
    String statDate = new SimpleDateFormat("yyyy-MM-dd").format(week ? start.getTime() : new Date());
    return map("type", type, "statDate", statDate, "list", list, "me", mine);
  }

  private long learnedWords(int userId) {
    return wordRecords.getOrDefault(userId, Map.of()).values().stream()
        .filter(r -> r.has("totalDictTimes") && r.get("totalDictTimes").getAsInt() > 0)
        .map(r -> r.get("wordId").getAsInt()).distinct().count();
  }

  private long weekSeconds(int userId) {
    Calendar monday = Calendar.getInstance();
    monday.setFirstDayOfWeek(Calendar.MONDAY);
    monday.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
    String from = new SimpleDateFormat("yyyy-MM-dd").format(monday.getTime());
    return usage.getOrDefault(userId, Map.of()).entrySet().stream()
        .filter(e -> e.getKey().compareTo(from) >= 0).mapToLong(Map.Entry::getValue).sum();
  }

  Map<String, Object> word(int wordId) {
    for (Map<String, Object> w : words) {
      if (((Number) w.get("wordId")).intValue() == wordId) {
        return w;
      }
    }
    return null;
  }

  private List<Map<String, Object>> wordsOfBook(int bookId) {
    return words.stream().filter(w -> position(w, bookId) > 0)
        .sorted(Comparator.comparingInt(w -> position(w, bookId))).collect(Collectors.toList());
  }

  private List<Map<String, Object>> collocationsOfBook(int bookId) {
    return collocations.stream().filter(c -> ((Number) c.get("bookId")).intValue() == bookId)
        .sorted(Comparator.comparingInt(c -> ((Number) c.get("position")).intValue())).collect(Collectors.toList());
  }

  private static int position(Map<String, Object> word, int bookId) {
    for (Object b : (List<?>) word.get("books")) {
      if (((Number) ((List<?>) b).get(0)).intValue() == bookId) {
        return ((Number) ((List<?>) b).get(1)).intValue();
      }
    }
    return 0;
  }

  private String bookName(int bookId) {
    for (Map<String, Object> b : books) {
      if (((Number) b.get("bookId")).intValue() == bookId) {
        return (String) b.get("bookName");
      }
    }
    return "";
  }

  /** A word as the app's WordVO; with a book, its position and group in that book. */
  private Map<String, Object> wordVO(Map<String, Object> w, Integer bookId) {
    Map<String, Object> vo = new LinkedHashMap<>(w);
    vo.remove("books");
    int wordId = ((Number) w.get("wordId")).intValue();
    vo.put("id", wordId);
    vo.put("wordId", wordId);
    if (bookId != null) {
      vo.put("bookid", bookId);
      vo.put("position", position(w, bookId));
      vo.put("learnGroup", 1);
    }
    return vo;
  }

  static int intOf(String s) {
    try {
      return Integer.parseInt(s.trim());
    } catch (NumberFormatException e) {
      throw new AppServer.Fail(40001, "参数格式错误：" + s);
    }
  }
}
