/*
 * Holds a user id and API key. Each startAuth call builds an MxParam from them plus a function
 * name and optional extras, then starts the Moxie SDK with it. The SDK's two callbacks are
 * forwarded unchanged to the given listener, so the listener receives the outcome or the start
 * error.
 */
package com.torraria.wwd.conpoment.moxieauth;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.moxie.client.exception.MoxieException;
import com.moxie.client.manager.MoxieCallBack;
import com.moxie.client.manager.MoxieCallBackData;
import com.moxie.client.manager.MoxieContext;
import com.moxie.client.manager.MoxieSDK;
import com.moxie.client.model.MxParam;

import java.util.Map;

/**
 * Starts a Moxie data-collection task ("carrier", "taobao", "alipay" ...) for one user with the
 * app's Moxie API key, and hands the task's outcome or start error to the listener.
 */
public class MoXieAuthUtil {
    /**
     * Fixed at construction and used by every startAuth call on this instance.
     */
    private String mUserId;
    private String mApiKey;

    public MoXieAuthUtil(String userId, String apiKey) {
        mUserId = userId;
        mApiKey = apiKey;
    }

    public void startAuth(Activity activity, String function, @Nullable Map<String, String> extendParams,
                          final OnMoXieAuthFinishListener listener) {
        MxParam mxParam = new MxParam();
        mxParam.setUserId(mUserId);
        mxParam.setApiKey(mApiKey);
        mxParam.setFunction(function);
        // extendParams may be null, as its annotation allows; it is handed to MxParam as is.
        mxParam.setExtendParams(extendParams);
        MoxieSDK.getInstance().start(activity, mxParam, new MoxieCallBack() {
            @Override
            public void callback(MoxieContext moxieContext, MoxieCallBackData moxieCallBackData) {
                listener.onFinished(moxieContext, moxieCallBackData);
            }

            @Override
            public void onError(MoxieContext moxieContext, MoxieException e) {
                listener.onError(moxieContext, e);
            }
        });
    }

    public interface OnMoXieAuthFinishListener {
        void onFinished(MoxieContext moxieContext, MoxieCallBackData moxieCallBackData);

        void onError(MoxieContext moxieContext, MoxieException exception);
    }
}
