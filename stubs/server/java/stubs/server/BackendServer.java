/*
 * Backend stand-in: the app's own server can't be had here, so this small replacement serves the paths the app calls,
 * on 127.0.0.1 (port 0 = any free one), keeping its state in memory, seeded from data/school.json. Every answer is
 * computed from that state and from what the app sent. Answers are {"errno":0,"msg":"","data":...}; errors carry
 * errno != 0 and a message; a path it doesn't know gets HTTP 404. The session is a cookie (sid) set at sign-in or at
 * a phone check.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class BackendServer {
    /** An answer with errno != 0. */
    static class ApiError extends RuntimeException {
        final int errno;

        ApiError(int errno, String msg) {
            super(msg);
            this.errno = errno;
        }
    }

    /** What the app sent: its type (parent/teacher), path after the type, params and session. */
    static class Call {
        String type;
        String method;
        String path;
        Map<String, String> params = new HashMap<>();
        Map<String, byte[]> files = new HashMap<>();
        Session session;
        HttpExchange exchange;

        String param(String name) {
            String value = params.get(name);
            if (value == null || value.isEmpty()) throw new ApiError(400, "缺少参数" + name.trim());
            return value;
        }

        JsonObject user() {
            if (session == null || session.user == null) throw new ApiError(401, "请先登录");
            return session.user;
        }

        /** The signed-in user, who must be of this type (parent or teacher). */
        JsonObject user(String type) {
            JsonObject user = user();
            if (!type.equals(this.type)) throw new ApiError(403, type.equals("teacher") ? "只有老师可以操作" : "只有家长可以操作");
            return user;
        }
    }

    static class Session {
        String type;
        JsonObject user;
        String verifiedPhone;
    }

    interface Route {
        Object answer(Call call);
    }

    private final HttpServer server;
    private final JsonObject db;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final java.util.concurrent.atomic.AtomicInteger inFlight = new java.util.concurrent.atomic.AtomicInteger();
    /** For tests: the requests ("GET teachernotice/list?limit=10&type=1") answered 503, as by an unreachable server. */
    public volatile java.util.function.Predicate<String> failing = request -> false;

    public BackendServer() throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("/school.json")) {
            db = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        UserRoutes.register(this);
        AccountRoutes.register(this);
        DeviceRoutes.register(this);
        NoticeRoutes.register(this);
        SchoolRoutes.register(this);
        ChatRoutes.register(this);
    }

    public static BackendServer start() throws IOException {
        BackendServer backend = new BackendServer();
        backend.server.start();
        return backend;
    }

    public void stop() {
        server.stop(0);
    }

    /** The address the app's Constant.BASE_URL is pointed at (ends with '/'). */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The state, for tests that check what the server holds. */
    public JsonObject db() {
        return db;
    }

    /** Whether a request is being answered. */
    public boolean busy() {
        return inFlight.get() > 0;
    }

    /** The last code sent to this phone (what the SMS would carry). */
    public String lastCode(String phone) {
        return codes.get(phone);
    }

    /** Registers a route: method and path after the type, e.g. ("GET", "user"); a path led by a type, e.g.
     * ("GET", "parent/teacher/contact"), serves that type only and comes before the path for all types. */
    void route(String method, String path, Route route) {
        routes.put(method + " " + path, route);
    }

    /** Serves the bytes put in the returned map (key = path after the prefix, e.g. uploaded files) under this prefix,
     * and the seed's files under data/ (e.g. data/files/sports.xlsx as /files/sports.xlsx). */
    Map<String, byte[]> serveFiles(String prefix, String contentType) {
        Map<String, byte[]> files = new ConcurrentHashMap<>();
        server.createContext(prefix, exchange -> {
            String name = exchange.getRequestURI().getPath().substring(prefix.length());
            byte[] file = files.get(name);
            if (file == null) {
                try (InputStream in = BackendServer.class.getResourceAsStream(prefix + name)) {
                    file = in == null ? null : read(in);
                }
            }
            String type = java.net.URLConnection.guessContentTypeFromName(name);
            exchange.getResponseHeaders().set("Content-Type", type == null ? contentType : type);
            exchange.sendResponseHeaders(file == null ? 404 : 200, file == null ? -1 : file.length);
            if (file != null) {
                try (OutputStream os = exchange.getResponseBody()) {
                    os.write(file);
                }
            }
            exchange.close();
        });
        return files;
    }

    String newCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("sms to " + phone + ": " + code);
        return code;
    }

    Session newSession(Call call) {
        String sid = UUID.randomUUID().toString();
        Session session = new Session();
        session.type = call.type;
        sessions.put(sid, session);
        call.exchange.getResponseHeaders().add("Set-Cookie", "sid=" + sid + "; Path=/");
        call.session = session;
        return session;
    }

    void endSession(Call call) {
        sessions.values().remove(call.session);
        call.session = null;
    }

    /** The signed-in parent's selected child. */
    JsonObject child(Call call) {
        JsonObject student = find("students", "deviceId", call.user("parent").get("selectDeviceId").getAsString());
        if (student == null) throw new ApiError(17, "请先绑定学生");
        return student;
    }

    JsonArray list(String name) {
        return db.getAsJsonArray(name);
    }

    public JsonObject find(String list, String field, String value) {
        for (JsonElement e : list(list)) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        inFlight.incrementAndGet();
        try {
            answer(exchange);
        } finally {
            inFlight.decrementAndGet();
        }
    }

    private void answer(HttpExchange exchange) throws IOException {
        Call call = new Call();
        call.exchange = exchange;
        call.method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath().replaceAll("/+", "/").replaceAll("^/|/$", "");
        String[] parts = path.split("/", 2);
        if ((parts[0].equals("parent") || parts[0].equals("teacher"))) {
            call.type = parts[0];
            path = parts.length > 1 ? parts[1] : "";
        }
        call.path = path;
        if (failing.test(call.method + " " + path + "?" + exchange.getRequestURI().getQuery())) {
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
            return;
        }
        parse(exchange.getRequestURI().getRawQuery(), call.params);
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = read(exchange.getRequestBody());
        if (contentType != null && contentType.startsWith("multipart/form-data")) {
            Multipart.parse(body, contentType, call);
        } else {
            parse(new String(body, StandardCharsets.UTF_8), call.params);
        }
        String cookie = exchange.getRequestHeaders().getFirst("Cookie");
        if (cookie != null) {
            for (String c : cookie.split(";\\s*")) {
                if (c.startsWith("sid=")) call.session = sessions.get(c.substring(4));
            }
        }
        if (call.session != null && call.type != null && !call.type.equals(call.session.type)) call.session = null;
        JsonObject answer = new JsonObject();
        try {
            Route route = routes.get(call.method + " " + call.type + "/" + call.path);
            if (route == null) route = routes.get(call.method + " " + call.path);
            if (route == null) throw new ApiError(404, "接口不存在: " + call.method + " " + call.path);
            Object data;
            synchronized (this) {
                data = route.answer(call);
            }
            answer.addProperty("errno", 0);
            answer.addProperty("msg", "");
            answer.add("data", data == null ? JsonNull.INSTANCE : new Gson().toJsonTree(data));
        } catch (ApiError e) {
            answer.addProperty("errno", e.errno);
            answer.addProperty("msg", e.getMessage());
            answer.add("data", JsonNull.INSTANCE);
        }
        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer.get("errno").getAsInt() == 404 ? 404 : 200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parse(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
