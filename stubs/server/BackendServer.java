/*
 * Stand-in for the app's backend, which can't be reached here. A small HTTP server (JDK + Gson)
 * that answers every API path the app requests, routing on the path alone whatever the host, with
 * state kept in memory and content seeded from server/seed.json (see Api and Content). It also
 * serves the images (plain PNGs made on request), the short silent audio and video its content
 * names, and takes the storage client's uploads the way Qiniu's form upload does (region query,
 * multipart POST to "/" with token/key/file, or 4 MB blocks through /mkblk and /mkfile), serving
 * the files from its own address.
 * Start by hand: mvn -q -B compile && mvn -q exec:java -Dexec.mainClass=server.BackendServer -Dexec.args=8080
 * (exec.args must not reach the build's own exec step, hence two commands).
 */
package server;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class BackendServer {
    private static final Pattern NAME = Pattern.compile("(?<![a-z])name=\"([^\"]*)\"");
    /** "/static/" at the start, after "|" (picture lists) or after a quote (HTML attributes). */
    private static final Pattern STATIC = Pattern.compile("(^|[|\"])/static/");
    private static final String BUCKET = "yixuan-media";

    /** Uploaded files by key; served at url()/key. */
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();
    private final Map<String, byte[]> blocks = new ConcurrentHashMap<>();
    private final byte[] secret = UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8);
    private final HttpServer http;
    private final ExecutorService pool;
    private final Api api;

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        api = new Api(this);
    }

    public static void main(String[] args) {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in listening on " + s.url());
    }

    /** Starts the server on the port (0 = a free one). */
    public static BackendServer start(int port) {
        try {
            BackendServer s = new BackendServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        System.out.println(ex.getRequestMethod() + " " + path);
        try {
            Map<String, String> p = new LinkedHashMap<>();
            Map<String, byte[]> parts = new HashMap<>();
            form(ex.getRequestURI().getRawQuery(), p);
            byte[] raw = ex.getRequestBody().readAllBytes();
            body(ex.getRequestHeaders().getFirst("Content-Type"), raw, p, parts);
            String auth = String.valueOf(ex.getRequestHeaders().getFirst("Authorization")).replace("UpToken ", "");
            if (path.startsWith("/data/") || path.startsWith("/star/")) {
                send(ex, 200, "application/json; charset=utf-8", json(api.call(path, p)));
            } else if (path.equals("/") && parts.containsKey("file")) {
                upload(ex, Api.s(p, "token"), p.get("key"), parts.get("file"));
            } else if (path.startsWith("/mkblk/")) {
                String ctx = UUID.randomUUID().toString();
                blocks.put(ctx, raw);
                CRC32 crc = new CRC32();
                crc.update(raw);
                // Qiniu's /mkblk reply also carries checksum, host and expired_at; this stub
                // answers with only ctx, offset and crc32.
                send(ex, 200, "application/json", ("{\"ctx\":\"" + ctx + "\",\"offset\":" + raw.length + ",\"crc32\":" + crc.getValue() + "}").getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/mkfile/")) {
                ByteArrayOutputStream file = new ByteArrayOutputStream();
                for (String ctx : new String(raw, StandardCharsets.UTF_8).split(",")) file.write(blocks.remove(ctx.trim()));
                int k = path.indexOf("/key/");
                // Qiniu's mkfile path also carries the total file size and may add mimeType and
                // user variables; this stub ignores all of them and reads only the segment after
                // /key/.
                upload(ex, auth, k < 0 ? null : new String(Base64.getUrlDecoder().decode(path.substring(k + 5).split("/")[0]), StandardCharsets.UTF_8), file.toByteArray());
            } else if (path.equals("/v2/query") || path.equals("/v4/query")) {
                send(ex, 200, "application/json", json(region(path.equals("/v4/query"))));
            } else if (path.startsWith("/static/img/") && path.endsWith(".png")) {
                send(ex, 200, "image/png", images.computeIfAbsent(path, BackendServer::png));
            } else if (path.startsWith("/static/page/")) {
                String html = Api.s(api.pages(), path.substring("/static/page/".length()));
                send(ex, html.isEmpty() ? 404 : 200, "text/html; charset=utf-8", abs(html).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/static/audio.mp3") || path.equals("/static/video.mp4")) {
                try (InputStream in = BackendServer.class.getResourceAsStream("/server" + path.substring(7))) {
                    send(ex, 200, path.endsWith(".mp3") ? "audio/mpeg" : "video/mp4", in.readAllBytes());
                }
            } else {
                byte[] f = files.get(path.substring(1));
                send(ex, f == null ? 404 : 200, f == null ? "text/plain" : type(f), f == null ? new byte[0] : f);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("X-Reqid", UUID.randomUUID().toString());
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private byte[] json(JsonElement e) {
        return new GsonBuilder().disableHtmlEscaping().create().toJson(abs(e.deepCopy())).getBytes(StandardCharsets.UTF_8);
    }

    /** Content names its files relative to the server ("/static/..."); replies carry them on url(). */
    private JsonElement abs(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) m.setValue(abs(m.getValue()));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, abs(a.get(i)));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            return new JsonPrimitive(abs(e.getAsString()));
        }
        return e;
    }

    private String abs(String s) {
        return STATIC.matcher(s).replaceAll("$1" + url() + "/static/");
    }

    // ---- request parameters: query, urlencoded, multipart or JSON body

    private static void form(String raw, Map<String, String> p) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void body(String type, byte[] body, Map<String, String> p, Map<String, byte[]> parts) {
        if (type == null || body.length == 0) return;
        if (type.startsWith("multipart/form-data")) {
            multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), p, parts);
        } else if (type.startsWith("application/json")) {
            JsonElement e;
            try {
                e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            } catch (RuntimeException bad) {
                return;
            }
            if (e.isJsonObject()) {
                e.getAsJsonObject().entrySet().forEach(m -> p.put(m.getKey(), m.getValue().isJsonPrimitive()
                        ? m.getValue().getAsString() : m.getValue().toString()));
            }
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            form(new String(body, StandardCharsets.UTF_8), p);
        }
    }

    private static void multipart(byte[] body, String boundary, Map<String, String> p, Map<String, byte[]> parts) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delim, 0);
        while (at >= 0 && at + delim.length + 2 <= body.length && body[at + delim.length] != '-') {
            int start = at + delim.length + 2;
            int next = indexOf(body, delim, start);
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headEnd < 0) return;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, next - 2);
            Matcher m = NAME.matcher(head);
            if (m.find()) {
                if (head.contains("filename=")) parts.put(m.group(1), content);
                else p.put(m.group(1), new String(content, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- storage client (Qiniu form upload)

    /** An upload token as Qiniu makes them: accessKey:sign(policy):policy, the policy naming bucket, deadline and reply body. */
    String uploadToken() {
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", BUCKET);
        policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
        policy.addProperty("returnBody", "{\"key\":\"$(key)\",\"hash\":\"$(etag)\",\"url\":\"" + url() + "/$(key)\"}");
        String encoded = b64(policy.toString().getBytes(StandardCharsets.UTF_8));
        return "stand-in:" + sign(encoded) + ":" + encoded;
    }

    private void upload(HttpExchange ex, String token, String key, byte[] file) throws IOException {
        String[] t = token.split(":");
        JsonObject policy = null;
        // The policy's scope is never read here, whereas Qiniu stores the file in the bucket the
        // scope names and, for a "bucket:key" scope, holds the upload to that key.
        if (t.length == 3 && sign(t[2]).equals(t[1])) {
            policy = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(t[2]), StandardCharsets.UTF_8)).getAsJsonObject();
        }
        String error = policy == null ? "bad token"
                : Api.n(policy, "deadline") < System.currentTimeMillis() / 1000 ? "expired token" : null;
        if (error != null) {
            send(ex, 401, "application/json", ("{\"error\":\"" + error + "\"}").getBytes(StandardCharsets.UTF_8));
            return;
        }
        String hash = etag(file);
        if (key == null) key = hash;
        files.put(key, file);
        // Qiniu fills many more magic variables in returnBody, such as $(fname), $(fsize),
        // $(mimeType) and $(bucket); this stub substitutes only $(key) and $(etag) and leaves any
        // other variable as written.
        String reply = policy.has("returnBody") ? Api.s(policy, "returnBody").replace("$(key)", key).replace("$(etag)", hash)
                : "{\"key\":\"" + key + "\",\"hash\":\"" + hash + "\"}";
        send(ex, 200, "application/json", reply.getBytes(StandardCharsets.UTF_8));
    }

    /** The region query answer, naming this server as every upload host. */
    private JsonObject region(boolean v4) {
        String host = "127.0.0.1:" + port();
        JsonObject up = new JsonObject();
        if (v4) {
            up.add("domains", hosts(host));
            up.add("old", hosts(host));
            JsonObject region = new JsonObject();
            region.addProperty("region", "z0");
            region.addProperty("ttl", 86400);
            region.add("up", up);
            JsonObject io = new JsonObject();
            io.add("domains", hosts(host));
            region.add("io", io);
            JsonArray list = new JsonArray();
            list.add(region);
            JsonObject r = new JsonObject();
            r.add("hosts", list);
            return r;
        }
        for (String k : new String[]{"acc", "src", "old_acc", "old_src"}) {
            JsonObject o = new JsonObject();
            o.add("main", hosts(host));
            o.add("backup", new JsonArray());
            up.add(k, o);
        }
        JsonObject r = new JsonObject();
        r.addProperty("ttl", 86400);
        r.add("up", up);
        return r;
    }

    private static JsonArray hosts(String host) {
        JsonArray a = new JsonArray();
        a.add(host);
        return a;
    }

    private String sign(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret, "HmacSHA1"));
            return b64(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Qiniu's etag: SHA-1 of the data (0x16), or of the 4 MB blocks' SHA-1s (0x96). */
    private static String etag(byte[] data) {
        try {
            int block = 4 << 20;
            MessageDigest sha = MessageDigest.getInstance("SHA-1");
            byte[] digest;
            byte prefix = 0x16;
            if (data.length <= block) {
                digest = sha.digest(data);
            } else {
                prefix = (byte) 0x96;
                for (int i = 0; i < data.length; i += block) {
                    sha.update(MessageDigest.getInstance("SHA-1").digest(Arrays.copyOfRange(data, i, Math.min(data.length, i + block))));
                }
                digest = sha.digest();
            }
            return b64(ByteBuffer.allocate(21).put(prefix).put(digest).array());
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String b64(byte[] b) {
        return Base64.getUrlEncoder().encodeToString(b);
    }

    // ---- files

    private static String type(byte[] f) {
        if (f.length > 8 && f[0] == (byte) 0x89 && f[1] == 'P') return "image/png";
        if (f.length > 3 && f[0] == (byte) 0xFF && f[1] == (byte) 0xD8) return "image/jpeg";
        if (f.length > 12 && new String(f, 4, 4, StandardCharsets.ISO_8859_1).equals("ftyp")) return "video/mp4";
        if (f.length > 3 && (new String(f, 0, 3, StandardCharsets.ISO_8859_1).equals("ID3") || f[0] == (byte) 0xFF)) return "audio/mpeg";
        return "application/octet-stream";
    }

    /** A plain 160x90 PNG in one colour picked from the path. */
    private static byte[] png(String path) {
        int[] palette = {0xE57373, 0x64B5F6, 0x81C784, 0xFFB74D, 0xBA68C8, 0x4DB6AC, 0xF06292, 0x90A4AE};
        int w = 160, h = 90, rgb = palette[Math.floorMod(path.hashCode(), palette.length)];
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int i = y * (1 + w * 3) + 1 + x * 3;
                raw[i] = (byte) (rgb >> 16);
                raw[i + 1] = (byte) (rgb >> 8);
                raw[i + 2] = (byte) rgb;
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
