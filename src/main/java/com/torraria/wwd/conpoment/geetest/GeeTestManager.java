package com.torraria.wwd.conpoment.geetest;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.geetest.sdk.Bind.GT3GeetestUtilsBind;
import com.geetest.sdk.GT3GeetestListener;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.torraria.wwd.entity.SendCheckNumDTO;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs the captcha before an SMS code is sent: api1 registers the check, api2 validates its
 * result and sends the code to the phone (type says what the code is for). The callback hears
 * that the code was sent; a refusal shows the server's message.
 */
public class GeeTestManager {

    public interface GeeTesterCallback {
        void gt3DialogSuccessResult();
    }

    /**
     * getGeetest calls api1 and then api2, and phone and type go as parameters of the api2 call.
     */
    public void startGeeTester(final Context context, final GT3GeetestUtilsBind gt3GeetestUtils, Activity activity,
                               String api1, String api2, final String phone, final String type,
                               final GeeTesterCallback callback) {
        gt3GeetestUtils.getGeetest(activity, api1, api2, null, new GT3GeetestListener() {
            @Override
            public Map<String, String> gt3SecondResult() {
                // Sent with the api2 request, so the code goes to this phone number for the
                // purpose that type gives.
                Map<String, String> params = new HashMap<>();
                params.put("phone", phone);
                params.put("type", type);
                return params;
            }

            @Override
            public void gt3DialogSuccessResult(String result) {
                SendCheckNumDTO resultDTO = null;
                try {
                    // An empty or non-JSON body leaves resultDTO null, and the raw text is then
                    // shown.
                    resultDTO = new Gson().fromJson(result, SendCheckNumDTO.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // "1000" is the only success code. Any other code closes the captcha and shows the
                // message instead of calling the callback.
                if (resultDTO != null && "1000".equals(resultDTO.getCode())) {
                    gt3GeetestUtils.gt3TestFinish();
                    callback.gt3DialogSuccessResult();
                } else {
                    gt3GeetestUtils.gt3CloseButton();
                    Toast.makeText(context, resultDTO == null ? result : resultDTO.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
