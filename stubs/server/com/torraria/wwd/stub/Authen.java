// Part of the backend stand-in (see Backend): the authentication steps and their status 0 to 4.
// Each step moves the status on only from the step before it: the face check's result 0 to 1, then
// the data-collection service's task reports (moxieNotify, as that service's server sends them)
// carrier 1 to 2, taobao 2 to 3 and alipay 3 to 4; a card added at 3 moves it to 4 (see Cards).
package com.torraria.wwd.stub;

import com.google.gson.reflect.TypeToken;

import java.util.Map;
import java.util.UUID;

public class Authen {
    private final Backend backend;
    /** The app's key at the data-collection service, handed out by getMxKey. */
    public final String moxieKey = "mx-" + UUID.randomUUID();

    Authen(Backend backend) {
        this.backend = backend;
        backend.route("getMxKey", form -> {
            Map<String, Object> answer = Backend.ok(null);
            answer.put("key", moxieKey);
            return answer;
        });
        backend.route("realApprovePage", this::status);
        backend.route("queryAuthStatus", this::status);
        backend.route("saveFaceAuth", this::saveFaceAuth);
        backend.route("moxieNotify", this::moxieNotify);
    }

    public Object status(Map<String, String> form) {
        Backend.User user = backend.user(form.get("user_id"));
        if (user == null) return Backend.fail("1001", "用户不存在");
        Map<String, Object> answer = Backend.ok(null);
        answer.put("authen_status", String.valueOf(user.status));
        return answer;
    }

    /** The identity step: a passed face check of the user's own ID card number. */
    private Object saveFaceAuth(Map<String, String> form) {
        Backend.User user = backend.user(form.get("user_id"));
        if (user == null) return Backend.fail("1001", "用户不存在");
        if (user.status != 0) return Backend.fail("1002", "已完成身份认证");
        String name = form.getOrDefault("name", "").trim();
        if (name.isEmpty()) return Backend.fail("1003", "请填写姓名");
        Map<String, String> result;
        try {
            result = backend.gson.fromJson(form.getOrDefault("result", ""),
                    new TypeToken<Map<String, String>>() {}.getType());
        } catch (RuntimeException e) {
            result = null;
        }
        if (result == null || !"000000".equals(result.get("ret_code")) || !"T".equals(result.get("result_auth"))
                || !form.get("user_id").equals(result.get("user_id")) || result.get("id_no") == null) {
            return Backend.fail("1004", "人脸识别未通过");
        }
        user.realName = name;
        user.cardId = result.get("id_no");
        user.status = 1;
        return Backend.ok(null);
    }

    /** The data-collection service's report of a finished task. */
    private Object moxieNotify(Map<String, String> form) {
        if (!moxieKey.equals(form.get("api_key"))) return Backend.fail("1005", "apiKey无效");
        Backend.User user = backend.user(form.get("user_id"));
        if (user == null) return Backend.fail("1001", "用户不存在");
        String function = form.get("function");
        if ("carrier".equals(function)) {
            if (!user.phone.equals(form.get("carrier_phone"))) return Backend.fail("1006", "请使用本人手机号认证");
            if (user.status == 1) user.status = 2;
        } else if ("taobao".equals(function)) {
            if (user.status == 2) user.status = 3;
        } else if ("alipay".equals(function)) {
            if (user.status == 3) user.status = 4;
        } else {
            return Backend.fail("1007", "未知的任务");
        }
        return Backend.ok(null);
    }
}
