/*
 * Stand-in for the app's own backend, which can't be had: a small HTTP server (JDK httpserver +
 * Gson) on 127.0.0.1 that implements the endpoints the app calls, with real state in memory and
 * seed content from stubs/seed/. Replies use the app's envelope {"status":"success"|"fail","data":..};
 * failures carry {"errCode","errMsg"}. A user is known by the "token" request header.
 * One-time codes that a real server would send by e-mail are written to standard output.
 * Run standalone: see the README; tests start it in-process with AppServer.start(0).
 */
package stubs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

public final class AppServer {
  /** Length of the VIP gift a new account gets; after it the content endpoints answer 20006. */
  static final int GIFT_DAYS = 7;

  private static final Gson GSON = new GsonBuilder().serializeNulls().create();
  private static final SecureRandom RANDOM = new SecureRandom();

  /** A request as the handlers see it: form or query fields, the JSON body, the token's user. */
  static final class Req {
    final Map<String, List<String>> fields = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    JsonElement json;
    String token;
    User user;

    String str(String name) {
      List<String> v = fields.get(name);
      return v == null || v.isEmpty() ? null : v.get(0);
    }

    String need(String name) {
      String v = str(name);
      if (v == null || v.trim().isEmpty()) {
        throw new Fail(40001, "缺少参数：" + name);
      }
      return v.trim();
    }
  }

  /** A refused request: errCode and errMsg go back in a "fail" envelope. */
  static final class Fail extends RuntimeException {
    final int code;
    /** Said beside status, with no data, for endpoints whose data is a list. */
    final boolean topLevel;

    Fail(int code, String message) {
      this(code, message, false);
    }

    Fail(int code, String message, boolean topLevel) {
      super(message);
      this.code = code;
      this.topLevel = topLevel;
    }
  }

  static final class User {
    int id;
    String account;
    String password;
    String name;
    String token;
    String vipExpireTime;
    String vipSource = "gift";
    String avatar = "";
    boolean deleteVerified;
  }

  /** A reply that is not JSON: audio and stored files. */
  static final class Raw {
    final int code;
    final String type;
    final byte[] bytes;

    Raw(int code, String type, byte[] bytes) {
      this.code = code;
      this.type = type;
      this.bytes = bytes;
    }
  }

  interface Handler {
    Object handle(Req req) throws Exception;
  }

  private final HttpServer http;
  private final Map<String, Handler> routes = new HashMap<>();
  private final Path seed;
  final Map<String, User> usersByAccount = new ConcurrentHashMap<>();
  private final Map<String, User> usersByToken = new ConcurrentHashMap<>();
  private final Map<String, String> captchas = new ConcurrentHashMap<>();
  /** The last one-time code sent to each "type:account". */
  private final Map<String, String> otps = new ConcurrentHashMap<>();
  private int nextUserId = 1;
  private volatile String lastCaptcha;

  private final Learning learning;
  private final Community community;

  private AppServer(int port, Path seed) throws Exception {
    this.seed = seed;
    http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    http.setExecutor(Executors.newFixedThreadPool(4));
    http.createContext("/", this::serve);
    accountRoutes();
    contentRoutes();
    learning = new Learning(this);
    learning.install(routes);
    community = new Community(this);
    community.install(routes);
    mediaRoutes();
  }

  /** Starts a server on 127.0.0.1 (port 0 picks a free one) with the seed data in stubs/seed. */
  public static AppServer start(int port) throws Exception {
    Path seed = Paths.get("stubs/seed");
    AppServer server = new AppServer(port, seed);
    server.http.start();
    return server;
  }

  public static void main(String[] args) throws Exception {
    AppServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
    System.out.println("app server on " + server.baseUrl());
  }

  public String baseUrl() {
    return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
  }

  public void stop() {
    http.stop(0);
  }

  /** The last one-time code the server "mailed" to an account for a purpose (email, deleteAccount). */
  public String lastOtp(String type, String account) {
    return otps.get(type + ":" + account);
  }

  /** Ends an account's VIP now, as the passing of its gift period would. */
  public void expireVip(String account) {
    usersByAccount.get(account).vipExpireTime = format(new Date(System.currentTimeMillis() - 1000));
  }

  /** The answer of the captcha served last, as a person reads it off the picture. */
  public String lastCaptchaAnswer() {
    return lastCaptcha;
  }

  private volatile boolean splashAd;

  /** Turns the splash ad on (the seed has it off): a small picture that links to the agreement. */
  public void splashAd(boolean on) {
    splashAd = on;
  }

  /** The feedback the server has stored, oldest first. */
  public List<Map<String, Object>> feedback() {
    synchronized (learning.feedback) {
      return new ArrayList<>(learning.feedback);
    }
  }

  /** The answer of a captcha key, as a person reads it off the picture. */
  public String captchaAnswer(String key) {
    return captchas.get(key);
  }

  // ---- account ----

  private void accountRoutes() {
    routes.put("user/captcha", req -> {
      String code = randomCode("ABCDEFGHJKLMNPQRSTUVWXYZ23456789", 4);
      String key = Long.toHexString(RANDOM.nextLong());
      captchas.put(key, code);
      lastCaptcha = code;
      return map("captchaKey", key, "captchaBase64", "data:image/png;base64," + captchaPng(code));
    });
    routes.put("user/getotp", req -> {
      String account = req.need("telphone");
      String code = captchas.remove(req.need("captchaKey"));
      if (code == null || !code.equalsIgnoreCase(req.need("captchaCode"))) {
        throw new Fail(40002, "图形验证码错误或已过期");
      }
      String type = req.str("type") == null ? "telphone" : req.str("type");
      sendOtp(type, account);
      return null;
    });
    routes.put("user/register", req -> {
      String account = req.need("telphone");
      checkOtp(req.str("type") == null ? "email" : req.str("type"), account, req.need("otpCode"));
      if (usersByAccount.containsKey(account)) {
        throw new Fail(40004, "该账号已注册");
      }
      User user = new User();
      synchronized (this) {
        user.id = nextUserId++;
      }
      user.account = account;
      user.password = clientHash(req.need("password"));
      user.name = req.str("name") == null ? "单词学员" + user.id : req.str("name");
      user.vipExpireTime = format(new Date(System.currentTimeMillis() + GIFT_DAYS * 86_400_000L));
      usersByAccount.put(account, user);
      return null;
    });
    routes.put("user/login", req -> {
      User user = usersByAccount.get(req.need("telphone"));
      if (user == null || !user.password.equals(req.need("password"))) {
        throw new Fail(40005, "账号或密码不正确");
      }
      user.token = Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
      usersByToken.put(user.token, user);
      return profile(user);
    });
    routes.put("user/checktoken", req -> profile(loggedIn(req)));
    routes.put("user/logout", req -> {
      loggedIn(req);
      usersByToken.remove(req.token);
      return null;
    });
    routes.put("user/resetpwd", req -> {
      String account = req.need("email");
      checkOtp("email", account, req.need("otpCode"));
      User user = usersByAccount.get(account);
      if (user == null) {
        throw new Fail(40006, "账号不存在");
      }
      user.password = clientHash(req.need("password"));
      return null;
    });
    routes.put("user/agreement", req -> map("title", "用户协议", "content", readSeed("agreement.txt")));
  }

  private void contentRoutes() {
    routes.put("ad/splash", req -> splashAd
        ? map("enabled", true, "imageUrl", "/ad/image", "link", baseUrl() + "user/agreement", "duration", 3)
        : GSON.fromJson(readSeed("splash_ad.json"), Object.class));
    routes.put("ad/image", req -> new Raw(200, "image/png", Base64.getDecoder().decode(captchaPng("AD"))));
    routes.put("slogan/splash", req -> lines(readSeed("slogans_splash.txt")));
    routes.put("slogan/list", req -> lines(readSeed("slogans_share.txt")));
    routes.put("notice/current", req -> {
      Map<?, ?> notice = GSON.fromJson(readSeed("notice.json"), Map.class);
      String now = format(new Date());
      boolean on = ((Number) notice.get("status")).intValue() == 1
          && now.compareTo((String) notice.get("startTime")) >= 0
          && now.compareTo((String) notice.get("endTime")) < 0;
      return on ? notice : null;
    });
  }

  private Map<String, Object> profile(User user) {
    return map("id", user.id, "name", user.name, "telphone", user.account, "email", user.account,
        "token", user.token, "vipExpireTime", user.vipExpireTime, "vipSource", user.vipSource,
        "avatar", user.avatar);
  }

  User loggedIn(Req req) {
    return loggedIn(req, false);
  }

  /** The request's user; without a valid token a 40100 failure, beside status where topLevel. */
  User loggedIn(Req req, boolean topLevel) {
    if (req.user == null) {
      throw new Fail(40100, req.token == null ? "用户还未登录" : "登录已失效，请重新登录", topLevel);
    }
    return req.user;
  }

  void sendOtp(String type, String account) {
    String code = randomCode("0123456789", 6);
    otps.put(type + ":" + account, code);
    System.out.println("[otp] " + type + " code for " + account + ": " + code);
  }

  void checkOtp(String type, String account, String code) {
    String sent = otps.get(type + ":" + account);
    if (sent == null || !sent.equals(code)) {
      throw new Fail(40003, "验证码错误");
    }
    otps.remove(type + ":" + account);
  }

  User user(int id) {
    for (User u : usersByAccount.values()) {
      if (u.id == id) {
        return u;
      }
    }
    return null;
  }

  /** Removes an account with all its tokens and learning records; it can no longer log in. */
  void delete(User user) {
    usersByAccount.remove(user.account);
    usersByToken.values().removeIf(u -> u == user);
    learning.wordRecords.remove(user.id);
    learning.collocationRecords.remove(user.id);
    learning.usage.remove(user.id);
  }

  // ---- media: short tones for pronunciations, and the files users uploaded ----

  private void mediaRoutes() {
    routes.put("audio/phonetic", req -> {
      Map<String, Object> word = learning.word(Learning.intOf(req.need("wordId")));
      return word == null ? new Raw(404, "text/plain", new byte[0]) : new Raw(200, "audio/wav", tone(word.get("word") + req.str("type")));
    });
    routes.put("audio/derivative", req -> {
      String word = req.need("word");
      boolean known = learning.words.stream().anyMatch(w -> word.equals(w.get("word"))
          || String.valueOf(w.get("derivativeList")).contains("word=" + word + ","))
          || learning.phonetics.stream().anyMatch(p -> word.equals(p.get("exampleWord")));
      return known ? new Raw(200, "audio/wav", tone(word)) : new Raw(404, "text/plain", new byte[0]);
    });
    routes.put("audio/symbol", req -> new Raw(200, "audio/wav", tone(req.need("id") + req.str("type"))));
  }

  /** A quarter second of a tone whose pitch follows the text: a small but real WAV file. */
  static byte[] tone(String text) {
    int rate = 8000, samples = rate / 4;
    double freq = 300 + Math.floorMod(text.hashCode(), 500);
    java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + samples * 2).order(java.nio.ByteOrder.LITTLE_ENDIAN);
    b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2).put("WAVE".getBytes(StandardCharsets.US_ASCII));
    b.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
        .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16);
    b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
    for (int i = 0; i < samples; i++) {
      b.putShort((short) (8000 * Math.sin(2 * Math.PI * freq * i / rate)));
    }
    return b.array();
  }

  /** The app sends Base64(MD5(password)), 24 characters; anything else is a plain password. */
  static String clientHash(String password) throws Exception {
    if (password.length() == 24 && password.endsWith("==")) {
      return password;
    }
    byte[] md5 = MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8));
    return Base64.getEncoder().encodeToString(md5);
  }

  // ---- plumbing ----

  private void serve(HttpExchange ex) throws IOException {
    String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
    byte[] body = ex.getRequestBody().readAllBytes();
    Object reply;
    try {
      if (path.startsWith("files/") && community.files.containsKey(path.substring(6))) {
        send(ex, 200, "application/octet-stream", community.files.get(path.substring(6)));
        return;
      }
      Handler handler = routes.get(path);
      if (handler == null) {
        send(ex, 404, "application/json", "{\"status\":\"fail\",\"data\":{\"errCode\":404,\"errMsg\":\"no such endpoint\"}}");
        return;
      }
      Req req = new Req();
      parseForm(ex.getRequestURI().getRawQuery(), req.fields);
      String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
      if (type.contains("json") && body.length > 0) {
        req.json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
      } else if (type.contains("form-urlencoded")) {
        parseForm(new String(body, StandardCharsets.UTF_8), req.fields);
      } else if (type.contains("multipart/form-data")) {
        parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), req);
      }
      req.token = ex.getRequestHeaders().getFirst("token");
      req.user = req.token == null ? null : usersByToken.get(req.token);
      Object data = handler.handle(req);
      if (data instanceof Raw) {
        Raw raw = (Raw) data;
        send(ex, raw.code, raw.type, raw.bytes);
        return;
      }
      reply = map("status", "success", "data", data);
    } catch (Fail f) {
      reply = f.topLevel ? map("status", "fail", "errCode", f.code, "errMsg", f.getMessage(), "data", null)
          : map("status", "fail", "data", map("errCode", f.code, "errMsg", f.getMessage()));
    } catch (Exception e) {
      reply = map("status", "fail", "data", map("errCode", 50000, "errMsg", String.valueOf(e)));
    }
    send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply));
  }

  private static void send(HttpExchange ex, int code, String type, String text) throws IOException {
    send(ex, code, type, text.getBytes(StandardCharsets.UTF_8));
  }

  private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
    ex.getResponseHeaders().set("Content-Type", type);
    ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
    try (OutputStream out = ex.getResponseBody()) {
      out.write(bytes);
    }
  }

  private static void parseForm(String text, Map<String, List<String>> into) {
    if (text == null || text.isEmpty()) {
      return;
    }
    for (String pair : text.split("&")) {
      int eq = pair.indexOf('=');
      String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
      String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
      into.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
    }
  }

  /** Splits a multipart body: text parts become fields, parts with a filename become files. */
  private static void parseMultipart(byte[] body, String boundary, Req req) {
    String text = new String(body, StandardCharsets.ISO_8859_1);
    for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
      int split = part.indexOf("\r\n\r\n");
      if (split < 0) {
        continue;
      }
      String head = part.substring(0, split);
      String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
      java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
      if (!name.find()) {
        continue;
      }
      byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
      if (head.contains("filename=")) {
        req.files.put(name.group(1), bytes);
      } else {
        req.fields.computeIfAbsent(name.group(1), k -> new ArrayList<>()).add(new String(bytes, StandardCharsets.UTF_8));
      }
    }
  }

  static Map<String, Object> map(Object... kv) {
    Map<String, Object> m = new LinkedHashMap<>();
    for (int i = 0; i < kv.length; i += 2) {
      m.put((String) kv[i], kv[i + 1]);
    }
    return m;
  }

  String readSeed(String name) throws IOException {
    return new String(Files.readAllBytes(seed.resolve(name)), StandardCharsets.UTF_8);
  }

  private static List<String> lines(String text) {
    List<String> out = new ArrayList<>();
    for (String line : text.split("\n")) {
      if (!line.trim().isEmpty()) {
        out.add(line.trim());
      }
    }
    return out;
  }

  static String format(Date date) {
    return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
  }

  private static String randomCode(String alphabet, int length) {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < length; i++) {
      sb.append(alphabet.charAt(RANDOM.nextInt(alphabet.length())));
    }
    return sb.toString();
  }

  private static String captchaPng(String code) throws IOException {
    BufferedImage image = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
    Graphics2D g = image.createGraphics();
    g.setColor(Color.WHITE);
    g.fillRect(0, 0, 100, 40);
    g.setColor(new Color(30, 60, 160));
    g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 26));
    g.drawString(code, 14, 29);
    g.dispose();
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    ImageIO.write(image, "png", out);
    return Base64.getEncoder().encodeToString(out.toByteArray());
  }
}
