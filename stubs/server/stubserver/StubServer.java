// Stand-in for the app's back-end (the real "laweapp" server cannot be had): a small HTTP server on
// the JDK's com.sun.net.httpserver with Gson. State lives in memory, loaded from seed.json beside
// this file; POST <base>/laweapp/<action> answers {result, data, error} (result 0 = success).
// Run alone: java -cp <classes>:gson.jar stubserver.StubServer <port>   (binds 127.0.0.1 only).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.*;

public class StubServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static Map<String, Object> db;
    static final Map<String, String> TOKENS = new HashMap<>();      // token -> userId
    static final Map<String, Part> FILES = new HashMap<>();         // stored uploads by name
    static final Map<String, Handler> ROUTES = new HashMap<>();
    static final Set<String> OPEN = new HashSet<>(Arrays.asList("user!login.action", "user!timesAndFaceFlags.action"));
    static int seq = 10000;   // new ids; seed ids stay below
    private static HttpServer server;

    interface Handler { Object call(Req r) throws Exception; }

    /** One uploaded part (or stored file). */
    static class Part { String name, fileName, type; byte[] data; }

    /** A parsed request: form or multipart text fields, file parts, the caller (null on open calls). */
    static class Req {
        Map<String, String> f = new HashMap<>();
        List<Part> files = new ArrayList<>();
        Map<String, Object> me;
        String f(String key) { String v = f.get(key); return v == null ? "" : v.trim(); }
        String uid() { return s(me, "userId"); }
    }

    /** The envelope the app parses as BaseBean. */
    static class Res { int result; Object data; String error; }

    static Res res(int result, Object data, String error) { Res r = new Res(); r.result = result; r.data = data; r.error = error; return r; }
    static Res ok(Object data) { return res(0, data, null); }
    static Res ok(Object data, String msg) { return res(0, data, msg); }
    static Res err(String msg) { return res(1, null, msg); }
    /** Failure whose text the app reads from data (Object-typed calls); it is in error too. */
    static Res errD(String msg) { return res(1, msg, msg); }

    public static void main(String[] args) throws Exception {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("zhfj stand-in back-end on http://127.0.0.1:" + port + "/laweapp/");
    }

    /** Starts the server once (port 0 = any free port) and returns the bound port. */
    public static synchronized int start(int port) {
        if (server != null) return server.getAddress().getPort();
        try {
            load();
            Home.register(ROUTES);
            Flow.register(ROUTES);
            Cases.register(ROUTES);
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            server.createContext("/", StubServer::handle);
            server.start();
            return server.getAddress().getPort();
        } catch (Exception e) {
            throw new RuntimeException("stub server failed to start", e);
        }
    }

    @SuppressWarnings("unchecked")
    static void load() throws Exception {
        try (InputStream in = StubServer.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new IllegalStateException("seed.json not found beside StubServer");
            String text = new String(readAll(in), StandardCharsets.UTF_8)
                    .replace("{today}", today()).replace("{yesterday}", day(-1)).replace("{lastweek}", day(-5));
            db = GSON.fromJson(text, new TypeToken<LinkedHashMap<String, Object>>() {}.getType());
        }
    }

    // ---------------------------------------------------------------- HTTP
    static void handle(HttpExchange ex) {
        try {
            synchronized (StubServer.class) { dispatch(ex); }
        } catch (Throwable t) {
            t.printStackTrace();
            try { send(ex, 500, "text/plain", ("server error: " + t).getBytes(StandardCharsets.UTF_8)); } catch (Exception ignored) { }
        } finally {
            ex.close();
        }
    }

    static void dispatch(HttpExchange ex) throws Exception {
        String host = ex.getRequestHeaders().getFirst("Host");
        String base = "http://" + (host != null ? host : "127.0.0.1:" + server.getAddress().getPort());
        String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), "UTF-8").trim();
        Map<String, String> query = parseForm(ex.getRequestURI().getRawQuery());
        Req r = new Req();
        r.f.putAll(query);
        if ("POST".equals(ex.getRequestMethod())) {
            byte[] body = readAll(ex.getRequestBody());
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (ct.startsWith("multipart/")) parseMultipart(body, ct, r);
            else r.f.putAll(parseForm(new String(body, StandardCharsets.UTF_8)));
        }
        if (path.startsWith("/laweapp/upload/") || path.startsWith("/laweapp/files/")) {
            String name = path.substring(path.lastIndexOf('/') + 1);
            Part p = FILES.get(name);
            if (p != null) send(ex, 200, p.type, p.data);
            else if (path.startsWith("/laweapp/files/")) sendStatic(ex, name);
            else send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String html = Cases.webPage(path, r, ex.getRequestMethod());
        if (html != null) {
            send(ex, 200, "text/html;charset=UTF-8", html.replace("{base}", base).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String action = path.startsWith("/laweapp/") ? path.substring(9) : path;
        Handler h = ROUTES.get(action);
        Res out;
        if (h == null) {
            send(ex, 404, "application/json;charset=UTF-8", GSON.toJson(err("未知接口: " + action)).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String token = r.f("token");
        if (!OPEN.contains(action)) {
            if (token.isEmpty()) out = err("无token");
            else if (!TOKENS.containsKey(token) || user(TOKENS.get(token)) == null) out = err("认证失败");
            else { r.me = user(TOKENS.get(token)); out = toRes(h.call(r)); }
        } else {
            out = toRes(h.call(r));
        }
        send(ex, 200, "application/json;charset=UTF-8", GSON.toJson(out).replace("{base}", base).getBytes(StandardCharsets.UTF_8));
    }

    static Res toRes(Object o) { return o instanceof Res ? (Res) o : ok(o); }

    static void send(HttpExchange ex, int code, String type, byte[] data) throws Exception {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        if (data.length > 0) try (OutputStream os = ex.getResponseBody()) { os.write(data); }
    }

    /** Files named in the seed: a 1x1 PNG for images, a placeholder package for the update. */
    static void sendStatic(HttpExchange ex, String name) throws Exception {
        if (name.endsWith(".apk")) {
            send(ex, 200, "application/vnd.android.package-archive",
                    ("zhfj stand-in update package " + name + "\n").getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, "image/png", Base64.getDecoder().decode(
                    "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg=="));
        }
    }

    static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bo.write(buf, 0, n);
        return bo.toByteArray();
    }

    static Map<String, String> parseForm(String s) throws Exception {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (kv.isEmpty()) continue;
            m.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
        return m;
    }

    /** multipart/form-data: text parts become fields, parts with a filename become files. */
    static void parseMultipart(byte[] body, String ct, Req r) {
        int bi = ct.indexOf("boundary=");
        if (bi < 0) return;
        String boundary = ct.substring(bi + 9).replace("\"", "").split(";")[0].trim();
        String raw = new String(body, StandardCharsets.ISO_8859_1);   // 1 char per byte: offsets match
        String delim = "--" + boundary;
        int pos = raw.indexOf(delim);
        while (pos >= 0) {
            int start = pos + delim.length();
            if (raw.startsWith("--", start)) break;
            int next = raw.indexOf("\r\n" + delim, start);
            if (next < 0) break;
            int hEnd = raw.indexOf("\r\n\r\n", start);
            if (hEnd < 0 || hEnd > next) { pos = next + 2; continue; }
            String headers = raw.substring(start, hEnd);
            Part p = new Part();
            p.name = headerParam(headers, "name");
            p.fileName = headerParam(headers, "filename");
            p.type = "application/octet-stream";
            for (String line : headers.split("\r\n"))
                if (line.toLowerCase(Locale.ROOT).startsWith("content-type:")) p.type = line.substring(13).trim();
            p.data = Arrays.copyOfRange(body, hEnd + 4, next);
            if (p.fileName != null) {
                p.fileName = new String(p.fileName.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                r.files.add(p);
            } else if (p.name != null) {
                r.f.put(new String(p.name.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8),
                        new String(p.data, StandardCharsets.UTF_8));
            }
            pos = next + 2;
        }
    }

    static String headerParam(String headers, String key) {
        int i = -1;
        String low = headers.toLowerCase(Locale.ROOT);
        while ((i = low.indexOf(key + "=", i + 1)) >= 0) {
            if (i > 0 && Character.isLetter(low.charAt(i - 1))) continue;   // "filename=" when asking "name="
            int s = i + key.length() + 1;
            if (headers.charAt(s) == '"') return headers.substring(s + 1, headers.indexOf('"', s + 1));
            int e = s;
            while (e < headers.length() && ";\r\n".indexOf(headers.charAt(e)) < 0) e++;
            return headers.substring(s, e);
        }
        return null;
    }

    /** Keeps the files uploaded under the part name and returns their URLs. */
    static List<String> store(Req r, String partName) {
        List<String> urls = new ArrayList<>();
        for (Part p : r.files) {
            if (!partName.equals(p.name)) continue;
            String fn = p.fileName == null ? "" : p.fileName;
            String ext = fn.lastIndexOf('.') >= 0 ? fn.substring(fn.lastIndexOf('.')).replaceAll("[^.A-Za-z0-9]", "") : ".jpg";
            String name = "u" + nextId() + ext;
            if ("application/octet-stream".equals(p.type) && ext.matches("(?i)\\.(jpe?g|png|gif)"))
                p.type = "image/" + ext.substring(1).toLowerCase(Locale.ROOT).replace("jpg", "jpeg");
            FILES.put(name, p);
            urls.add("{base}/laweapp/upload/" + name);
        }
        return urls;
    }

    // ---------------------------------------------------------------- state helpers
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> list(String k) {
        return (List<Map<String, Object>>) db.computeIfAbsent(k, x -> new ArrayList<>());
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> obj(String k) { return (Map<String, Object>) db.get(k); }

    static Map<String, Object> find(String coll, String key, String val) {
        if (val == null || val.isEmpty()) return null;
        for (Map<String, Object> m : list(coll)) if (val.equals(s(m, key))) return m;
        return null;
    }

    static Map<String, Object> user(String id) { return find("users", "userId", id); }

    static String nameOf(String coll, String id) {
        Map<String, Object> m = find(coll, "id", id);
        return m == null ? id : s(m, "name");
    }

    static String deptName(String id) { return deptName(list("departments"), id); }

    @SuppressWarnings("unchecked")
    static String deptName(List<Map<String, Object>> tree, String id) {
        for (Map<String, Object> d : tree) {
            if (id.equals(s(d, "id"))) return s(d, "name");
            if (d.get("children") instanceof List) {
                String n = deptName((List<Map<String, Object>>) d.get("children"), id);
                if (n != null) return n;
            }
        }
        return tree == list("departments") ? "" : null;
    }

    static String userName(String id) { Map<String, Object> u = user(id); return u == null ? "" : s(u, "name"); }

    static String s(Map<String, ?> m, String k) {
        Object v = m == null ? null : m.get(k);
        return v == null ? "" : String.valueOf(v);
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put(String.valueOf(kv[i]), kv[i + 1] == null ? "" : kv[i + 1]);
        return m;
    }

    /** A copy holding only scalar values (for Map<String,String> rows). */
    static Map<String, Object> flat(Map<String, Object> src) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : src.entrySet())
            if (!(e.getValue() instanceof Collection) && !(e.getValue() instanceof Map) && !"password".equals(e.getKey()))
                m.put(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
        return m;
    }

    @SuppressWarnings("unchecked")
    static List<Object> arr(Map<String, Object> m, String k) {
        Object v = m.get(k);
        if (!(v instanceof List)) { v = new ArrayList<>(); m.put(k, v); }
        return (List<Object>) v;
    }

    /** Page pageIndex (1-based; 0 counts as 1) of pageSize rows. */
    static <T> List<T> page(List<T> all, String index, String size) {
        int p = Math.max(1, toInt(index, 1)), n = Math.max(1, toInt(size, 10));
        int from = Math.min(all.size(), (p - 1) * n);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + n)));
    }

    static int toInt(String s, int dflt) {
        try { return Integer.parseInt(s.trim()); } catch (Exception e) { return dflt; }
    }

    static double toD(String s) {
        try { return Double.parseDouble(s.trim()); } catch (Exception e) { return 0; }
    }

    static boolean has(String hay, String needle) { return needle == null || needle.isEmpty() || (hay != null && hay.contains(needle)); }

    /** date (yyyy-MM-dd…) within [from, to], each bound optional. */
    static boolean inRange(String date, String from, String to) {
        String d = date.length() >= 10 ? date.substring(0, 10) : date;
        if (!from.isEmpty() && d.compareTo(from.length() >= 10 ? from.substring(0, 10) : from) < 0) return false;
        return to.isEmpty() || d.compareTo(to.length() >= 10 ? to.substring(0, 10) : to) <= 0;
    }

    static String nextId() { return String.valueOf(++seq); }
    static String today() { return day(0); }
    static String day(int delta) { return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + delta * 86400000L)); }
    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
