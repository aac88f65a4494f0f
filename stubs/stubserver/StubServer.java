/* Stand-in for the app's API server (not available): a small HTTP server on a loopback port that
 * answers the paths URLManager builds, from state kept in memory, in the app's envelope
 * {code,msg,data} with data DES-encrypted as util.DESUtil reads it where the app decrypts it. */
package stubserver;

import com.cydabex.space.util.DESUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    /** One request: the path's captured parts, the query and form/JSON fields, the body. */
    public static class Req {
        public String method;
        public String[] parts;
        public final Map<String, String> params = new HashMap<>();
        /** Request headers by lower-case name (the app sends its user id as "userid"). */
        public final Map<String, String> headers = new HashMap<>();
        public byte[] body = new byte[0];
        public String contentType = "";

        public String p(int i) {
            return parts[i];
        }

        public String param(String key) {
            String v = params.get(key);
            return v == null ? "" : v;
        }

        public String header(String name) {
            String v = headers.get(name);
            return v == null ? "" : v;
        }

        public int num(String key) {
            try {
                return Integer.parseInt(param(key).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    public interface Handler {
        String handle(Req req) throws Exception;
    }

    private static class Route {
        String method;
        Pattern pattern;
        Handler handler;
    }

    public static final Gson GSON = new Gson();
    private final List<Route> routes = new ArrayList<>();
    private final List<Route> fallbacks = new ArrayList<>();
    private HttpServer http;
    private String base;
    public final Store store = new Store();
    public final File files;

    private StubServer() throws IOException {
        files = Files.createTempDirectory("stubserver").toFile();
        files.deleteOnExit();
    }

    /** The areas' routes; baseUrl() is known by then. */
    private void register() {
        UserApi.register(this);
        HomeApi.register(this);
        MeApi.register(this);
        DiaryApi.register(this);
        CommemorationApi.register(this);
        DakaApi.register(this);
        TopicApi.register(this);
        ChatApi.register(this);
        GoldApi.register(this);
        RankApi.register(this);
        TreeApi.register(this);
        MensApi.register(this);
        DiscoveryApi.register(this);
        SignApi.register(this);
    }

    /** Starts on 127.0.0.1 at the port (0: any free one). */
    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer();
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            s.base = "http://127.0.0.1:" + s.http.getAddress().getPort();
            s.register();
            s.http.createContext("/", s::serve);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String baseUrl() {
        return base;
    }

    public void stop() {
        http.stop(0);
    }

    /** Adds a route; {} in the path stands for one path part. */
    public void on(String method, String path, Handler handler) {
        Route r = new Route();
        r.method = method;
        r.pattern = Pattern.compile(path.replace("{}", "([^/]*)") + "/?");
        r.handler = handler;
        routes.add(r);
    }

    /** Like on(), for a route another area owns: it answers only while no area's own route matches. */
    public void onFallback(String method, String path, Handler handler) {
        on(method, path, handler);
        fallbacks.add(routes.remove(routes.size() - 1));
    }

    /** What stands in for a text message or SMS: printed where the user of the start command reads. */
    public static void say(String text) {
        System.out.println("[server] " + text);
    }

    private void serve(HttpExchange ex) throws IOException {
        Req req = new Req();
        req.method = ex.getRequestMethod();
        String rawQuery = ex.getRequestURI().getRawQuery();
        String path = ex.getRequestURI().getPath();
        parseForm(rawQuery, req.params);
        req.body = readAll(ex.getRequestBody());
        for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
            req.headers.put(h.getKey().toLowerCase(), h.getValue().isEmpty() ? "" : h.getValue().get(0));
        }
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        req.contentType = ct == null ? "" : ct;
        if (req.contentType.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(req.body, StandardCharsets.UTF_8), req.params);
        } else if (req.contentType.startsWith("application/json") && req.body.length > 0) {
            try {
                JsonObject o = JsonParser.parseString(new String(req.body, StandardCharsets.UTF_8)).getAsJsonObject();
                for (String k : o.keySet()) {
                    req.params.put(k, o.get(k).isJsonPrimitive() ? o.get(k).getAsString() : o.get(k).toString());
                }
            } catch (RuntimeException ignored) {
                // a JSON array body is read by its handler
            }
        }
        String reply;
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] bytes;
        if (path.startsWith("/files/")) {
            File f = new File(files, path.substring(7));
            if (f.isFile()) {
                bytes = Files.readAllBytes(f.toPath());
                type = "application/octet-stream";
            } else {
                status = 404;
                bytes = new byte[0];
            }
        } else {
            reply = null;
            List<Route> all = new ArrayList<>(routes);
            all.addAll(fallbacks);
            for (Route r : all) {
                Matcher m = r.pattern.matcher(path);
                if ((r.method.equals("*") || r.method.equals(req.method)) && m.matches()) {
                    req.parts = new String[m.groupCount()];
                    for (int i = 0; i < req.parts.length; i++) {
                        req.parts[i] = URLDecoder.decode(m.group(i + 1), "UTF-8");
                    }
                    try {
                        synchronized (store) {
                            reply = r.handler.handle(req);
                            if (reply != null && reply.startsWith("{\"code\":0")) {
                                store.record(req.header("userid"), req.method, path);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        reply = fail(1, "服务器错误");
                    }
                    break;
                }
            }
            if (reply == null) {
                say("no route for " + req.method + " " + path);
                status = 404;
                reply = fail(404, "not found");
            }
            if (reply.startsWith("<")) {
                type = "text/html; charset=utf-8";
            }
            bytes = reply.getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            b.write(buf, 0, n);
        }
        return b.toByteArray();
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            try {
                if (i > 0) {
                    into.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
                }
            } catch (Exception ignored) {
                into.put(kv.substring(0, i), kv.substring(i + 1));
            }
        }
    }

    /** Keeps the file of a multipart upload and returns the URL that serves it back. */
    public String saveUpload(Req req) throws IOException {
        String ct = req.contentType;
        int b = ct.indexOf("boundary=");
        byte[] data = req.body;
        String name = "f";
        if (b >= 0) {
            String body = new String(req.body, StandardCharsets.ISO_8859_1);
            int head = body.indexOf("\r\n\r\n");
            int fn = body.indexOf("filename=\"");
            if (fn >= 0 && fn < head) {
                String given = body.substring(fn + 10, body.indexOf('"', fn + 10));
                int dot = given.lastIndexOf('.');
                name = dot >= 0 ? given.substring(dot) : "";
            } else {
                name = "";
            }
            String boundary = "\r\n--" + ct.substring(b + 9).replace("\"", "").trim();
            int end = body.indexOf(boundary, head + 4);
            data = body.substring(head + 4, end < 0 ? body.length() : end).getBytes(StandardCharsets.ISO_8859_1);
        }
        String file = (store.nextId++) + name;
        Files.write(new File(files, file).toPath(), data);
        return base + "/files/" + file;
    }

    /************************************ replies ************************************/

    public static String ok(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 0);
        m.put("msg", "成功");
        m.put("data", data == null ? "" : data);
        return GSON.toJson(m);
    }

    /** data as the app's DESUtil.decryptText reads it. */
    public static String enc(Object data) {
        return ok(DESUtil.commonEncrypt(data instanceof String ? (String) data : GSON.toJson(data)));
    }

    public static String fail(int code, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", "");
        return GSON.toJson(m);
    }

    /** code 0 with a message and no data, as StatusMain reads it. */
    public static String done(String msg) {
        return fail(0, msg);
    }

    /** A success with its own message and data DES-encrypted as the app reads it. */
    public static String done(String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 0);
        m.put("msg", msg);
        m.put("data", DESUtil.commonEncrypt(GSON.toJson(data)));
        return GSON.toJson(m);
    }

    /** A number from a path or a parameter; 0 when it is none. */
    public static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    public static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    /** Whole years from a yyyy-MM-dd birthday to this year; 0 without one. */
    public static int age(String birthday) {
        try {
            int year = Integer.parseInt(birthday.substring(0, 4));
            return Math.max(0, Integer.parseInt(new java.text.SimpleDateFormat("yyyy").format(new java.util.Date())) - year);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** Whole days from a yyyy-MM-dd date to today, 0 on the day itself (or for no date): the days together everywhere. */
    public static int daysSince(String day) {
        try {
            return (int) Math.max(0, java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.parse(day), java.time.LocalDate.now()));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** An uploaded image's width and height; 0 x 0 for a file the JDK does not read as an image. */
    public static int[] imageSize(File f) {
        try {
            java.awt.image.BufferedImage img = javax.imageio.ImageIO.read(f);
            if (img != null) {
                return new int[]{img.getWidth(), img.getHeight()};
            }
        } catch (Exception ignored) {
            // not an image: no size
        }
        return new int[]{0, 0};
    }

    public static void main(String[] args) throws Exception {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        say("listening on " + s.baseUrl());
        Thread.currentThread().join();
    }
}
