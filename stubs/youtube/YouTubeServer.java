// Stand-in for the YouTube Data API v3 used by the app's tests and start command; not the real service.
// Local in-memory HTTP server on 127.0.0.1, loaded from a seed JSON file. Token: "stand-in-token:<account>".
package youtube;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.zip.GZIPInputStream;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Serves a loopback-only HTTP imitation of the YouTube Data API v3 from a seed JSON file and
 * in-memory maps, handling one request at a time in a synchronized handler. Unlike the real API,
 * it checks no API key or quota and ignores the part parameter.
 */
public class YouTubeServer {
  private final HttpServer http;
  private final JsonObject seed;
  private final List<JsonObject> items = new ArrayList<>();
  private final Map<String, JsonObject> comments = new LinkedHashMap<>();
  private final Map<String, String> ratings = new HashMap<>(); // account|videoId -> rating
  private final Map<String, String[]> subs = new LinkedHashMap<>(); // id -> {account, channelId}
  private int seq;

  private static class Err extends RuntimeException {
    final int code;
    Err(int c, String msg) { super(msg); code = c; }
  }

  private YouTubeServer(String seedPath, int port) throws IOException {
    seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(seedPath)), UTF_8)).getAsJsonObject();
    for (JsonElement e : seed.getAsJsonArray("playlistItems")) {
      JsonObject i = e.getAsJsonObject(), v = find(s(i, "videoId"));
      items.add(obj("kind", "youtube#playlistItem", "id", s(i, "id"), "snippet", obj("title", sn(v, "title"),
          "publishedAt", sn(v, "publishedAt"), "playlistId", s(i, "playlistId"), "position", i.get("position"),
          "resourceId", obj("kind", "youtube#video", "videoId", s(i, "videoId"))), "contentDetails", obj("videoId", s(i, "videoId"))));
    }
    items.sort(Comparator.comparingInt(i -> i.getAsJsonObject("snippet").get("position").getAsInt()));
    for (JsonElement e : seed.getAsJsonArray("comments")) {
      JsonObject c = e.getAsJsonObject();
      comments.put(s(c, "id"), comment(s(c, "id"), s(c, "videoId"), s(c, "parentId"), s(c, "author"), s(c, "text"), c.get("likeCount"), s(c, "publishedAt")));
    }
    http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    http.createContext("/", this::handle);
    http.start();
  }

  public static YouTubeServer start(String seedPath, int port) throws IOException { return new YouTubeServer(seedPath, port); }

  public String rootUrl() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }

  public void stop() { http.stop(0); }

  public static void main(String[] args) throws IOException {
    System.out.println("YouTube stand-in: " + start(args[0], args.length > 1 ? Integer.parseInt(args[1]) : 0).rootUrl());
  }

  private synchronized void handle(HttpExchange ex) throws IOException {
    try {
      String path = ex.getRequestURI().getPath(), m = ex.getRequestMethod(), raw = ex.getRequestURI().getRawQuery();
      if (!path.startsWith("/youtube/v3/")) throw new Err(404, "Unknown path " + path);
      String r = path.substring(12);
      Map<String, String> q = new HashMap<>();
      if (raw != null) for (String kv : raw.split("&")) {
        String[] p = kv.split("=", 2);
        q.put(URLDecoder.decode(p[0], UTF_8), p.length > 1 ? URLDecoder.decode(p[1], UTF_8) : "");
      }
      String auth = String.valueOf(ex.getRequestHeaders().getFirst("Authorization")), pre = "Bearer stand-in-token:";
      String me = auth.startsWith(pre) && auth.length() > pre.length() ? auth.substring(pre.length()) : null;
      // Only writes, getRating and subscriptions need a token here; the real API rejects even
      // public reads that carry neither a key nor a token.
      if (me == null && (!m.equals("GET") || r.equals("videos/getRating") || r.equals("subscriptions"))) throw new Err(401, "Invalid Credentials");
      JsonObject b = new JsonObject();
      if (m.equals("POST") || m.equals("PUT")) {
        InputStream in = ex.getRequestBody();
        if ("gzip".equalsIgnoreCase(ex.getRequestHeaders().getFirst("Content-Encoding"))) in = new GZIPInputStream(in);
        String t = new String(in.readAllBytes(), UTF_8);
        if (!t.isBlank()) b = JsonParser.parseString(t).getAsJsonObject();
      }
      String id = q.get("id"), ids = q.getOrDefault("id", "");
      List<JsonObject> l = new ArrayList<>();
      JsonObject out = null;
      switch (m + " " + r) {
        case "GET videos":
          for (String v : ids.split(",")) if (find(v) != null) l.add(find(v));
          out = page("video", l, q); break;
        case "GET channels": out = page("channel", filter(seed.getAsJsonArray("channels"), "id", id), q); break;
        case "GET playlists": out = page("playlist", filter(seed.getAsJsonArray("playlists"), "channelId", q.get("channelId")), q); break;
        case "GET playlistItems": out = page("playlistItem", filter(items, "playlistId", q.get("playlistId")), q); break;
        // Only the videoId filter is read here, and threads always come newest first; the real
        // method also takes other filters and an order parameter.
        case "GET commentThreads":
          for (JsonObject c : comments.values())
            if (sn(c, "parentId") == null && String.valueOf(q.get("videoId")).equals(sn(c, "videoId"))) l.add(0, thread(c));
          l.sort(Comparator.comparing((JsonObject t) -> sn(at(t, "snippet", "topLevelComment"), "publishedAt")).reversed());
          out = page("commentThread", l, q); break;
        case "GET comments":
          l.addAll(filter(comments.values(), "parentId", q.get("parentId")));
          l.sort(Comparator.comparing(c -> sn(c, "publishedAt")));
          out = page("comment", l, q); break;
        case "POST comments":
          String parent = s(at(b, "snippet"), "parentId");
          if (!comments.containsKey(parent)) throw notFound("Comment", parent);
          out = add(sn(comments.get(parent), "videoId"), parent, me, s(at(b, "snippet"), "textOriginal")); break;
        case "POST commentThreads":
          out = thread(add(s(at(b, "snippet"), "videoId"), null, me, s(at(b, "snippet", "topLevelComment", "snippet"), "textOriginal"))); break;
        // Any account may edit any comment here; the real API lets only the comment's author
        // update it.
        case "PUT comments": out = edit(s(b, "id"), s(at(b, "snippet"), "textOriginal")); break;
        case "PUT commentThreads": out = thread(edit(s(b, "id"), s(at(b, "snippet", "topLevelComment", "snippet"), "textOriginal"))); break;
        case "DELETE comments":
          if (comments.remove(id) == null) throw notFound("Comment", id);
          comments.values().removeIf(c -> id.equals(sn(c, "parentId")));
          break;
        case "GET videos/getRating":
          JsonArray a = new JsonArray();
          for (String v : ids.split(",")) a.add(obj("videoId", v, "rating", ratings.getOrDefault(me + "|" + v, "none")));
          out = obj("kind", "youtube#videoGetRatingResponse", "items", a); break;
        case "POST videos/rate":
          if (find(id) == null) throw notFound("Video", id);
          if ("none".equals(q.get("rating"))) ratings.remove(me + "|" + id); else ratings.put(me + "|" + id, q.get("rating"));
          break;
        case "GET subscriptions":
          List<String> chs = q.containsKey("forChannelId") ? Arrays.asList(q.get("forChannelId").split(",")) : null;
          subs.forEach((k, v) -> { if (v[0].equals(me) && (chs == null || chs.contains(v[1]))) l.add(sub(k, v[1])); });
          out = page("subscription", l, q); break;
        case "POST subscriptions":
          // Repeated subscriptions to one channel each get a new id here, while the real API
          // rejects a duplicate subscription.
          String sid = "sub_" + (++seq), ch = s(at(b, "snippet", "resourceId"), "channelId");
          subs.put(sid, new String[] {me, ch});
          out = sub(sid, ch); break;
        case "DELETE subscriptions":
          if (subs.remove(id) == null) throw notFound("Subscription", id);
          break;
        default: throw new Err(404, "Unknown path " + path);
      }
      send(ex, out == null ? 204 : 200, out);
    } catch (Err e) {
      error(ex, e.code, e.getMessage());
    } catch (Exception e) {
      error(ex, 400, String.valueOf(e));
    } finally {
      ex.close();
    }
  }

  private static String now() { return Instant.now().truncatedTo(ChronoUnit.SECONDS).toString(); }

  private JsonObject add(String videoId, String parentId, String me, String text) {
    JsonObject c = comment("cmt_" + (++seq), videoId, parentId, me, text, 0, now());
    comments.put(s(c, "id"), c);
    return c;
  }

  private JsonObject edit(String id, String text) {
    if (!comments.containsKey(id)) throw notFound("Comment", id);
    JsonObject sn = at(comments.get(id), "snippet");
    sn.addProperty("textOriginal", text);
    sn.addProperty("textDisplay", text);
    sn.addProperty("updatedAt", now());
    return comments.get(id);
  }

  private JsonObject thread(JsonObject c) {
    return obj("kind", "youtube#commentThread", "id", s(c, "id"), "snippet", obj("videoId", sn(c, "videoId"), "topLevelComment", c,
        "totalReplyCount", filter(comments.values(), "parentId", s(c, "id")).size(), "canReply", true));
  }

  private static JsonObject comment(String id, String videoId, String parentId, String author, String text, Object likes, String t) {
    return obj("kind", "youtube#comment", "id", id, "snippet", obj("authorDisplayName", author, "authorProfileImageUrl", "",
        "videoId", videoId, "parentId", parentId, "textDisplay", text, "textOriginal", text, "likeCount", likes, "publishedAt", t, "updatedAt", t));
  }

  private static JsonObject sub(String id, String ch) {
    return obj("kind", "youtube#subscription", "id", id, "snippet", obj("resourceId", obj("kind", "youtube#channel", "channelId", ch)));
  }

  private static JsonObject page(String kind, List<JsonObject> all, Map<String, String> q) {
    String t = q.getOrDefault("pageToken", ""), mr = q.getOrDefault("maxResults", "");
    // Page tokens here are plain item offsets, and maxResults defaults to 20 for every kind; the
    // real API's tokens are opaque strings.
    int from = t.isEmpty() ? 0 : Integer.parseInt(t), to = Math.min(all.size(), from + (mr.isEmpty() ? 20 : Integer.parseInt(mr)));
    JsonArray a = new JsonArray();
    for (int i = from; i < to; i++) a.add(all.get(i));
    JsonObject o = obj("kind", "youtube#" + kind + "ListResponse", "items", a);
    if (to < all.size()) o.addProperty("nextPageToken", String.valueOf(to));
    return o;
  }

  private static List<JsonObject> filter(Iterable<? extends JsonElement> src, String field, String value) {
    List<JsonObject> l = new ArrayList<>();
    for (JsonElement e : src) {
      JsonObject o = e.getAsJsonObject();
      if (value != null && (value.equals(s(o, field)) || value.equals(sn(o, field)))) l.add(o);
    }
    return l;
  }

  private JsonObject find(String videoId) {
    return filter(seed.getAsJsonArray("videos"), "id", videoId).stream().findFirst().orElse(null);
  }

  private static JsonObject at(JsonObject o, String... path) {
    for (String p : path) o = o.getAsJsonObject(p);
    return o;
  }

  private static String s(JsonObject o, String f) {
    JsonElement e = o.get(f);
    return e == null || !e.isJsonPrimitive() ? null : e.getAsString();
  }

  private static String sn(JsonObject o, String f) { return o.has("snippet") ? s(at(o, "snippet"), f) : null; }

  private static JsonObject obj(Object... kv) {
    JsonObject o = new JsonObject();
    for (int i = 0; i < kv.length; i += 2) {
      Object v = kv[i + 1];
      if (v != null) o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : new Gson().toJsonTree(v));
    }
    return o;
  }

  private static Err notFound(String what, String id) { return new Err(404, what + " not found: " + id); }

  private static void error(HttpExchange ex, int code, String msg) throws IOException {
    JsonArray errs = new JsonArray();
    errs.add(obj("domain", code == 401 ? "global" : "youtube.api", "reason", code == 401 ? "authError" : code == 404 ? "notFound" : "badRequest", "message", msg));
    send(ex, code, obj("error", obj("code", code, "message", msg, "errors", errs)));
  }

  private static void send(HttpExchange ex, int code, JsonObject o) throws IOException {
    if (o == null) { ex.sendResponseHeaders(code, -1); return; }
    byte[] b = o.toString().getBytes(UTF_8);
    ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
    ex.sendResponseHeaders(code, b.length);
    ex.getResponseBody().write(b);
  }
}
