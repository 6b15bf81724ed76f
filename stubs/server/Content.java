/*
 * Part of the backend stand-in (see BackendServer): one kind of content (articles, courses, course
 * episodes, materials, recommendations, trade news, enterprise news, products) with its per-user
 * likes, collections and view history and its per-item comments.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Content {
    private static final Set<String> NOT_FILTERS =
            Set.of("mid", "token", "page", "from", "sort", "order_type", "is_like", "is_collect", "keys");

    /** /star modules name their counters good_num, collect_num, comment_num and flags is_good, is_collect. */
    final boolean star;
    /** Whether opening a detail (a list asked for by id) writes the viewer's history. */
    final boolean visits;
    final Map<Integer, JsonObject> items = new LinkedHashMap<>();
    private final Map<Integer, Set<Integer>> likes = new HashMap<>();
    private final Map<Integer, LinkedHashMap<Integer, String>> collects = new HashMap<>();
    private final Map<Integer, LinkedHashMap<Integer, JsonObject>> history = new HashMap<>();
    private final Map<Integer, List<JsonObject>> comments = new HashMap<>();
    private final Api api;

    Content(Api api, JsonArray seed, boolean star, boolean visits) {
        this.api = api;
        this.star = star;
        this.visits = visits;
        for (JsonElement e : seed) {
            JsonObject o = e.getAsJsonObject();
            JsonElement cs = o.remove("comments");
            List<JsonObject> list = comments.computeIfAbsent(Api.n(o, "id"), k -> new ArrayList<>());
            if (cs != null) {
                for (JsonElement c : cs.getAsJsonArray()) {
                    c.getAsJsonObject().addProperty("id", api.nextId());
                    list.add(c.getAsJsonObject());
                }
            }
            o.addProperty(commentField(), list.size());
            items.put(Api.n(o, "id"), o);
        }
    }

    private String likeField() { return star ? "good_num" : "number_likes"; }

    private String collectField() { return star ? "collect_num" : "number_collection"; }

    private String commentField() { return star ? "comment_num" : "number_comment"; }

    JsonObject item(int id) {
        JsonObject o = items.get(id);
        if (o == null || Api.n(o, "is_deleted") == 1) throw new Api.Refuse("内容不存在或已删除");
        return o;
    }

    static void bump(JsonObject o, String field, int by) {
        o.addProperty(field, Math.max(0, Api.n(o, field) + by));
    }

    String like(int uid, int id, boolean on) {
        JsonObject o = item(id);
        Set<Integer> mine = likes.computeIfAbsent(uid, k -> new HashSet<>());
        if (on ? !mine.add(id) : !mine.remove(id)) throw new Api.Refuse(on ? "您已经点过赞了" : "您还没有点赞");
        bump(o, likeField(), on ? 1 : -1);
        return on ? "点赞成功" : "已取消点赞";
    }

    String collect(int uid, int id, boolean on) {
        JsonObject o = on ? item(id) : items.get(id);
        LinkedHashMap<Integer, String> mine = collects.computeIfAbsent(uid, k -> new LinkedHashMap<>());
        if (on == mine.containsKey(id)) throw new Api.Refuse(on ? "您已经收藏过了" : "您还没有收藏");
        if (on) mine.put(id, Api.now()); else mine.remove(id);
        bump(o, collectField(), on ? 1 : -1);
        return on ? "收藏成功" : "已取消收藏";
    }

    String comment(int uid, int id, String content) {
        JsonObject o = item(id);
        if (content.trim().isEmpty()) throw new Api.Refuse("评论内容不能为空");
        JsonObject c = new JsonObject();
        c.addProperty("id", api.nextId());
        c.addProperty("uid", uid);
        c.addProperty("content", content);
        c.addProperty("create_at", Api.now());
        comments.computeIfAbsent(id, k -> new ArrayList<>()).add(c);
        bump(o, commentField(), 1);
        return "评论成功";
    }

    /** The item's comments, newest first, each with its author both flat and as "member". */
    List<JsonObject> comments(int id) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : comments.getOrDefault(id, List.of())) {
            JsonObject r = c.deepCopy();
            JsonObject m = api.member(Api.n(c, "uid"));
            r.add("member", m);
            r.add("username", m.get("username"));
            r.add("headimg", m.get("headimg"));
            out.add(0, r);
        }
        return out;
    }

    void visit(int uid, int id, JsonObject visit) {
        item(id);
        LinkedHashMap<Integer, JsonObject> mine = history.computeIfAbsent(uid, k -> new LinkedHashMap<>());
        visit.addProperty("create_at", Api.now());
        mine.remove(id);
        mine.put(id, visit);
    }

    /** Ids of the users who like (or have collected) the item, as plain ints. */
    List<Integer> users(int id, boolean collected) {
        item(id);
        List<Integer> out = new ArrayList<>();
        for (Integer uid : (collected ? collects : likes).keySet()) {
            if (collected ? collects.get(uid).containsKey(id) : likes.get(uid).contains(id)) out.add(uid);
        }
        return out;
    }

    /** A copy of the item with the viewer's like and collect flags and its author. */
    JsonObject render(JsonObject o, Integer uid) {
        JsonObject r = o.deepCopy();
        int id = Api.n(o, "id");
        boolean liked = uid != null && likes.getOrDefault(uid, Set.of()).contains(id);
        boolean kept = uid != null && collects.containsKey(uid) && collects.get(uid).containsKey(id);
        r.addProperty(star ? "is_good" : "my_liked", liked ? 1 : 0);
        r.addProperty(star ? "is_collect" : "my_collection", kept ? 1 : 0);
        r.addProperty("is_deleted", Api.n(o, "is_deleted"));
        if (o.has("uid")) r.add("member", api.member(Api.n(o, "uid")));
        return r;
    }

    /** Items the params select (see matches), or the viewer's collection, newest first, with is_collect=1; is_like=1 with id gives the others of the same type. */
    List<JsonObject> list(Map<String, String> p, Integer uid) {
        List<Integer> ids = new ArrayList<>(items.keySet());
        if ("1".equals(p.get("is_collect"))) {
            ids = new ArrayList<>(uid == null ? List.of() : collects.getOrDefault(uid, new LinkedHashMap<>()).keySet());
            Collections.reverse(ids);
        }
        JsonObject like = "1".equals(p.get("is_like")) ? item(Api.num(p, "id")) : null;
        List<JsonObject> out = new ArrayList<>();
        for (int id : ids) {
            JsonObject o = items.get(id);
            if (Api.n(o, "is_deleted") == 1 || !api.matches(o, p)) continue;
            if (like != null && (o == like || !Api.s(o, "type").equals(Api.s(like, "type")))) continue;
            out.add(render(o, uid));
        }
        return out;
    }

    /** The viewer's history (or collection), newest first, as {id, cid, rid, create_at, my_liked, my_collection, record}. */
    List<JsonObject> wrapped(int uid, boolean collected) {
        List<JsonObject> out = new ArrayList<>();
        Map<Integer, ?> mine = collected ? collects.getOrDefault(uid, new LinkedHashMap<>())
                : history.getOrDefault(uid, new LinkedHashMap<>());
        for (Map.Entry<Integer, ?> e : mine.entrySet()) {
            JsonObject w = collected ? new JsonObject() : ((JsonObject) e.getValue()).deepCopy();
            if (collected) w.addProperty("create_at", (String) e.getValue());
            JsonObject record = render(items.get(e.getKey()), uid);
            w.addProperty("id", e.getKey());
            w.addProperty("cid", e.getKey());
            w.add("my_liked", record.get(star ? "is_good" : "my_liked"));
            w.add("my_collection", record.get(star ? "is_collect" : "my_collection"));
            w.add("record", record);
            out.add(0, w);
        }
        return out;
    }

    static boolean listed(String value, String csv) {
        return Arrays.asList(csv.split(",")).contains(value);
    }

    static boolean filters(String key) {
        return !NOT_FILTERS.contains(key);
    }
}
