/*
 * Runs a face-authentication flow through the AuthBuilder SDK and reduces its JSON result to one
 * callback value. startFaceAuth builds the request and starts it at once, and the SDK later calls
 * onResult. onResult passes the raw JSON on success and an empty string for every other outcome.
 */
package com.torraria.wwd.conpoment.youdun;

import android.content.Context;
import android.support.annotation.Nullable;

import com.authreal.api.AuthBuilder;
import com.authreal.api.OnResultListener;
import com.google.gson.Gson;
import com.torraria.wwd.entity.UdCreditResultDto;

public class UdAuthManager {
    public void startFaceAuth(Context context, String aaid, @Nullable String identity, final OnUdAuthFinishedListener listener) {
        // The first argument is the current time in milliseconds as a string, so each call sends a
        // new value; aaid goes in both as the second argument and as the user id below.
        AuthBuilder authBuilder = new AuthBuilder(String.valueOf(System.currentTimeMillis()), aaid, identity, new OnResultListener() {
            @Override
            public void onResult(String result) {
                UdCreditResultDto dto = new Gson().fromJson(result, UdCreditResultDto.class);
                // Success needs ret_code "000000" and result_auth "T"; if either field is absent
                // from the JSON, the equals call throws instead of reporting failure.
                if (dto.getRet_code().equals("000000")) {
                    if (dto.getResult_auth().equals("T")) {
                        listener.onFinished(result);
                    } else {
                        listener.onFinished("");
                    }
                } else {
                    listener.onFinished("");
                }
            }
        });
        authBuilder.setUserId(aaid);
        authBuilder.faceAuth(context);
    }

    public interface OnUdAuthFinishedListener {
        void onFinished(String udAuthJson);
    }
}
