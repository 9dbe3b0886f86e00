// Stand-in for the Moxie data-collection SDK (a service that can't be had here). In the real one
// the user logs in to the chosen site (carrier, taobao, alipay) in the SDK's screen while the
// service collects the data, and the service's server then tells the app's backend about the task.
// Here the task runs by itself for a moment; then, as that server would, it reports the task to
// the app's backend (the wwd.server setting, Api.HOST) and hands the outcome to the callback.
package com.moxie.client.manager;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.moxie.client.exception.ExceptionType;
import com.moxie.client.exception.MoxieException;
import com.moxie.client.model.MxParam;
import com.torraria.wwd.request.Api;

import org.json.JSONObject;

import java.util.Map;
import java.util.UUID;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class MoxieSDK {
    /** How long the user's login and the collection take. */
    private static final long TASK_MILLIS = 2000;
    private static final MoxieSDK INSTANCE = new MoxieSDK();
    /** The task started and not yet finished: one at a time. */
    private MoxieContext mRunning;

    public static MoxieSDK getInstance() {
        return INSTANCE;
    }

    public void start(Activity activity, final MxParam param, final MoxieCallBack callBack) {
        final MoxieContext context = new MoxieContext();
        if (mRunning != null) {
            callBack.onError(context, new MoxieException(ExceptionType.SDK_HAS_STARTED, "SDK启动中，禁止重新启动"));
            return;
        }
        String missing = isEmpty(param.getUserId()) ? "userId" : isEmpty(param.getApiKey()) ? "apiKey"
                : isEmpty(param.getFunction()) ? "function" : null;
        if (missing != null) {
            callBack.onError(context, new MoxieException(ExceptionType.SDK_LACK_PARAMETERS, "缺少参数：" + missing));
            return;
        }
        mRunning = context;
        final Handler main = new Handler(Looper.getMainLooper());
        main.postDelayed(() -> new Thread(() -> {
            final MoxieCallBackData data = report(param);
            main.post(() -> {
                callBack.callback(context, data);
                // The SDK's screen closes once the task has reported, if the app has not closed it.
                context.finish();
            });
        }).start(), TASK_MILLIS);
    }

    void finished(MoxieContext context) {
        if (mRunning == context) mRunning = null;
    }

    /** Tells the app's backend that the task is done; its answer decides the outcome. */
    private static MoxieCallBackData report(MxParam param) {
        FormBody.Builder form = new FormBody.Builder()
                .add("user_id", param.getUserId())
                .add("api_key", param.getApiKey())
                .add("function", param.getFunction())
                .add("task_id", UUID.randomUUID().toString());
        if (param.getExtendParams() != null) {
            for (Map.Entry<String, String> e : param.getExtendParams().entrySet()) {
                if (e.getValue() != null) form.add(e.getKey(), e.getValue());
            }
        }
        Request request = new Request.Builder().url(Api.HOST + "/wwdapp/Api/moxieNotify").post(form.build()).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            JSONObject answer = new JSONObject(response.body().string());
            if ("1000".equals(answer.optString("code"))) {
                return new MoxieCallBackData(1, "任务完成");
            }
            return new MoxieCallBackData(-4, answer.optString("msg"));
        } catch (Exception e) {
            return new MoxieCallBackData(-3, String.valueOf(e.getMessage()));
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
