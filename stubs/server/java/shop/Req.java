// Stand-in for the shop server (not the app's code): one request as a route handler sees it.
package shop;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Req {
    private final HttpExchange ex;
    private final Map<String, String> params;
    private final Map<String, String> query = new HashMap<>();
    private final Store store;
    private JsonObject body;

    Req(HttpExchange ex, Map<String, String> params, Store store) throws IOException {
        this.ex = ex;
        this.params = params;
        this.store = store;
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                bytes.write(buf, 0, n);
            }
        }
        String text = new String(bytes.toByteArray(), StandardCharsets.UTF_8).trim();
        if (!text.isEmpty()) {
            System.out.println("  " + text);
            JsonElement json = new JsonParser().parse(text);
            body = json.isJsonObject() ? json.getAsJsonObject() : null;
        }
        if (body == null) {
            body = new JsonObject();
        }
    }

    /** A {name} part of the route's pattern, URL-decoded. */
    public String path(String name) {
        return params.get(name);
    }

    public int pathInt(String name) {
        return Integer.parseInt(params.get(name));
    }

    /** A query parameter, URL-decoded; null when absent. */
    public String query(String name) {
        return query.get(name);
    }

    public Map<String, String> queryMap() {
        return query;
    }

    /** The JSON body (also of DELETE and PUT); empty when there is none. */
    public JsonObject body() {
        return body;
    }

    /** A member of the body as text; null when absent or null. */
    public String str(String name) {
        JsonElement e = body.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    public String header(String name) {
        return ex.getRequestHeaders().getFirst(name);
    }

    /** The account logged in with the request's "token" header; without one the handler answers "请先登录". */
    public Account user() {
        Account a = store.account(header("token"));
        if (a == null) {
            throw new Router.Reply(Router.fail(Router.NOT_LOGGED_IN, "请先登录"));
        }
        return a;
    }
}
