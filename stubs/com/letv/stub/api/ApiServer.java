/*
 * Stand-in for the app's HTTP API servers (the dynamic, static and report domains), which can't be
 * had here: one JDK HttpServer on loopback, at the port src/main/assets/AppConfig.json names. Each
 * answer is computed from the request (query and form parameters, GET or POST) and the JSON data
 * files in data/ beside this class (loaded from the class path), plus the state the app changes,
 * kept in memory while the server runs. Answers have the shape the app's beans parse:
 * {"errorCode":"0","message":"","data":...}; errorCode other than "0" is a failure.
 *
 * Adding a path: in your area's class (e.g. HomePaths), write a method that takes the request's
 * parameters (Params) and returns ok(data) / page(...) or throws ApiError, and register it in that
 * class's register() with path("live/x/y.json", ThatClass::method). A new area class gets one
 * register() line in the static block below.
 * Start: ApiServer.start() (from tests and the start command), ApiServer.stop().
 */
package com.letv.stub.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class ApiServer {
    /** The port AppConfig.json's domains name. */
    public static final int PORT = 18180;

    /** Answers a path from the request's parameters. */
    public interface Path {
        JSONObject answer(Params params) throws ApiError;
    }

    /** A failure the server reports in the answer's errorCode and message. */
    public static final class ApiError extends Exception {
        final String code;

        public ApiError(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** The request's parameters, from the query string and a form body. */
    public static final class Params extends HashMap<String, String> {
        public int getInt(String key, int defaultValue) {
            try {
                return Integer.parseInt(get(key));
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }

        /** The comma-separated values of key, none when it is missing. */
        public List<String> getList(String key) {
            List<String> list = new ArrayList<String>();
            String value = get(key);
            if (value != null) {
                for (String item : value.split(",")) {
                    if (!item.trim().isEmpty()) {
                        list.add(item.trim());
                    }
                }
            }
            return list;
        }

        /** Whose state a request reads and changes: the signed-in uid, else the device. */
        public String userKey() {
            String uid = get("uid");
            return uid != null && !uid.isEmpty() ? uid : "dev:" + get("devId");
        }
    }

    private static final Map<String, Path> PATHS = new HashMap<String, Path>();
    private static final Map<String, String> FILES = new HashMap<String, String>();
    private static final Map<String, Object> DATA = new ConcurrentHashMap<String, Object>();
    /** State the app changes, by name, e.g. favourites by user key. Cleared by stop(), as DATA is. */
    static final Map<String, Object> STATE = new ConcurrentHashMap<String, Object>();
    private static HttpServer server;

    static {
        HomePaths.register();
        PushPaths.register();
        LoginPaths.register();
        PlayerPaths.register();
        RecordPaths.register();
        SettingsPaths.register();
        SearchPaths.register();
        PlayerScreenPaths.register();
        PlayerScreen2Paths.register();
    }

    public static void path(String path, Path answer) {
        PATHS.put(path, answer);
    }

    /** Serves the file data/name as it is at path (an APK, a web page). */
    public static void file(String path, String name) {
        FILES.put(path, name);
    }

    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        } catch (BindException e) {
            // Already served, by this server loaded in another class loader (another test sandbox).
            return;
        }
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.createContext("/", ApiServer::handle);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
        STATE.clear();
        DATA.clear(); // a test may have changed the parsed data files
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        Path answer = PATHS.get(path);
        byte[] body;
        int status = 200;
        String file = FILES.get(path);
        if (answer == null && file != null) {
            try (InputStream in = ApiServer.class.getResourceAsStream("data/" + file)) {
                body = readAll(in);
            }
            exchange.getResponseHeaders().set("Content-Type",
                    file.endsWith(".html") ? "text/html; charset=UTF-8" : "application/octet-stream");
        } else if (answer == null) {
            status = 404;
            body = ("no path " + path).getBytes(StandardCharsets.UTF_8);
        } else {
            Params params = new Params();
            parse(exchange.getRequestURI().getRawQuery(), params);
            parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
            JSONObject result;
            try {
                result = answer.answer(params);
            } catch (ApiError e) {
                result = new JSONObject(true);
                result.put("errorCode", e.code);
                result.put("message", e.getMessage());
            } catch (RuntimeException e) {
                // a fault of the stand-in itself: answered at once, as a server error
                status = 500;
                result = new JSONObject();
                result.put("message", String.valueOf(e));
            }
            body = JSON.toJSONString(result).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        }
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static void parse(String query, Params params) throws IOException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1;) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }

    /** A data file of data/, parsed once: a JSON array or object. */
    public static Object data(String name) {
        Object value = DATA.get(name);
        if (value == null) {
            try (InputStream in = ApiServer.class.getResourceAsStream("data/" + name + ".json")) {
                value = JSON.parse(new String(readAll(in), StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new IllegalStateException("data file " + name, e);
            }
            DATA.put(name, value);
        }
        return value;
    }

    /** A copy of each object of a data array whose field key has one of the values asked for, in the order asked. */
    public static JSONArray select(String name, String key, List<String> values) {
        JSONArray found = new JSONArray();
        for (String value : values) {
            for (Object item : (JSONArray) data(name)) {
                if (value.equals(((JSONObject) item).getString(key))) {
                    found.add(((JSONObject) item).clone());
                }
            }
        }
        return found;
    }

    /** The state named name, made by make the first time. */
    @SuppressWarnings("unchecked")
    public static synchronized <T> T state(String name, java.util.function.Supplier<T> make) {
        Object value = STATE.get(name);
        if (value == null) {
            value = make.get();
            STATE.put(name, value);
        }
        return (T) value;
    }

    public static JSONObject ok(Object data) {
        JSONObject answer = new JSONObject(true);
        answer.put("errorCode", "0");
        answer.put("message", "");
        answer.put("data", data);
        return answer;
    }
}
