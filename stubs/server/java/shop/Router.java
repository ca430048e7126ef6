// Stand-in for the shop server (not the app's code): the table of routes of ShopServer. Each route is a
// method, a path pattern with {name} parts, and a handler that returns the reply object, sent as JSON.
package shop;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Router {

    /** The status of a reply to a call that needs a login and has none (no token, or an unknown one). */
    public static final int NOT_LOGGED_IN = 401;

    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** Thrown by a handler (e.g. through Req.user()) to answer with the given reply at once. */
    public static class Reply extends RuntimeException {
        final Object body;

        public Reply(Object body) {
            super(null, null, false, false);
            this.body = body;
        }
    }

    private static class Route {
        String method;
        String[] parts;
        Handler handler;
    }

    /** Nulls are kept: the app reads e.g. "data" even from a failure. */
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final List<Route> routes = new ArrayList<>();
    private final Store store;

    Router(Store store) {
        this.store = store;
    }

    /** pattern: the path after the host, without the leading '/', e.g. "pritanorV2/index/prodList/{pageNo}/{pageSize}". */
    public void add(String method, String pattern, Handler h) {
        Route route = new Route();
        route.method = method;
        route.parts = pattern.split("/", -1);
        route.handler = h;
        routes.add(route);
    }

    public static Map<String, Object> ok(Object data) {
        return obj("status", 10, "msg", "success", "data", data);
    }

    public static Map<String, Object> fail(int status, String msg) {
        return obj("status", status, "msg", msg, "data", null);
    }

    /** A JSON object from name, value pairs, in that order. */
    public static Map<String, Object> obj(Object... nameValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < nameValues.length; i += 2) {
            m.put((String) nameValues[i], nameValues[i + 1]);
        }
        return m;
    }

    /** A page of a list: pageNo counts from 1; past the end it is empty. */
    public static <T> List<T> page(List<T> list, int pageNo, int pageSize) {
        int from = Math.max(0, (pageNo - 1) * pageSize);
        return from >= list.size() ? new ArrayList<T>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + pageSize)));
    }

    void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getRawPath().substring(1);
        System.out.println(method + " " + ex.getRequestURI());
        String[] parts = path.split("/", -1);
        for (int i = 0; i < parts.length; i++) {
            parts[i] = decode(parts[i]);
        }
        Object reply = null;
        int code = 404;
        for (Route route : routes) {
            Map<String, String> params = match(route, method, parts);
            if (params != null) {
                try {
                    synchronized (store) {
                        reply = route.handler.handle(new Req(ex, params, store));
                    }
                } catch (Reply r) {
                    reply = r.body;
                } catch (Exception e) {
                    e.printStackTrace();
                    reply = fail(500, String.valueOf(e));
                }
                code = 200;
                break;
            }
        }
        byte[] bytes = (code == 200 ? GSON.toJson(reply) : "not found").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", code == 200 ? "application/json;charset=UTF-8" : "text/plain");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> match(Route route, String method, String[] parts) {
        if (!route.method.equals(method) || route.parts.length != parts.length) {
            return null;
        }
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < parts.length; i++) {
            String p = route.parts[i];
            if (p.startsWith("{") && p.endsWith("}")) {
                params.put(p.substring(1, p.length() - 1), parts[i]);
            } else if (!p.equals(parts[i])) {
                return null;
            }
        }
        return params;
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }
}
