package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the app's backend (the REST server behind YmApi.BaseCommand, and the OSS bucket
 * the uploads go to), for the tests and the start command. It is not that server: a small HTTP
 * server on 127.0.0.1 that answers the endpoints the app's jobs call, in the {code, msg, data}
 * shape the app parses (200 = ok, 1002 = unknown or missing token), from the starting data in
 * data.json and what it has been sent since, kept in memory.
 *
 * <p>start() starts it once per JVM on a free port, points the app at it through the system
 * properties ym.api.base and ym.oss.endpoint (read where YmApi.BaseCommand and the OSS endpoint
 * are defined, so start it before the app's classes load, e.g. in @BeforeClass) and resets its
 * data. Each feature area (as in the project's jobs list) registers its endpoints from its own
 * class, listed in AREAS; a path
 * that ends in "/" matches every path it starts (the rest is Call.rest). A PUT to any other path
 * keeps the bytes (OSS upload) and a GET of that path serves them back.
 */
public final class Backend {
    /** The feature areas; each registers its endpoints. */
    private static final Area[] AREAS = {
            new LaunchArea(),
            new LoginArea(),
            new ImArea(),
            new FeesArea(),
            new WorkArea(),
            new RatingsArea(),
            new VipArea(),
            new VerifyArea(),
            new MineArea(),
            new MessagesArea(),
            new ScheduleArea(),
            new WalletArea(),
            new NoticesArea(),
            new CastingArea(),
            new SetupArea(),
            new HomeArea(),
            new ApplyingArea(),
            new SigningArea(),
            new SearchArea(),
            new ProfileArea(),
    };

    private static Backend instance;

    private final HttpServer server;
    private final Map<String, Handler> routes = new HashMap<>();
    /** The data: data.json's top-level keys (one or more per area), changed by what is sent. */
    public JSONObject data;
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Set<String> paidOrders = new HashSet<>();
    private final Map<String, byte[]> objects = new HashMap<>();
    private final Random random = new Random();

    /** An area of the app: registers its endpoints with on(). */
    public interface Area {
        void register(Backend backend);

        /** At each reset: plugs in again what the area hands other stand-ins, which a test may have replaced. */
        default void reset() {
        }
    }

    /** Answers one endpoint: returns the answer's data (null for none) or throws a Failure. */
    public interface Handler {
        Object handle(Call call);
    }

    /** An answer with a code other than 200. */
    public static final class Failure extends RuntimeException {
        final int code;

        public Failure(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request as the handlers see it. */
    public final class Call {
        public final String method;
        /** The path without the leading "/", e.g. "user/me". */
        public final String path;
        /** For a route ending in "/", the rest of the path, e.g. "2" for "ads/2". */
        public String rest;
        public final Map<String, String> query;
        /** The JSON body, empty when there is none. */
        public final JSONObject body;
        private final String token;

        Call(String method, String path, Map<String, String> query, JSONObject body, String token) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.token = token;
        }

        /** The user the token was issued to; code 1002 when the token is missing or unknown. */
        public JSONObject user() {
            String userId = token == null ? null : tokens.get(token);
            JSONObject user = userId == null ? null : find("users", "user_id", userId);
            if (user == null) {
                throw new Failure(1002, "登录已失效，请重新登录");
            }
            return user;
        }

        /** The page asked for ("page" in the body or the query), from 1. */
        public int page() {
            Integer page = body.getInteger("page");
            return page != null ? page : query.containsKey("page") ? Integer.parseInt(query.get("page")) : 1;
        }
    }

    private Backend() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serve);
        server.start();
        for (Area area : AREAS) {
            area.register(this);
        }
    }

    /** Starts the server (once per JVM), points the app at it and resets its data. */
    public static synchronized Backend start() {
        if (instance == null) {
            try {
                instance = new Backend();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("ym.api.base", instance.baseUrl());
            System.setProperty("ym.oss.endpoint", "http://127.0.0.1:" + instance.server.getAddress().getPort());
        }
        instance.reset();
        return instance;
    }

    /** "http://127.0.0.1:port/", the base address the app's paths are joined to. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Back to the starting data; tokens, SMS codes, payments and uploads are forgotten; the areas' reset. */
    public synchronized void reset() {
        try (InputStream in = Backend.class.getResourceAsStream("data.json")) {
            data = JSON.parseObject(new String(readAll(in), StandardCharsets.UTF_8).replace("{base}", baseUrl()));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        tokens.clear();
        smsCodes.clear();
        paidOrders.clear();
        objects.clear();
        for (Area area : AREAS) {
            area.reset();
        }
    }

    /** Registers an endpoint; a path ending in "/" is a prefix. */
    public void on(String path, Handler handler) {
        if (routes.put(path, handler) != null) {
            throw new IllegalStateException("two areas answer " + path);
        }
    }

    /** The top-level list under key (created empty when missing). */
    public synchronized JSONArray table(String key) {
        JSONArray table = data.getJSONArray(key);
        if (table == null) {
            table = new JSONArray();
            data.put(key, table);
        }
        return table;
    }

    /** The first row of table whose field equals value (compared as text), or null. */
    public synchronized JSONObject find(String table, String field, Object value) {
        for (Object row : table(table)) {
            JSONObject object = (JSONObject) row;
            if (String.valueOf(object.get(field)).equals(String.valueOf(value))) {
                return object;
            }
        }
        return null;
    }

    /** One more than the largest number in field over table's rows. */
    public synchronized long nextId(String table, String field) {
        long max = 0;
        for (Object row : table(table)) {
            Long id = ((JSONObject) row).getLong(field);
            max = Math.max(max, id == null ? 0 : id);
        }
        return max + 1;
    }

    /** One page of items (10 a page) in the shape the app reads: {data: [...], is_last_page}. */
    public static JSONObject page(List<?> items, int page) {
        int from = Math.min(Math.max(page - 1, 0) * 10, items.size());
        int to = Math.min(from + 10, items.size());
        JSONObject answer = new JSONObject(true);
        answer.put("data", new ArrayList<Object>(items.subList(from, to)));
        answer.put("is_last_page", to >= items.size());
        return answer;
    }

    /** Issues a token for user, as a login does; tests may call it to start logged in. */
    public synchronized String issueToken(JSONObject user) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, user.getString("user_id"));
        return token;
    }

    /** Makes and keeps a new SMS code for phone (the text message a user would get). */
    synchronized String sendSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        return code;
    }

    /** The last SMS code sent to phone, as the user would read it; null when none. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** True when code is the one sent to phone; it is then used up. */
    synchronized boolean useSmsCode(String phone, String code) {
        boolean ok = code != null && code.equals(smsCodes.get(phone));
        if (ok) {
            smsCodes.remove(phone);
        }
        return ok;
    }

    /** Only a test's own call marks an order paid; payment endpoints answer unpaid otherwise. */
    public synchronized void markPaid(String orderId) {
        paidOrders.add(orderId);
    }

    public synchronized boolean isPaid(String orderId) {
        return paidOrders.contains(orderId);
    }

    /** The bytes uploaded (OSS PUT) under path, e.g. an object key; null when none. */
    public synchronized byte[] object(String path) {
        return objects.get(path);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        // From the raw text: an OSS upload's path starts with "//", which URI would read as a host.
        String raw = exchange.getRequestURI().toString().replaceAll("\\?.*", "").replace("+", "%2B");
        String path = URLDecoder.decode(raw, "UTF-8").replaceAll("^/+", "").replaceAll("/{2,}", "/");
        byte[] in = readAll(exchange.getRequestBody());
        int status = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        synchronized (this) {
            Handler handler = routes.get(path);
            String rest = null;
            for (String route : routes.keySet()) {
                // The longest prefix wins.
                if (!routes.containsKey(path) && route.endsWith("/") && path.startsWith(route)
                        && (rest == null || path.length() - route.length() < rest.length())) {
                    handler = routes.get(route);
                    rest = path.substring(route.length());
                }
            }
            if (handler != null) {
                String text = new String(in, StandardCharsets.UTF_8).trim();
                JSONObject body = text.startsWith("{") ? JSON.parseObject(text) : new JSONObject();
                String token = exchange.getRequestHeaders().getFirst("Authorization");
                Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
                Call call = new Call(method, path, query, body, token != null ? token : query.get("access_token"));
                call.rest = rest;
                JSONObject answer = new JSONObject(true);
                try {
                    Object result = handler.handle(call);
                    answer.put("code", 200);
                    answer.put("msg", "ok");
                    answer.put("data", result);
                } catch (Failure failure) {
                    answer.put("code", failure.code);
                    answer.put("msg", failure.getMessage());
                } catch (RuntimeException e) {
                    status = 500;
                    answer.put("code", 500);
                    answer.put("msg", String.valueOf(e));
                }
                out = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
            } else if ("PUT".equals(method)) {
                objects.put(path, in);
                out = new byte[0];
            } else if ("GET".equals(method) && objects.containsKey(path)) {
                out = objects.get(path);
                type = "application/octet-stream";
            } else {
                status = 404;
                out = ("{\"code\":404,\"msg\":\"no such endpoint: " + path + "\"}").getBytes(StandardCharsets.UTF_8);
            }
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream body = exchange.getResponseBody()) {
            body.write(out);
        }
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return query;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }
}
