// Part of the backend stand-in (see Backend): the home tab's quota and the contact values.
package com.torraria.wwd.stub;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class Home {
    /** The quota a user starts with, and the step the amount picker moves in. */
    private int defaultQuota = 5000, step = 500;
    /** Quotas the review (outside the app) set for users, by user id. */
    public final Map<Integer, Integer> quotas = new HashMap<>();
    /** Users the review rejected, by user id, with the message they see. */
    public final Map<Integer, String> rejections = new HashMap<>();
    /** How users reach the customer service. */
    public String servicePhone = "400-800-1234", serviceWeixin = "wwd_service", serviceQq = "800012345";

    Home(Backend backend) {
        backend.route("getQuota", form -> {
            Backend.User user = backend.user(form.get("user_id"));
            if (user == null) return Backend.fail("1001", "用户不存在");
            String rejection = rejections.get(user.id);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("quota", rejection == null ? quota(user) : 0);
            data.put("step", step);
            data.put("is_reject", rejection != null);
            data.put("reject_msg", rejection);
            return Backend.ok(data);
        });
        backend.route("getServiceInfo", form -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("service_phone", servicePhone);
            data.put("service_weixin", serviceWeixin);
            data.put("service_qq", serviceQq);
            return Backend.ok(data);
        });
    }

    /** What the user may borrow at most. */
    private int quota(Backend.User user) {
        return quotas.getOrDefault(user.id, defaultQuota);
    }
}
