/*
 * Runs one captcha check as a series of HTTP calls that share state on one instance. check2Server
 * fills gt, challenge and success from api1's answer. gettypeServer, getphpServer and
 * getajaxServer put gt and challenge into their query strings, so they need check2Server first.
 * submitPostData then posts a form to api2. Every request goes through request(), which keeps the
 * cookie from the latest Set-Cookie header and sends it on later calls, so one session spans the
 * whole check.
 */
package com.geetest.sdk.Bind;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

/**
 * The requests of one check: api1 (the app's server registers a challenge), Geetest's gettype,
 * get and ajax (the check itself), and api2 (the app's server validates the result). Geetest's
 * host is the setting geetest.server. Each request gives null when it fails; an error answer from
 * Geetest also goes to the GeetestListener.
 */
public class GT3Geetest {
    /**
     * Hears the user_error and error_code of a Geetest answer whose status is not success;
     * transport and parse failures are only logged.
     */
    public interface GeetestListener {
        void onError(String message, String code);
    }

    /**
     * Read once when the class loads, so changing the property later has no effect here.
     */
    private static final String GEETEST = System.getProperty("geetest.server", "https://api.geetest.com");

    private final String api1;
    private final String api2;
    private final String lang;
    /**
     * Milliseconds, used as both the connect and the read timeout of every request.
     */
    private int timeout = 10000;
    private GeetestListener listener;
    /**
     * Holds only the name=value part of the last Set-Cookie seen; while it is empty, no Cookie
     * header is sent.
     */
    private String cookie = "";

    private String gt;
    private String challenge;
    private boolean success;
    /**
     * Stays "" until a gettype answer succeeds, and keeps its old value when a later one fails.
     */
    private String slide = "";
    private boolean logo;
    private String apiServer = "";
    private String staticServers = "";
    private String result;
    private String validate;

    public GT3Geetest(String api1, String api2, String lang) {
        this.api1 = api1;
        this.api2 = api2;
        this.lang = lang;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setGeetestListener(GeetestListener listener) {
        this.listener = listener;
    }

    /** api1 with the query string built by the caller ("" or "?k=v&..."). */
    public JSONObject check2Server(String query) {
        try {
            // A non-JSON body throws JSONException and a failed connection throws IOException;
            // both give null, and gt, challenge and success then keep their previous values.
            return check2Server(new JSONObject(request(api1 + query, null)));
        } catch (IOException | JSONException e) {
            return null;
        }
    }

    /** api1's answer given by the caller: success, gt, challenge. */
    public JSONObject check2Server(JSONObject json) {
        gt = json.optString("gt");
        challenge = json.optString("challenge");
        // Anything that optInt does not read as 1, including a missing key (read as 0), counts as
        // not successful.
        success = json.optInt("success") == 1;
        return json;
    }

    public JSONObject gettypeServer() {
        JSONObject json = geetest("/gettype.php?gt=" + gt);
        if (json != null) {
            JSONObject radio = json.optJSONObject("data").optJSONObject("aspect_radio");
            StringBuilder types = new StringBuilder();
            for (Iterator<String> it = radio.keys(); it.hasNext(); ) {
                types.append(it.next()).append(',');
            }
            // The keys are joined with a trailing comma; e.g. keys k1 and k2 give "k1,k2,".
            slide = types.toString();
        }
        return json;
    }

    public JSONObject getphpServer() {
        JSONObject json = geetest("/get.php?gt=" + gt + "&challenge=" + challenge + "&lang=" + lang);
        if (json != null) {
            JSONObject data = json.optJSONObject("data");
            logo = data.optBoolean("logo");
            apiServer = data.optString("api_server");
            JSONArray servers = data.optJSONArray("static_servers");
            // Kept as the array's JSON text, e.g. ["a","b"], and "" when the key is absent.
            staticServers = servers == null ? "" : servers.toString();
        }
        return json;
    }

    public JSONObject getajaxServer(String phoneInfo, String title, String light) {
        // The three caller values are URL-encoded, with null becoming empty; gt, challenge and
        // lang are inserted as they are.
        JSONObject json = geetest("/ajax.php?gt=" + gt + "&challenge=" + challenge + "&lang=" + lang
                + "&client_type=android&w=" + encode(phoneInfo) + "&title=" + encode(title) + "&light=" + encode(light));
        if (json != null) {
            JSONObject data = json.optJSONObject("data");
            result = data.optString("result");
            validate = data.optString("validate");
        }
        return json;
    }

    /** Posts the captcha result and the caller's values to api2; gives its answer. */
    public String submitPostData(Map<String, String> params, String charset) throws IOException {
        // Builds k1=v1&k2=v2 with each key and value URL-encoded; an empty map still posts, with
        // an empty body.
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (form.length() > 0) form.append('&');
            form.append(encode(e.getKey())).append('=').append(encode(e.getValue()));
        }
        // A non-null form makes request() send a POST, and the cookie from earlier calls on this
        // instance goes with it.
        return request(api2, form.toString());
    }

    /** A Geetest request: its answer when status is success; an error goes to the listener. */
    private JSONObject geetest(String path) {
        try {
            JSONObject json = new JSONObject(request(GEETEST + path, null));
            // Only the status "success" passes; any other status, or none, is treated as an error
            // answer.
            if ("success".equals(json.optString("status"))) {
                return json;
            }
            if (listener != null) {
                listener.onError(json.optString("user_error"), json.optString("error_code"));
            }
        } catch (IOException | JSONException e) {
            GT3Log.show("GT3Geetest", path + ": " + e);
        }
        return null;
    }

    /**
     * A null form means a GET with no body; otherwise the form is written as a UTF-8 url-encoded
     * body, which makes HttpURLConnection use POST.
     */
    private String request(String url, String form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        if (!cookie.isEmpty()) {
            connection.setRequestProperty("Cookie", cookie);
        }
        if (form != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes("utf-8"));
            }
        }
        // Reading a header makes the connection send the request, so the body has to be written
        // before this point.
        String setCookie = connection.getHeaderField("Set-Cookie");
        if (setCookie != null) {
            // Keeps only the text before the first semicolon, i.e. name=value without attributes
            // such as Path.
            cookie = setCookie.split(";")[0];
        }
        // An error status makes getInputStream throw IOException to the caller; disconnect runs
        // either way.
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // read returns -1 at the end of the stream, and the loop stops on any value that is
            // not above zero.
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
            return body.toString("utf-8");
        } finally {
            connection.disconnect();
        }
    }

    /**
     * null becomes ""; the catch only satisfies the checked UnsupportedEncodingException, which
     * UTF-8 does not raise.
     */
    public static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "utf-8");
        } catch (IOException e) {
            return "";
        }
    }

    public String getCookie() {
        return cookie;
    }

    public String getGt() {
        return gt;
    }

    public String getChallenge() {
        return challenge;
    }

    public boolean getSuccess() {
        return success;
    }

    public String getSlide() {
        return slide;
    }

    public boolean getlogo() {
        return logo;
    }

    public String getApi_server() {
        return apiServer;
    }

    public String getStatic_servers() {
        return staticServers;
    }

    public String getResult() {
        return result;
    }

    public String getValidate() {
        return validate;
    }
}
