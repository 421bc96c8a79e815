// Common core of the stand-in servers (app API, sign-in): an HTTP server on 127.0.0.1 with a path router.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

abstract class StandInServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** One request: its path, headers and raw body. */
    static final class Request {
        final String path;
        final HttpExchange exchange;
        final byte[] body;

        Request(HttpExchange exchange, byte[] body) {
            this.exchange = exchange;
            this.path = exchange.getRequestURI().getPath();
            this.body = body;
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** The value of one cookie of the Cookie header, or null. */
        String cookie(String name) {
            String all = header("Cookie");
            if (all == null) return null;
            for (String part : all.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(name)) return kv[1];
            }
            return null;
        }

        String text() {
            return new String(body, StandardCharsets.UTF_8);
        }
    }

    /** A route answers a JsonElement (sent as JSON) or byte[] (sent as a file), or null for 404. */
    interface Route {
        Object answer(Request request) throws Exception;
    }

    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Route> prefixRoutes = new HashMap<>();

    StandInServer() {
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        http.createContext("/", this::handle);
    }

    void route(String path, Route route) {
        routes.put(path, route);
    }

    /** Routes every path that starts with prefix (e.g. stored files). */
    void routePrefix(String prefix, Route route) {
        prefixRoutes.put(prefix, route);
    }

    void start() {
        http.start();
    }

    /** http://127.0.0.1:port/ */
    public String base() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    private void handle(HttpExchange exchange) throws IOException {
        Object answer;
        int status = 200;
        try {
            Request request = new Request(exchange, readAll(exchange.getRequestBody()));
            Route route = routes.get(request.path);
            for (Map.Entry<String, Route> e : prefixRoutes.entrySet()) {
                if (route == null && request.path.startsWith(e.getKey())) route = e.getValue();
            }
            answer = route == null ? null : route.answer(request);
        } catch (Exception e) {
            answer = e.toString().getBytes(StandardCharsets.UTF_8);
            status = 500;
        }
        byte[] bytes;
        if (answer == null) {
            bytes = "not found".getBytes(StandardCharsets.UTF_8);
            status = 404;
        } else if (answer instanceof byte[]) {
            bytes = (byte[]) answer;
        } else {
            bytes = GSON.toJson((JsonElement) answer).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    /** A JSON object from alternating keys and values (values go through Gson). */
    static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            o.add((String) keysAndValues[i], GSON.toJsonTree(keysAndValues[i + 1]));
        }
        return o;
    }
}
