// Stand-in for the face-check SDK (com.authreal.api, a service that can't be had here). The real
// one films the user's face and matches it to an ID card; here there is no camera, so the result
// comes from the input alone: ret_code "000000" when the order, key, user and ID number are all
// given (else "900001"), and result_auth "T" when the ID number is a well-formed 18-character
// resident ID (its last character the check digit of the first 17), else "F".
package com.authreal.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthBuilder {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_DIGITS = "10X98765432";

    private final String orderId;
    private final String key;
    private final String idNo;
    private final OnResultListener listener;
    private String userId;

    public AuthBuilder(String orderId, String key, String idNo, OnResultListener listener) {
        this.orderId = orderId;
        this.key = key;
        this.idNo = idNo;
        this.listener = listener;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /** Answers the listener on the main thread, as the SDK does when its screen closes. */
    public void faceAuth(Context context) {
        final JSONObject result = new JSONObject();
        try {
            boolean complete = !isEmpty(orderId) && !isEmpty(key) && !isEmpty(userId) && !isEmpty(idNo);
            result.put("ret_code", complete ? "000000" : "900001");
            result.put("ret_msg", complete ? "认证完成" : "缺少参数");
            result.put("result_auth", complete && isResidentId(idNo) ? "T" : "F");
            result.put("order_id", orderId);
            result.put("user_id", userId);
            result.put("id_no", idNo);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onResult(result.toString()));
    }

    private static boolean isResidentId(String id) {
        if (!id.matches("\\d{17}[\\dX]")) return false;
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * WEIGHTS[i];
        return CHECK_DIGITS.charAt(sum % 11) == id.charAt(17);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
