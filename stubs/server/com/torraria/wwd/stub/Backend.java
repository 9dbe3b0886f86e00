// Stand-in for the app's backend server (the app's own server, which can't be had here): answers
// Api's form posts at /wwdapp/Api/<method> on 127.0.0.1 with the JSON the screens read, keeping
// its users, loans, cards and orders in memory. Each area's rules live in its own class.
package com.torraria.wwd.stub;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class Backend {
    /** One backend method: the posted form in, the answer (turned into JSON) out. */
    public interface Route {
        Object handle(Map<String, String> form);
    }

    /** A registered user and what the backend knows of them. */
    public static class User {
        public int id;
        public String phone, password, token, realName = "", cardId = "", bankNo = "", addTime;
        /** Authentication progress: 0 none ... 4 all steps done. */
        public int status;
    }

    private final HttpServer server;
    private final Map<String, Route> routes = new HashMap<>();
    final Gson gson = new Gson();
    public final Map<String, User> usersByPhone = new LinkedHashMap<>();
    public final Accounts accounts = new Accounts(this);
    public final Registration registration = new Registration(this);
    public final Authen authen = new Authen(this);
    public final Cards cards = new Cards(this);
    public final Loans loans = new Loans(this);
    public final Payments payments = new Payments(this);
    public final Home home = new Home(this);

    public Backend() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    /** The root that the setting wwd.server takes. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void route(String method, Route route) {
        routes.put(method, route);
    }

    public User user(String userId) {
        for (User u : usersByPhone.values()) {
            if (String.valueOf(u.id).equals(userId)) return u;
        }
        return null;
    }

    public static Map<String, Object> ok(Object data) {
        Map<String, Object> answer = fail("1000", "成功");
        answer.put("data", data);
        return answer;
    }

    public static Map<String, Object> fail(String code, String msg) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", code);
        answer.put("msg", msg);
        return answer;
    }

    static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    /** A form value URL-encoded; null as empty. */
    static String encode(String value) {
        return value == null ? "" : URLEncoder.encode(value, StandardCharsets.UTF_8);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Route route = routes.get(path.substring(path.lastIndexOf('/') + 1));
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        byte[] out;
        int status = 200;
        if (route == null) {
            status = 404;
            out = "not found".getBytes(StandardCharsets.UTF_8);
        } else {
            Object answer;
            synchronized (this) {
                answer = route.handle(parseForm(body));
            }
            out = (answer instanceof String ? (String) answer : gson.toJson(answer)).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }
}
