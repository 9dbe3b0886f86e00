// Part of the backend stand-in (see Backend): users, passwords, sessions, SMS codes and password
// resets. The SMS code is sent only after the captcha check: /api/init (the captcha's api1)
// registers a challenge with the captcha service (the setting geetest.server), /api/init1 (api2)
// validates the result there, then sends the code. While the service can't be reached, api1 makes
// the challenge itself and api2 checks the SDK's offline result for it here.
package com.torraria.wwd.stub;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

public class Accounts {
    private final Backend backend;
    /** The last SMS code sent to each phone, where a run can read it. */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** The app's captcha id with the captcha service. */
    private final String captchaId = FuyouServer.md5("captcha id");
    private final Random random = new Random();
    /** The challenges made here while the captcha service couldn't be reached. */
    private final Set<String> offlineChallenges = new HashSet<>();

    Accounts(Backend backend) {
        this.backend = backend;
        backend.route("userLogin", this::login);
        backend.route("init", form -> registerChallenge());
        backend.route("init1", this::validateAndSend);
        backend.route("resetPwd", this::resetPwd);
    }

    public Backend.User addUser(String phone, String password) {
        Backend.User user = new Backend.User();
        user.id = backend.usersByPhone.size() + 1;
        user.phone = phone;
        user.password = password;
        user.token = UUID.randomUUID().toString();
        user.addTime = java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' ');
        backend.usersByPhone.put(phone, user);
        return user;
    }

    private Object login(Map<String, String> form) {
        Backend.User user = backend.usersByPhone.get(form.get("phone"));
        if (user == null) return Backend.fail("1001", "该手机号未注册");
        if (!user.password.equals(form.get("password"))) return Backend.fail("1002", "密码错误");
        user.token = UUID.randomUUID().toString();
        return loginAnswer(user);
    }

    /** api1: a challenge from the captcha service; success 0 when it can't be reached. */
    private Object registerChallenge() {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("gt", captchaId);
        answer.put("new_captcha", true);
        String challenge = geetest("/register.php?gt=" + captchaId, null);
        answer.put("success", challenge == null ? 0 : 1);
        if (challenge == null) {
            challenge = FuyouServer.md5(UUID.randomUUID().toString());
            offlineChallenges.add(challenge);
        }
        answer.put("challenge", challenge);
        return answer;
    }

    /**
     * api2: the captcha service validates the result, or, for a challenge made here, the SDK's
     * offline result is checked here (validate md5(challenge), its seccode); then the code goes to
     * the phone.
     */
    private Object validateAndSend(Map<String, String> form) {
        String challenge = form.get("geetest_challenge");
        String offline = FuyouServer.md5(String.valueOf(challenge));
        String checked = offlineChallenges.remove(challenge)
                ? (offline.equals(form.get("geetest_validate")) && (offline + "|jordan").equals(form.get("geetest_seccode")) ? offline : null)
                : geetest("/validate.php", "gt=" + captchaId
                + "&challenge=" + Backend.encode(challenge)
                + "&validate=" + Backend.encode(form.get("geetest_validate"))
                + "&seccode=" + Backend.encode(form.get("geetest_seccode")));
        if (checked == null) return Backend.fail("1005", "验证未通过");
        String phone = form.get("phone");
        // "1": a password reset, for registered phones only.
        if ("1".equals(form.get("type")) && !backend.usersByPhone.containsKey(phone)) {
            return Backend.fail("1001", "该手机号未注册");
        }
        sendCode(phone);
        return Backend.ok(null);
    }

    /** Sends a new six-digit SMS code to the phone (kept in smsCodes). */
    void sendCode(String phone) {
        smsCodes.put(phone, String.format("%06d", random.nextInt(1000000)));
    }

    private Object resetPwd(Map<String, String> form) {
        String phone = form.get("phone");
        Backend.User user = backend.usersByPhone.get(phone);
        if (user == null) return Backend.fail("1001", "该手机号未注册");
        String code = smsCodes.get(phone);
        if (code == null || !code.equals(form.get("code"))) return Backend.fail("1003", "验证码错误");
        smsCodes.remove(phone);
        user.password = form.get("password");
        user.token = UUID.randomUUID().toString();
        return Backend.ok(null);
    }

    /** A captcha service request; its data (as text) when the status is success, else null. */
    private String geetest(String path, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("geetest.server", "https://api.geetest.com") + path).openConnection();
            if (form != null) {
                c.setDoOutput(true);
                try (OutputStream out = c.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                in.transferTo(body);
            }
            Map<?, ?> answer = backend.gson.fromJson(body.toString(StandardCharsets.UTF_8), Map.class);
            return "success".equals(answer.get("status")) ? String.valueOf(answer.get("data")) : null;
        } catch (IOException e) {
            return null;
        }
    }

    /** What a login or registration answers: what the login screens store. */
    Map<String, Object> loginAnswer(Backend.User user) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("user_id", String.valueOf(user.id));
        data.put("real_name", user.realName);
        data.put("card_id", user.cardId);
        data.put("token", user.token);
        data.put("add_time", user.addTime);
        data.put("bank_no", user.bankNo);
        return Backend.ok(data);
    }
}
