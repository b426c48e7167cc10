/*
 * Stand-in for the app's server (not available here): a small HTTP server on 127.0.0.1:8887 under
 * /trafficFlow/, one handler per RetrofitService path (app/<method>), state in memory, reference
 * data read from stubs/server/data.json. Every answer is computed from the request and the state.
 */
package com.norvotor.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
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
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class StubServer {

    public static final int PORT = 8887;
    public static final String ROOT = "/trafficFlow/";

    /** One endpoint: computes the reply (serialised with Gson) from the request. */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** Thrown by a handler that needs a logged-in user when the token is missing or unknown. */
    public static class TokenInvalid extends RuntimeException {
    }

    /** A request as the handlers see it. */
    public static class Req {
        public String name;
        public Map<String, String> query = new HashMap<>();
        public JsonObject body = new JsonObject();
        public Map<String, String> parts = new HashMap<>();
        public String fileName;
        public byte[] file;
        public String token;
        public JsonObject user;

        public String q(String key) {
            String v = query.get(key);
            return v == null ? "" : v;
        }

        public String b(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        /** A value from the query, else from the JSON body. */
        public String arg(String key) {
            return query.containsKey(key) ? q(key) : b(key);
        }

        /** The logged-in user of the token; refuses the request when there is none. */
        public JsonObject user() {
            if (user == null) {
                throw new TokenInvalid();
            }
            return user;
        }
    }

    private static StubServer instance;

    public static final Gson GSON = new Gson();
    public final Map<String, Handler> handlers = new HashMap<>();
    /** Reference data and seeded state, from data.json; handlers may change it. */
    public JsonObject data;
    /** token -> userId */
    public final Map<String, String> tokens = new HashMap<>();
    /** captcha key -> code drawn for it */
    public final Map<String, String> captchas = new HashMap<>();
    /** phone -> last SMS code sent to it */
    public final Map<String, String> smsCodes = new HashMap<>();
    public String lastCaptcha;
    private long nextId = 1000;
    private HttpServer server;

    /** Starts the server once per process (tests and the start share it) and returns it. */
    public static synchronized StubServer start() throws IOException {
        if (instance == null) {
            instance = new StubServer();
            instance.reset();
        }
        // Robolectric loads this class again in each sandbox of the same run: the server that
        // another sandbox started is stopped, so that this one takes the port.
        Object running = System.getProperties().get(StubServer.class.getName());
        if (instance.server == null || running != instance.server) {
            if (running != null) {
                ((HttpServer) running).stop(0);
            }
            instance.server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
            instance.server.createContext(ROOT, instance::serve);
            instance.server.start();
            System.getProperties().put(StubServer.class.getName(), instance.server);
        }
        return instance;
    }

    public static StubServer get() {
        return instance;
    }

    /** Drops all state and reloads the data file. */
    public synchronized void reset() throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(dataFile().toPath()), StandardCharsets.UTF_8))
                .getAsJsonObject();
        tokens.clear();
        captchas.clear();
        smsCodes.clear();
        handlers.clear();
        Captcha.register(this);
        AccountApi.register(this);
        StartApi.register(this);
        BoardApi.register(this);
        FormApi.register(this);
        ApplyApi.register(this);
        ManageApi.register(this);
    }

    private static File dataFile() {
        File f = new File("stubs/server/data.json");
        return f.exists() ? f : new File(System.getProperty("user.dir"), "../stubs/server/data.json");
    }

    public synchronized String newId() {
        return String.valueOf(nextId++);
    }

    /** The array under this key of the state, created empty when absent. */
    public JsonArray table(String key) {
        if (!data.has(key)) {
            data.add(key, new JsonArray());
        }
        return data.getAsJsonArray(key);
    }

    /** The row of the table whose field equals the value, or null. */
    public JsonObject find(String table, String field, String value) {
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    public String login(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.get("userId").getAsString());
        return token;
    }

    public static JsonObject ok(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 1);
        if (data != null) {
            o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        }
        return o;
    }

    public static JsonObject fail(String errMsg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("errMsg", errMsg);
        return o;
    }

    /** A page of rows: pageNum (from 1) and pageSize from the request, 10 a page by default. */
    public static JsonArray page(Req req, JsonArray rows) {
        int num = parseInt(req.arg("pageNum"), 1);
        int size = parseInt(req.arg("pageSize"), 10);
        JsonArray out = new JsonArray();
        for (int i = (num - 1) * size; i < Math.min(rows.size(), num * size); i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    public static int parseInt(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return def;
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        byte[] reply;
        String type = "application/json;charset=UTF-8";
        try {
            Req req = parse(ex);
            String path = ex.getRequestURI().getPath().substring(ROOT.length());
            Object result;
            synchronized (this) {
                String uid = req.token == null ? null : tokens.get(req.token);
                req.user = uid == null ? null : find("users", "userId", uid);
                Handler h = handlers.get(path.startsWith("app/") ? path.substring(4) : path);
                if (h == null) {
                    ex.sendResponseHeaders(404, -1);
                    ex.close();
                    return;
                }
                try {
                    result = h.handle(req);
                } catch (TokenInvalid e) {
                    result = fail(req.token == null ? "token缺失" : "token无效");
                }
            }
            if (result instanceof byte[]) {
                reply = (byte[]) result;
                type = "image/png";
            } else {
                reply = GSON.toJson(result).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = GSON.toJson(fail(String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, reply.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(reply);
        }
    }

    private Req parse(HttpExchange ex) throws IOException {
        Req req = new Req();
        req.token = ex.getRequestHeaders().getFirst("token");
        String rawQuery = ex.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) {
                    req.query.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"),
                            URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
                }
            }
        }
        byte[] raw = readAll(ex.getRequestBody());
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        if (contentType == null || raw.length == 0) {
            return req;
        }
        if (contentType.startsWith("application/json")) {
            JsonElement e = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
            if (e.isJsonObject()) {
                req.body = e.getAsJsonObject();
            }
        } else if (contentType.startsWith("multipart/")) {
            parseMultipart(req, raw, contentType.substring(contentType.indexOf("boundary=") + 9));
        }
        return req;
    }

    private static void parseMultipart(Req req, byte[] raw, String boundary) {
        // ISO-8859-1 keeps one char per byte, so file bytes survive the split.
        String all = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + boundary)) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) {
                continue;
            }
            String headers = part.substring(0, head);
            String content = part.substring(head + 4, part.length() - 2);
            String name = attr(headers, "name");
            String fileName = attr(headers, "filename");
            if (fileName != null) {
                req.fileName = new String(fileName.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                req.file = content.getBytes(StandardCharsets.ISO_8859_1);
            } else if (name != null) {
                req.parts.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String attr(String headers, String key) {
        int i = headers.indexOf(" " + key + "=\"");
        if (i < 0) {
            i = headers.indexOf(";" + key + "=\"");
        }
        if (i < 0) {
            return null;
        }
        int start = i + key.length() + 3;
        return headers.substring(start, headers.indexOf('"', start));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** A JSON object from alternating keys and values. */
    public static JsonObject obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return GSON.toJsonTree(m).getAsJsonObject();
    }
}
