// Stand-in for the captcha service (Geetest's hosts, the setting geetest.server): registers
// challenges for the app's server, answers the SDK's gettype/get/ajax requests, judges each check
// and validates the result the app's server is given. A test makes checks fail with failChecks,
// asks for the visual check with visualChecks, and makes the service unreachable with down.
package com.torraria.wwd.stub;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class GeetestServer {
    /**
     * The state of a challenge: registered, then passed (or refused) by ajax, then validated. A
     * visual check asked for by ajax is judged by the page's own ajax request.
     */
    private enum State { REGISTERED, ASKED, PASSED, REFUSED }

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final String secret = UUID.randomUUID().toString();
    private final Map<String, State> challenges = new HashMap<>();
    private final Map<String, String> captchaIds = new HashMap<>();
    /** While true, every check is judged not human: ajax answers "forbidden". */
    public volatile boolean failChecks;
    /** While true, ajax asks for the visual check ("slide"), which the page then sends to ajax. */
    public volatile boolean visualChecks;
    /** While true, every request answers HTTP 503, as when the service can't be reached. */
    public volatile boolean down;

    public GeetestServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    /** The root that the setting geetest.server takes. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private Object handle(String path, Map<String, String> params) {
        String gt = params.getOrDefault("gt", "");
        String challenge = params.getOrDefault("challenge", "");
        switch (path) {
            case "/register.php": {
                // The app's server asks for a challenge for its captcha id.
                if (gt.isEmpty()) return error("missing gt", "error_01");
                String c = FuyouServer.md5(UUID.randomUUID().toString());
                challenges.put(c, State.REGISTERED);
                captchaIds.put(c, gt);
                return success(c);
            }
            case "/gettype.php": {
                if (!captchaIds.containsValue(gt)) return error("illegal gt", "error_02");
                Map<String, Object> radio = new LinkedHashMap<>();
                radio.put("slide", 103);
                radio.put("click", 128);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("type", "fullpage");
                data.put("aspect_radio", radio);
                return success(data);
            }
            case "/get.php": {
                if (!gt.equals(captchaIds.get(challenge))) return error("illegal challenge", "error_03");
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("api_server", url().replace("http://", ""));
                data.put("static_servers", Arrays.asList("static.geetest.com/"));
                data.put("logo", true);
                return success(data);
            }
            case "/ajax.php": {
                // One judgement per challenge.
                State state = challenges.get(challenge);
                if (!gt.equals(captchaIds.get(challenge)) || (state != State.REGISTERED && state != State.ASKED)) {
                    return error("illegal challenge", "error_03");
                }
                Map<String, Object> data = new LinkedHashMap<>();
                if (visualChecks && state == State.REGISTERED) {
                    challenges.put(challenge, State.ASKED);
                    data.put("result", "slide");
                } else if (failChecks) {
                    challenges.put(challenge, State.REFUSED);
                    data.put("result", "forbidden");
                } else {
                    challenges.put(challenge, State.PASSED);
                    data.put("result", "success");
                    data.put("validate", validate(challenge));
                }
                return success(data);
            }
            case "/validate.php": {
                // The app's server checks a result once: a passed challenge, its validate, and the
                // seccode made from it.
                String validate = params.getOrDefault("validate", "");
                boolean ok = challenges.get(challenge) == State.PASSED && gt.equals(captchaIds.get(challenge))
                        && validate.equals(validate(challenge))
                        && (validate + "|jordan").equals(params.get("seccode"));
                challenges.remove(challenge);
                return ok ? success(null) : error("validate failed", "error_04");
            }
            default:
                return null;
        }
    }

    private String validate(String challenge) {
        return FuyouServer.md5(secret + challenge);
    }

    private static Map<String, Object> success(Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "success");
        answer.put("data", data);
        return answer;
    }

    private static Map<String, Object> error(String userError, String code) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "error");
        answer.put("user_error", userError);
        answer.put("error_code", code);
        return answer;
    }

    private void serve(HttpExchange exchange) throws IOException {
        if (down) {
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
            return;
        }
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        params.putAll(Backend.parseForm(query == null ? "" : query));
        params.putAll(Backend.parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        Object answer;
        synchronized (this) {
            answer = handle(exchange.getRequestURI().getPath(), params);
        }
        byte[] out = (answer == null ? "not found" : gson.toJson(answer)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }
}
