/*
 * Part of the backend stand-in (see BackendServer): the app's API, routed on the path alone.
 * Every reply is {"code":1 success / 0 refusal, "info": text, "data": ...} in the shape the app's
 * parsers read: lists as data.list, a few as a bare array, beans as an object. State lives in
 * memory, seeded from server/seed.json.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.atomic.AtomicInteger;

final class Api {
    static final String OFFLINE = "账号已在其他设备登录";
    private static final String[] PROFILE = {"username", "nickname", "headimg", "store_house", "store_username",
            "store_address", "store_latlng", "region_province", "region_city", "region_area", "base_age", "base_sex",
            "base_height", "base_weight", "base_birthday"};
    private static final String[] EDITABLE = {"username", "nickname", "headimg", "region_province", "region_city",
            "region_area", "base_age", "base_sex", "base_height", "base_weight", "base_birthday"};
    private static final String[] COMPLETE = {"username", "base_age", "base_sex", "base_birthday", "region_province"};
    private static final int PAGE_SIZE = 10;

    /** A refusal: the reply carries code 0 and this text as info. */
    static final class Refuse extends RuntimeException {
        Refuse(String info) { super(info, null, false, false); }
    }

    static final class User {
        final int id;
        final JsonObject p;
        String token = "";
        final List<JsonObject> coins = new ArrayList<>(), addresses = new ArrayList<>(), banks = new ArrayList<>(),
                feedback = new ArrayList<>(), questions = new ArrayList<>();
        final Set<Integer> read = new HashSet<>(), joined = new HashSet<>();
        final Set<String> rewarded = new HashSet<>();

        User(JsonObject p) { this.p = p; this.id = n(p, "id"); }
    }

    private final BackendServer server;
    private final JsonObject seed;
    private final AtomicInteger seq = new AtomicInteger(1000);
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final List<JsonObject> sms = new ArrayList<>();
    private final Map<Integer, Integer> parents = new HashMap<>();
    private final Content articles, courses, episodes, media, recommends, trades, trends, products;
    private final Map<String, Content> modules = new LinkedHashMap<>();

    Api(BackendServer server) {
        this.server = server;
        seed = JsonParser.parseReader(new InputStreamReader(
                Api.class.getResourceAsStream("/server/seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement u : seed.getAsJsonArray("users")) {
            User user = new User(u.getAsJsonObject());
            users.put(user.id, user);
        }
        for (String tree : new String[]{"article_cates", "course_cates"}) {
            for (JsonElement top : seed.getAsJsonArray(tree)) {
                for (JsonElement sub : top.getAsJsonObject().getAsJsonArray("sub")) {
                    parents.put(n(sub.getAsJsonObject(), "id"), n(top.getAsJsonObject(), "id"));
                }
            }
        }
        articles = module(new Content(this, seed.getAsJsonArray("articles"), false, true), "/data/api.attack/", "/data/api.member.attack/");
        courses = module(new Content(this, seed.getAsJsonArray("courses"), false, false), "/data/api.course/", "/data/api.member.course/");
        episodes = new Content(this, seed.getAsJsonArray("episodes"), false, false);
        media = module(new Content(this, seed.getAsJsonArray("media"), false, false), "/data/api.member.media/");
        recommends = module(new Content(this, seed.getAsJsonArray("recommends"), true, true), "/star/api.member.recommend/");
        trades = module(new Content(this, seed.getAsJsonArray("trades"), true, true), "/star/api.member.trade/");
        trends = module(new Content(this, seed.getAsJsonArray("trends"), true, true), "/star/api.member.trends/");
        products = module(new Content(this, seed.getAsJsonArray("products"), true, true), "/star/api.member.product/");
    }

    private Content module(Content c, String... prefixes) {
        for (String p : prefixes) modules.put(p, c);
        return c;
    }

    int nextId() { return seq.incrementAndGet(); }

    JsonObject pages() { return seed.getAsJsonObject("pages"); }

    synchronized JsonObject call(String path, Map<String, String> p) {
        try {
            return route(path, p);
        } catch (Refuse r) {
            return reply(0, r.getMessage(), new JsonObject());
        } catch (RuntimeException e) {
            e.printStackTrace();
            return reply(0, "服务器繁忙，请稍后重试", new JsonObject());
        }
    }

    private JsonObject route(String path, Map<String, String> p) {
        switch (path) {
            // login, register, SMS: no session yet
            case "/data/api.login/sendsms": return sendSms(p);
            case "/data/api.login/register": return register(p);
            case "/data/api.login/in": {
                String phone = p.getOrDefault("phone", s(p, "mobile"));
                User u = byPhone(phone);
                if (u == null) throw new Refuse("该手机号未注册");
                takeCode(phone, null, s(p, "code"));
                u.token = UUID.randomUUID().toString().replace("-", "");
                return ok("登录成功", profile(u));
            }
            default:
        }
        User v = viewer(p);
        Integer vid = v == null ? null : v.id;
        switch (path) {
            // member centre
            case "/data/api.member.center/get": return ok("获取成功", profile(user(p)));
            case "/data/api.member.center/set": return setProfile(user(p), p);
            case "/data/api.member.center/mobile": {
                User u = user(p);
                if (!s(p, "phone").isEmpty() && !s(p, "phone").equals(s(u.p, "phone"))) throw new Refuse("原手机号不正确");
                JsonObject code = takeCode(null, "modfiy", s(p, "code"));
                String phone = s(code, "phone");
                if (byPhone(phone) != null && byPhone(phone) != u) throw new Refuse("该手机号已注册");
                u.p.addProperty("phone", phone);
                return ok("手机号修改成功", new JsonObject());
            }
            case "/data/api.member.center/getNotice": return list(notices(v, p), p);
            case "/data/api.member.center/getNoticeTypes": {
                JsonObject d = new JsonObject();
                for (int t = 1; t <= 3; t++) d.addProperty("type_" + t, unread(v, t));
                return ok("获取成功", d);
            }
            case "/data/api.member.center/getNoticeNumber": return ok("获取成功", obj("count", unread(v, 0)));
            case "/data/api.member.center/setNotice": {
                User u = user(p);
                find(seed.getAsJsonArray("notices"), num(p, "id"), "消息不存在");
                u.read.add(num(p, "id"));
                return ok("已读", new JsonObject());
            }
            case "/data/api.member.center/question_add": {
                User u = user(p);
                JsonObject q = form(p);
                q.addProperty("id", nextId());
                q.addProperty("create_at", now());
                u.questions.add(q);
                return ok("提交成功", new JsonObject());
            }
            // addresses and bank cards
            case "/data/api.member.address/get": return list(user(p).addresses, p);
            case "/data/api.member.address/set": return setAddress(user(p), p);
            case "/data/api.member.address/state": {
                User u = user(p);
                JsonObject a = find(u.addresses, num(p, "id"), "地址不存在");
                if ("1".equals(p.get("is_default"))) u.addresses.forEach(x -> x.addProperty("is_default", 0));
                a.addProperty("is_default", "1".equals(p.get("is_default")) ? 1 : 0);
                return ok("设置成功", new JsonObject());
            }
            case "/data/api.member.address/remove": {
                User u = user(p);
                JsonObject a = find(u.addresses, num(p, "id"), "地址不存在");
                u.addresses.remove(a);
                if (n(a, "is_default") == 1 && !u.addresses.isEmpty()) u.addresses.get(0).addProperty("is_default", 1);
                return ok("删除成功", new JsonObject());
            }
            case "/data/api.member.bank/get": return list(user(p).banks, p);
            case "/data/api.member.bank/set": return addBank(user(p), p);
            case "/data/api.data/getBank": return ok("获取成功", seed.get("banks"));
            // coins and activities
            case "/data/api.member.activity/push": {
                JsonObject task = seed.getAsJsonObject("rewards").getAsJsonObject(s(p, "code"));
                if (task == null || s(p, "code").equals("read") || s(p, "code").equals("profile")) throw new Refuse("无效的任务");
                return reward(user(p), s(p, "code") + "@" + today(), task);
            }
            case "/data/api.member.activity/read":
                return reward(user(p), "read" + num(p, "cid") + "@" + today(), seed.getAsJsonObject("rewards").getAsJsonObject("read"));
            case "/data/api.member.activity/getCoin":
            case "/data/api.member.coin/get": {
                List<JsonObject> coins = new ArrayList<>(user(p).coins);
                Collections.reverse(coins);
                return list(coins, p);
            }
            case "/data/api.member.activity/get": return list(filter(seed.getAsJsonArray("activities"), p), p);
            case "/data/api.member.activity/getHome": return ok("获取成功", obj("list", seed.get("activities")));
            case "/data/api.member.activity/set": {
                User u = user(p);
                find(seed.getAsJsonArray("activities"), num(p, "id"), "活动不存在");
                if (!u.joined.add(num(p, "id"))) throw new Refuse("您已报名该活动");
                return ok("报名成功", new JsonObject());
            }
            // feedback and help
            case "/data/api.member.feedback/upload": {
                user(p);
                String b64 = s(p, "base64");
                byte[] bytes;
                try {
                    bytes = Base64.getMimeDecoder().decode(b64.substring(b64.indexOf(',') + 1));
                } catch (IllegalArgumentException e) {
                    throw new Refuse("图片格式错误");
                }
                if (bytes.length == 0) throw new Refuse("请选择图片");
                String key = "upload/" + nextId() + (b64.startsWith("data:image/jp") ? ".jpg" : ".png");
                server.files.put(key, bytes);
                return ok("上传成功", obj("url", server.url() + "/" + key));
            }
            case "/data/api.member.feedback/create": {
                User u = user(p);
                if (!List.of("1", "2", "3").contains(s(p, "type"))) throw new Refuse("请选择反馈类型");
                if (s(p, "content").trim().isEmpty()) throw new Refuse("请填写反馈内容");
                JsonObject f = form(p);
                f.addProperty("id", nextId());
                f.addProperty("type", num(p, "type"));
                f.addProperty("reply", "");
                f.addProperty("status", 0);
                f.addProperty("create_at", now());
                u.feedback.add(0, f);
                return ok("提交成功", new JsonObject());
            }
            case "/data/api.member.feedback/get": return list(filter(user(p).feedback, p), p);
            case "/data/api.help/getTags": return list(filter(seed.getAsJsonArray("help_tags"), p), p);
            case "/data/api.help/getHot": return list(filter(seed.getAsJsonArray("help"), Map.of("is_hot", "1")), p);
            case "/data/api.help/getContent": return list(filter(seed.getAsJsonArray("help"), p), p);
            case "/data/api.help/getCourse": return list(filter(seed.getAsJsonArray("help_course"), p), p);
            // app data
            case "/data/api.data/getVersion2": return list(filter(seed.getAsJsonArray("versions"), p), p);
            case "/data/api.data/getDownload":
                return ok("获取成功", obj("url", seed.getAsJsonArray("versions").get(0).getAsJsonObject().get("url")));
            case "/data/api.data/getTheme": {
                JsonObject t = seed.getAsJsonObject("theme");
                boolean on = now().compareTo(s(t, "start_at")) >= 0 && now().compareTo(s(t, "stop_at")) < 0;
                return ok("获取成功", on ? t : new JsonObject());
            }
            case "/data/api.data/getSlider": {
                JsonArray a = seed.getAsJsonObject("sliders").getAsJsonArray(s(p, "keys"));
                return list(filter(a == null ? new JsonArray() : a, Map.of()), p);
            }
            case "/data/api.data/getSearch": return list(filter(seed.getAsJsonArray("hot_search"), p), p);
            case "/data/api.data/getService": return ok("获取成功", obj("content", page("service")));
            case "/data/api.data/getPrivacy": return ok("获取成功", obj("content", page("privacy")));
            case "/data/api.data/getActivity": return ok("获取成功", obj("content", page("rules")));
            case "/data/api.data/getMediaRemark": return ok("获取成功", seed.get("remark"));
            case "/data/api.data/getQuestion": return list(filter(seed.getAsJsonArray("questions"), p), p);
            case "/data/api.data/getSource": return list(filter(seed.getAsJsonArray("banner_videos"), p), p);
            case "/data/api.member.aliyun/token": {
                JsonObject d = obj("Id", UUID.randomUUID().toString().replace("-", ""));
                d.addProperty("ExpireTime", (int) (System.currentTimeMillis() / 1000 + 86400));
                d.addProperty("UserId", String.valueOf(user(p).id));
                return ok("获取成功", d);
            }
            // ads
            case "/data/api.member.ad/get": return list(filter(seed.getAsJsonArray("ads_data"), p), p);
            case "/star/api.member.ad/get": return list(filter(seed.getAsJsonArray("ads_star"), p), p);
            case "/data/api.member.ad/addReadNum":
            case "/star/api.member.ad/addReadNum": {
                JsonArray ads = seed.getAsJsonArray(path.startsWith("/data") ? "ads_data" : "ads_star");
                Content.bump(find(ads, num(p, "id"), "广告不存在"), "read_num", 1);
                return ok("操作成功", new JsonObject());
            }
            case "/data/api.member.ad/getTitle": return ok("获取成功", obj("title", seed.get("hot_title")));
            // enterprise pages
            case "/star/api.member.company/getTitle": return list(filter(seed.getAsJsonArray("company"), Map.of()), p);
            case "/star/api.member.company/get": return list(filter(seed.getAsJsonArray("company"), p), p);
            case "/star/api.member.contact/get": return ok("获取成功", seed.get("contact"));
            case "/star/api.member.contact/joinUs": return ok("获取成功", new JsonPrimitive(page("join_us")));
            case "/star/api.member.contact/video": return ok("获取成功", seed.get("contact_video"));
            case "/star/api.member.page/get": return list(filter(seed.getAsJsonArray("single_pages"), p), p);
            case "/star/api.icons/get": return ok("获取成功", seed.get("zwx_icons"));
            default:
                for (Map.Entry<String, Content> m : modules.entrySet()) {
                    if (path.startsWith(m.getKey())) return content(m.getValue(), path.substring(m.getKey().length()), p, vid);
                }
                throw new Refuse("接口不存在");
        }
    }

    /** The like/collect/comment/list/history actions shared by the content modules. */
    private JsonObject content(Content c, String action, Map<String, String> p, Integer vid) {
        if (c == media && List.of("all", "get", "set", "del", "storage").contains(action)) return material(action, p, vid);
        int key = num(p, p.containsKey("cid") ? "cid" : "id");
        Content talk = c == courses ? episodes : c;
        switch (action) {
            case "addLike": case "setGood": return ok(c.like(user(p).id, key, true), new JsonObject());
            case "delLike": case "cancelGood": return ok(c.like(user(p).id, key, false), new JsonObject());
            case "addCollection": case "setCollect": return ok(c.collect(user(p).id, key, true), new JsonObject());
            case "delCollection": case "cancelCollect": return ok(c.collect(user(p).id, key, false), new JsonObject());
            case "addComment": case "setComment": return ok(talk.comment(user(p).id, key, s(p, "content")), new JsonObject());
            case "getComment": talk.item(key); return list(talk.comments(key), Map.of());
            case "getLike": return list(c.users(key, false), Map.of());
            case "getCollection": return list(c.users(key, true), Map.of());
            case "getMyCollection": {
                List<JsonObject> out = c.wrapped(user(p).id, true);
                if (c == media) out.forEach(w -> w.add("comments", comments(n(w, "id"))));
                return list(out, p);
            }
            case "getHistory": {
                User u = user(p);
                if (!c.star) return list(c.wrapped(u.id, false), p);
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject w : c.wrapped(u.id, false)) {
                    JsonObject r = w.getAsJsonObject("record");
                    r.addProperty("trade_id", n(r, "id"));
                    r.addProperty("product_id", n(r, "id"));
                    out.add(r);
                }
                return list(out, p);
            }
            case "addListHistory":
                c.visit(user(p).id, key, obj("rid", num(p, "rid")));
                return ok("操作成功", new JsonObject());
            case "get": case "getContent": case "getContentList": {
                Content from = action.equals("getContentList") ? episodes : c;
                if (p.containsKey("id") && !"1".equals(p.get("is_like")) && from.items.containsKey(key)) {
                    Content.bump(from.item(key), "number_reads", 1);
                    if (from.visits && vid != null) from.visit(vid, key, new JsonObject());
                }
                return list(from.list(p, vid), p);
            }
            default:
        }
        String tags = c == articles ? "article_cates" : c == courses ? "course_cates" : c == media ? "media_tags"
                : c == trades ? "trade_tags" : c == products ? "product_tags" : null;
        if (tags == null || !List.of("getCate", "getTags", "tags").contains(action)) throw new Refuse("接口不存在");
        JsonArray a = seed.getAsJsonArray(tags);
        return c == courses || c == media ? list(filter(a, Map.of()), p) : ok("获取成功", a);
    }

    /** A material's comments, as its list items carry them. */
    private JsonElement comments(int id) {
        return new Gson().toJsonTree(media.comments(id));
    }

    private JsonObject material(String action, Map<String, String> p, Integer vid) {
        switch (action) {
            case "all": {
                String sort = s(p, "sort").isEmpty() || s(p, "sort").equals("new") ? "create_at" : s(p, "sort");
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject m : media.list(p, vid)) {
                    if (n(m, "status") == 2 && n(m, "view") == 1) out.add(m);
                }
                Comparator<JsonObject> by = sort.equals("create_at")
                        ? Comparator.comparing((JsonObject m) -> s(m, sort)) : Comparator.comparingInt((JsonObject m) -> n(m, sort));
                out.sort(s(p, "order_type").equals("asc") ? by : by.reversed());
                out.forEach(m -> m.add("comments", comments(n(m, "id"))));
                return list(out, p);
            }
            case "get": {
                User u = user(p);
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject m : media.list(p, vid)) {
                    if (n(m, "uid") == u.id) out.add(0, m);
                }
                out.forEach(m -> m.add("comments", comments(n(m, "id"))));
                return list(out, p);
            }
            case "set": {
                User u = user(p);
                if (!List.of("image", "audio", "video").contains(s(p, "type"))) throw new Refuse("请选择素材类型");
                if (s(p, "source").isEmpty()) throw new Refuse("请先上传素材");
                JsonObject m = form(p);
                m.addProperty("id", nextId());
                m.addProperty("uid", u.id);
                for (String f : new String[]{"tags", "logo", "remark", "size", "amount"}) m.addProperty(f, s(p, f));
                m.addProperty("status", 1);
                m.addProperty("view", 1);
                for (String f : new String[]{"number_likes", "number_collection", "number_comment", "number_download"}) m.addProperty(f, 0);
                m.addProperty("create_at", now());
                media.items.put(n(m, "id"), m);
                return ok("发布成功，请等待审核", obj("id", n(m, "id")));
            }
            case "del": {
                User u = user(p);
                JsonObject m = media.item(num(p, "cid"));
                if (n(m, "uid") != u.id) throw new Refuse("只能删除自己发布的素材");
                m.addProperty("is_deleted", 1);
                return ok("删除成功", new JsonObject());
            }
            case "storage": {
                user(p);
                JsonObject d = obj("upload_token", server.uploadToken());
                d.addProperty("domain", server.url());
                return ok("获取成功", d);
            }
            default: throw new Refuse("接口不存在");
        }
    }

    // ---- users, sessions, SMS

    private User viewer(Map<String, String> p) {
        User u = users.get(num(p, "mid"));
        if (!s(p, "token").isEmpty()) {
            if (u == null || !s(p, "token").equals(u.token)) throw new Refuse(OFFLINE);
            return u;
        }
        return p.containsKey("token") ? null : u;
    }

    private User user(Map<String, String> p) {
        User u = viewer(p);
        if (u == null || s(p, "token").isEmpty()) throw new Refuse("请先登录");
        return u;
    }

    private User byPhone(String phone) {
        for (User u : users.values()) if (s(u.p, "phone").equals(phone)) return u;
        return null;
    }

    JsonObject member(int uid) {
        User u = users.get(uid);
        JsonObject m = obj("username", u == null ? "用户" : s(u.p, "username"));
        m.addProperty("headimg", u == null ? "" : s(u.p, "headimg"));
        return m;
    }

    private JsonObject profile(User u) {
        JsonObject r = u.p.deepCopy();
        r.addProperty("token", u.token);
        r.addProperty("coin_total", u.coins.stream().mapToInt(c -> n(c, "number")).sum());
        r.addProperty("coin_number", 0);
        return r;
    }

    private JsonObject sendSms(Map<String, String> p) {
        String phone = s(p, "phone"), type = s(p, "type");
        if (!phone.matches("1\\d{10}")) throw new Refuse("请输入正确的手机号");
        if (type.equals("register") && byPhone(phone) != null) throw new Refuse("该手机号已注册");
        if (type.equals("login") && byPhone(phone) == null) throw new Refuse("该手机号未注册");
        // No text message is sent here: the code is printed to the console and echoed in the
        // reply's info text, where the real service sends it to the phone by SMS.
        String code = String.format("%06d", ThreadLocalRandom.current().nextInt(1000000));
        JsonObject m = obj("phone", phone);
        m.addProperty("type", type);
        m.addProperty("code", code);
        m.addProperty("time", System.currentTimeMillis());
        m.addProperty("used", false);
        sms.add(m);
        System.out.println("SMS " + phone + " " + type + " " + code);
        return ok("验证码已发送：" + code, new JsonObject());
    }

    /** Uses up the newest code sent to the phone (or, without a phone, the newest of the type with this code). */
    private JsonObject takeCode(String phone, String type, String code) {
        for (int i = sms.size() - 1; i >= 0; i--) {
            JsonObject m = sms.get(i);
            if (phone != null ? !phone.equals(s(m, "phone")) : !code.equals(s(m, "code"))) continue;
            if (type != null && !type.equals(s(m, "type"))) continue;
            if (m.get("used").getAsBoolean() || !code.equals(s(m, "code"))) break;
            if (System.currentTimeMillis() - m.get("time").getAsLong() > 10 * 60 * 1000) throw new Refuse("验证码已过期");
            m.addProperty("used", true);
            return m;
        }
        throw new Refuse(code.isEmpty() ? "请输入验证码" : "验证码错误");
    }

    private JsonObject register(Map<String, String> p) {
        String phone = s(p, "phone");
        if (!phone.matches("1\\d{10}")) throw new Refuse("请输入正确的手机号");
        if (byPhone(phone) != null) throw new Refuse("该手机号已注册");
        if (s(p, "username").trim().isEmpty()) throw new Refuse("请输入姓名");
        takeCode(phone, "register", s(p, "code"));
        JsonObject u = obj("id", nextId());
        u.addProperty("phone", phone);
        u.addProperty("type", s(p, "type"));
        for (String f : PROFILE) u.addProperty(f, s(p, f));
        u.addProperty("headimg", "/static/img/avatar.png");
        users.put(n(u, "id"), new User(u));
        return ok("注册成功", new JsonObject());
    }

    private JsonObject setProfile(User u, Map<String, String> p) {
        for (String f : EDITABLE) if (p.containsKey(f)) u.p.addProperty(f, p.get(f));
        // a numeric field keeps the number its text begins with ("38岁" -> "38")
        if (p.containsKey("base_age")) u.p.addProperty("base_age", p.get("base_age").replaceFirst("^(\\d*).*$", "$1"));
        int awarded = 0;
        boolean complete = true;
        for (String f : COMPLETE) complete &= !s(u.p, f).isEmpty();
        if (complete && u.rewarded.add("profile")) {
            JsonObject task = seed.getAsJsonObject("rewards").getAsJsonObject("profile");
            awarded = n(task, "number");
            addCoins(u, task);
        }
        JsonObject r = profile(u);
        r.addProperty("coin_number", awarded);
        return ok("保存成功", r);
    }

    private JsonObject reward(User u, String key, JsonObject task) {
        boolean first = u.rewarded.add(key);
        if (first) addCoins(u, task);
        int got = first ? n(task, "number") : 0;
        return ok(first ? "恭喜获得" + got + "星币" : "今日已领取过该奖励", obj("coin_number", got));
    }

    private void addCoins(User u, JsonObject task) {
        JsonObject c = obj("date", today());
        c.addProperty("name", s(task, "name"));
        c.addProperty("number", n(task, "number"));
        u.coins.add(c);
    }

    private JsonObject setAddress(User u, Map<String, String> p) {
        for (String f : new String[]{"name", "phone", "province", "address"}) {
            if (s(p, f).trim().isEmpty()) throw new Refuse("请填写完整的地址信息");
        }
        int id = num(p, "id");
        JsonObject a = id > 0 ? find(u.addresses, id, "地址不存在") : obj("id", nextId());
        for (String f : new String[]{"name", "phone", "province", "city", "area", "address"}) a.addProperty(f, s(p, f));
        if (id <= 0) {
            a.addProperty("is_default", u.addresses.isEmpty() ? 1 : 0);
            u.addresses.add(a);
        }
        return ok("保存成功", obj("id", n(a, "id")));
    }

    private JsonObject addBank(User u, Map<String, String> p) {
        if (s(p, "bank_name").isEmpty()) throw new Refuse("请选择银行");
        if (!s(p, "card_number").matches("\\d{12,19}")) throw new Refuse("请输入正确的银行卡号");
        if (s(p, "name").trim().isEmpty()) throw new Refuse("请输入持卡人姓名");
        JsonObject card = obj("id", nextId());
        for (String f : new String[]{"bank_name", "card_number", "name", "phone"}) card.addProperty(f, s(p, f));
        String logo = "";
        for (JsonElement b : seed.getAsJsonArray("banks")) {
            if (s(b.getAsJsonObject(), "name").equals(s(p, "bank_name"))) logo = s(b.getAsJsonObject(), "logo");
        }
        card.addProperty("logo", logo);
        card.addProperty("is_default", u.banks.isEmpty() ? 1 : 0);
        u.banks.add(card);
        return ok("添加成功", card);
    }

    // ---- notices

    private List<JsonObject> notices(User v, Map<String, String> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : filter(seed.getAsJsonArray("notices"), p)) {
            o.addProperty("status", v != null && v.read.contains(n(o, "id")) ? 2 : 1);
            out.add(o);
        }
        out.sort(Comparator.comparing((JsonObject o) -> s(o, "create_at")).reversed());
        return out;
    }

    private int unread(User v, int type) {
        if (v == null) return 0;
        int count = 0;
        for (JsonObject o : notices(v, type == 0 ? Map.of() : Map.of("type", "" + type))) if (n(o, "status") == 1) count++;
        return count;
    }

    // ---- lists and replies

    /** Copies of the records the params select: each param whose key the record has must equal its value (or one of its comma-separated values); title and name_cn match a part; cate_id matches a category or its parent. */
    List<JsonObject> filter(Iterable<?> records, Map<String, String> p) {
        List<JsonObject> out = new ArrayList<>();
        for (Object o : records) {
            JsonObject r = (JsonObject) o;
            if (matches(r, p)) out.add(r.deepCopy());
        }
        return out;
    }

    boolean matches(JsonObject o, Map<String, String> p) {
        for (Map.Entry<String, String> e : p.entrySet()) {
            String k = e.getKey(), want = e.getValue(), have = s(o, k);
            if (want.isEmpty() || !Content.filters(k) || !o.has(k) || k.equals("id") && "1".equals(p.get("is_like"))) continue;
            if (k.equals("title") || k.equals("name_cn")) {
                if (!have.contains(want)) return false;
            } else if (k.equals("cate_id")) {
                if (!want.equals(have) && !want.equals(String.valueOf(parents.get(n(o, k))))) return false;
            } else if (!want.equals(have) && !Content.listed(want, have)) {
                return false;
            }
        }
        return true;
    }

    private JsonObject list(List<?> all, Map<String, String> p) {
        int page = num(p, "page");
        List<?> part = page < 1 ? all
                : all.subList(Math.min(all.size(), (page - 1) * PAGE_SIZE), Math.min(all.size(), page * PAGE_SIZE));
        JsonObject d = new JsonObject();
        d.add("list", new Gson().toJsonTree(part));
        d.addProperty("total", all.size());
        return ok(part.isEmpty() ? "暂无数据" : "获取成功", d);
    }

    private JsonObject find(Iterable<?> records, int id, String missing) {
        for (Object o : records) {
            if (n((JsonObject) o, "id") == id) return (JsonObject) o;
        }
        throw new Refuse(missing);
    }

    private String page(String name) {
        return s(seed.getAsJsonObject("pages"), name);
    }

    private static JsonObject form(Map<String, String> p) {
        JsonObject o = new JsonObject();
        p.forEach((k, val) -> {
            if (!k.equals("mid") && !k.equals("token")) o.addProperty(k, val);
        });
        return o;
    }

    private static JsonObject ok(String info, JsonElement data) {
        return reply(1, info, data);
    }

    private static JsonObject reply(int code, String info, JsonElement data) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("info", info);
        r.add("data", data);
        return r;
    }

    private static JsonObject obj(String key, Object value) {
        JsonObject o = new JsonObject();
        o.add(key, new Gson().toJsonTree(value));
        return o;
    }

    static int n(JsonObject o, String field) {
        try {
            return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsInt() : 0;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static String s(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    static String s(Map<String, String> p, String key) {
        return p.getOrDefault(key, "");
    }

    static int num(Map<String, String> p, String key) {
        try {
            return Integer.parseInt(s(p, key).trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String today() {
        return now().substring(0, 10);
    }
}
