/*
 * Runs one captcha attempt as a chain of background tasks whose results are kept in this object's
 * fields. canWork starts FirstCheckTask, and on success it runs TypeServerTask, PhpServerTask and
 * AjaxServerTask in turn, each starting the next from its onPostExecute. The final response either
 * yields a validate value straight away or opens a CaptchaDialog, and the dialog's result is
 * posted by AppValidateTask. When the first check reports no success, a fallback builds the three
 * geetest_* values from an MD5 of the challenge and posts them with DownTimeValidateTask.
 * getGeetest must run before canWork, because it creates the GT3Geetest object that every task
 * uses.
 */
package com.geetest.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.geetest.sdk.Bind.BindHelper;
import com.geetest.sdk.Bind.GT3Geetest;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Per-attempt state such as gt, challenge, validate, result and slide is written by the tasks'
 * onPostExecute methods and read by later tasks and by openGtTest. The dialog and the
 * GT3GeetestListener are static, so they are shared by every instance of the class.
 */
public class GT3GeetestUtils {
    /**
     * Message from the GT3Geetest error listener, reported again by later tasks when they find
     * noerror already false.
     */
    private String error;
    private String gt;
    /**
     * Read from ActivityLifecycleManager in canWork and sent with the ajax request in
     * AjaxServerTask.
     */
    private String light;
    private String challenge;
    private String validate;
    private String result;
    /**
     * The error code with every ASCII letter removed, so a code such as "ab12c" is stored as "12".
     */
    private String errorcode;
    private String api_server;
    private String static_servers;
    /**
     * List returned by captcha.getSlide(). An ajax result contained in this string opens the
     * dialog.
     */
    private String slide;
    private String lang;
    private Context context;
    private String downTimeChallenge;

    private GT3Geetest captcha;

    /**
     * Static, so at most one dialog is referenced at a time. openGtTest replaces it and
     * cancelUtils releases its WebView and clears it.
     */
    private static CaptchaDialog dialog;

    private String title;

    /**
     * When true, check2Server receives api1Json instead of a query string, and canWork no longer
     * starts FirstCheckTask, so gtSetApi1Json must start it.
     */
    private boolean api1JsonGiven = false;

    JSONObject api1Json;

    /**
     * Stops the button listener's onError from firing more than once per attempt. canWork resets
     * it.
     */
    boolean errorReported = false;

    /**
     * Cleared by any error and by cancelAllTask, and reset to true in canWork. Every onPostExecute
     * checks it before moving the chain forward.
     */
    private boolean noerror = true;

    /**
     * Maps a result name to the height percent passed to openGtTest. It is filled from
     * data.aspect_radio in TypeServerTask.
     */
    private Map<String,Integer> aspectRatios = new HashMap<>();

    /**
     * Activity passed to canWork. The error listener casts it to Activity to check isFinishing and
     * to post to the UI thread.
     */
    private Context activityContext;

    private static GT3GeetestUtils instance;

    AjaxServerTask ajaxTask;
    PhpServerTask phpTask;
    TypeServerTask typeTask;
    //判断是否需要验证 和 业务服务器验证结果
    FirstCheckTask firstCheckTask;
    //宕机之后进行业务服务器验证
    DownTimeValidateTask downTimeValidateTask;
    OneValidateTask oneValidateTask;
    //app端返回的验证结果再进行验证
    AppValidateTask appValidateTask;

    /**
     * Static and overwritten by every getGeetest call, so only the most recent listener receives
     * results. cancelUtils sets it to null.
     */
    private static GT3GeetestListener gtListener;

    private GT3ButtonListener gt3ButtonListener;
    /**
     * Copied into the dialog by openGtTest and set with setDialogTouch.
     */
    boolean cancelOnTouchOutside= true;
    /**
     * Dialog timeout in milliseconds, passed to CaptchaDialog through getTimeout. It is separate
     * from the 5000 ms request timeout set on captcha in getGeetest.
     */
    int timeout=15000;

    /**
     * UI-side callbacks. onError is usually guarded by errorReported so a host sees one error per
     * attempt, and onCancel2 fires on dialog cancel and on the back key.
     */
    public interface GT3ButtonListener {
        void onDialogReady();
        void onDialogShow();

        void onFinish();
        void onCancel2();

        void onCanWorkStart();
        void onCanWorkEnd();

        void onBeforeStart();

        void onError(String errormsg,String errorcode);

        void onLogo();
        void onNoLogo();


    }

    /**
     * Keeps only the application context, so holding the singleton does not keep an Activity
     * alive.
     */
    public GT3GeetestUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * 获取验证工具类的实例
     */
    public static synchronized GT3GeetestUtils getInstance(Context context) {
        // The instance is created on the first call only, and later calls ignore their context for
        // construction. Every call still re-registers the lifecycle callbacks and restarts
        // ActivityLifecycleManager and BindHelper, which canWork stops again through
        // removeCallback.
        if (instance == null) {
            synchronized (GT3GeetestUtils.class) {
                if (instance == null) {
                    instance = new GT3GeetestUtils(context);
                }
            }
        }
        ((Application) context.getApplicationContext()).unregisterActivityLifecycleCallbacks(ActivityLifecycleManager.getInstance());
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(ActivityLifecycleManager.getInstance());
        ActivityLifecycleManager.getInstance().start();
        BindHelper.getInstance(context.getApplicationContext()).start();

        // Makes sure a persistent random UUID exists under "uuid" in the "mydata" preferences. The
        // default "unknown" marks a first run, and apply writes it asynchronously.
        SharedPreferences preferences = context.getSharedPreferences("mydata", Context.MODE_PRIVATE);
        String uuid = preferences.getString("uuid", "unknown");
        if ("unknown".equals(uuid)) {
            uuid = UUID.randomUUID().toString();
            preferences.edit().putString("uuid", uuid).apply();
        }

        return instance;
    }

    /**
     * 一次验证改用调用方通过 setISonto 提供的数据
     */
    public void getISonto(){
        // Sets only the flag. The JSON itself comes from setISonto or gtSetApi1Json.
        api1JsonGiven = true;
    }

    public void setISonto(JSONObject json){
        this.api1Json = json;
    }

    /**
     * 步骤一
     */
    public void getGeetest(String api1, String api2, String language, GT3GeetestListener gtlistener) {

        // Replaces the static listener, so callbacks from tasks already queued for an older
        // attempt go to this new listener.
        gtListener = gtlistener;

        // Stops running tasks that use the previous captcha object. This also clears noerror,
        // which stays false until canWork resets it.
        cancelAllTask();


        // A null language falls back to the device locale's language code, for example "en", and
        // to "zh" if that is null.
        if (language == null) {
            if (Locale.getDefault().getLanguage() == null) {
                lang = "zh";
            } else {
                lang = Locale.getDefault().getLanguage();
            }

        } else {
            lang = language;
        }

        // A new GT3Geetest is created for each call, and every later task reads its getters, so
        // calls to canWork must follow this.
        captcha = new GT3Geetest(api1, api2, lang);

        captcha.setTimeout(5000);

        if (gt3ButtonListener != null) {
            gt3ButtonListener.onBeforeStart();
        }

        // The error listener clears noerror so that the next onPostExecute in the chain stops, and
        // it reports the error on the UI thread of the stored Activity.
        captcha.setGeetestListener(new GT3Geetest.GeetestListener() {
            @Override
            public void onError(String message, String code) {
                noerror = false;

                error = message;
                errorcode = code.replaceAll("[a-zA-Z]", "");

                // With no Activity, or one that is finishing, the open dialog is only dismissed
                // and no listener is told.
                if (activityContext == null || ((Activity) activityContext).isFinishing()) {
                    gt3Dismiss();

                } else {
                    ((Activity) activityContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (gt3ButtonListener != null) {
                                // The button listener is told once per attempt, while
                                // gtListener.gt3DialogOnError is called on every error.
                                if (!errorReported) {
                                    errorReported = true;
                                    gt3ButtonListener.onError(error, errorcode);
                                }
                            }
                            if (gtListener != null) {
                                gtListener.gt3DialogOnError(errorcode);
                            }
                        }
                    });
                }
            }
        });
    }

    public void setDialogTouch(boolean cancelOnTouchOutside){
        this.cancelOnTouchOutside = cancelOnTouchOutside;
    }

    //验证码框的超时时间
    public void setTimeout(int timeout){
        this.timeout = timeout;
    }

    /**
     * 步骤二 可选步骤，宕机模式下向业务服务器获取数据后直接进行业务服务器验证
     */
    public void startDownTime(){
        // Requests the first-check data, then always reports MD5-based geetest_* values and never
        // opens the dialog.
        new DownTimeFirstTask().execute();
    }


    //设置一次验证 之前参数
    public void gtSetApi1Json(JSONObject json) {
        // api1Json is used only if getISonto already set the flag; otherwise FirstCheckTask still
        // builds a query string.
        setISonto(json);
        firstCheckTask = new FirstCheckTask();
        firstCheckTask.execute();
    }

    public void cancelAllTask(){
        noerror =false;

        // A task is cancelled only while RUNNING. Its doInBackground checks isCancelled only at
        // its start, and AsyncTask does not call onPostExecute for a cancelled task, so the chain
        // stops there. Pending tasks are left alone.
        if (firstCheckTask != null) {
            if (!firstCheckTask.isCancelled()) {
                if (firstCheckTask.getStatus() == AsyncTask.Status.RUNNING) {
                    firstCheckTask.cancel(true);
                }
            }
        }

        if (typeTask != null) {
            if (!typeTask.isCancelled()) {
                if (typeTask.getStatus() == AsyncTask.Status.RUNNING) {
                    typeTask.cancel(true);
                }
            }

        }

        if (phpTask != null) {
            if (!phpTask.isCancelled()) {
                if (phpTask.getStatus() == AsyncTask.Status.RUNNING) {
                    phpTask.cancel(true);
                }
            }
        }

        if (ajaxTask != null) {
            if (!ajaxTask.isCancelled()) {
                if (ajaxTask.getStatus() == AsyncTask.Status.RUNNING) {
                    ajaxTask.cancel(true);
                }
            }
        }

        if (oneValidateTask != null) {
            if (!oneValidateTask.isCancelled()) {
                if (oneValidateTask.getStatus() == AsyncTask.Status.RUNNING) {
                    oneValidateTask.cancel(true);
                }
            }
        }

        if (downTimeValidateTask != null) {
            if (!downTimeValidateTask.isCancelled()) {
                if (downTimeValidateTask.getStatus() == AsyncTask.Status.RUNNING) {
                    downTimeValidateTask.cancel(true);
                }
            }
        }

    }

    /**
     * 设置验证是否有效，首先向业务服务器一次验证接口
     */
    public void canWork(String title,Context context) {
        // light is read before removeCallback stops ActivityLifecycleManager.
        light = ActivityLifecycleManager.getInstance().getLight();
        removeCallback();

        if (gtListener != null) {
           gtListener.gtOnClick(true);
        }

        // Resets the per-attempt state so that errors left over from getGeetest's cancelAllTask or
        // an earlier attempt do not block this one.
        this.activityContext = context;
        this.noerror = true;
        this.errorReported= false;
        this.title = title;

        if (gt3ButtonListener != null) {
            gt3ButtonListener.onCanWorkStart();
        }

        // With caller-supplied JSON, the first check is started by gtSetApi1Json rather than here.
        if (!api1JsonGiven) {
            firstCheckTask = new FirstCheckTask();
            firstCheckTask.execute();
        }

        // Fires as soon as the task is queued, before any network result arrives.
        if (gt3ButtonListener != null) {
            gt3ButtonListener.onCanWorkEnd();
        }
    }

    public void changeDialogLayout(){
        if(dialog != null){
            dialog.updateLayout();
        }
    }

    /**
     * 打开二次验证，必须在canwork成功之后设置
     */
    public void openGtTest(int heightPercent) {
        // Needs the chain's fields: gt and challenge from FirstCheckTask, api_server and
        // static_servers from PhpServerTask, and result and slide from AjaxServerTask. Exceptions
        // thrown while building the dialog are caught in AjaxServerTask, which reports code 204.
        if (noerror) {
            dialog = new CaptchaDialog(activityContext, gt, challenge, api_server, static_servers, result, slide, lang,heightPercent,getTimeout(),captcha.getCookie());
            dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    // Cancel reports close reason 2. The back key reports 3 and the dialog's own
                    // close reports 1.
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        if (gt3ButtonListener != null) {
                            gt3ButtonListener.onCancel2();
                        }

                    if(gtListener != null){
                        gtListener.gt3CloseDialog(2);
                    }

                }
            });

            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    boolean consumed = false;
                    // Only the first back-key event counts, where repeat count is 0. Returning
                    // true consumes it, so the dialog's default back handling does not also cancel
                    // it and fire onCancel.
                    if (gt3ButtonListener != null && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                        gt3ButtonListener.onCancel2();
                    }
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                        if(gtListener != null){
                            gtListener.gt3CloseDialog(3);
                        }
                        gt3Testdismiss();
                        consumed = true;
                    }
                    return consumed;
                }
            });

            dialog.setGtListener(new CaptchaDialog.CaptchaDialogListener() {

                // Timestamps of the last five debug clicks, oldest first.
                long[] clickTimes = new long[5];

                // Also serves as the ready signal. With ready true the dialog is centred and
                // shown; otherwise the error is reported and the dialog dismissed.
                @Override
                public void onError(String errorMsg,String errorCode,Boolean ready) {
                    if (gt3ButtonListener != null) {
                        gt3ButtonListener.onDialogReady();
                    }

                    if(gtListener != null){
                        gtListener.gt3DialogReady();
                    }

                    if (ready) {
                        if(dialog != null){
                            Window window = dialog.getWindow();
                            // 设置dialog在界面中的属性
                            WindowManager.LayoutParams params = window.getAttributes();
                            // 设置处于界面中心
                            window.setGravity(Gravity.CENTER);
                            window.setAttributes(params);
                            dialog.show();

                        }

                        if (gt3ButtonListener != null) {
                            gt3ButtonListener.onDialogShow();
                        }


                    } else {
                        // The error path runs only when gtListener is set and no error has been
                        // reported yet.
                        if (gtListener != null) {
                            if (!errorReported) {
                                if (gt3ButtonListener != null) {
                                    gt3ButtonListener.onError(errorMsg, errorCode);

                                }
                                    gtListener.gt3DialogOnError(errorCode);
                                    gt3Dismiss();

                            }

                        }
                    }
                }

                // On success, a custom host receives (true, result) and handles validation itself,
                // while other hosts get the result and AppValidateTask posts it. On failure the
                // dialog shakes so the user can try again.
                @Override
                public void onResult(boolean success, String result) {
                    if (success) {
                        //判断软件调用方是不是定制
                        if (gtListener != null) {
                            if (gtListener.gt3SetIsCustom()) {
                                gtListener.gt3GetDialogResult(success, result);
                            } else {
                                gtListener.gt3GetDialogResult(result);
                                appValidateTask = new AppValidateTask();
                                appValidateTask.execute(result);
                            }
                        }

                    } else {
                        if(dialog != null){
                            dialog.shake();
                        }
                    }
                }

                @Override
                public void onPageLoaded() {

                }

                // Reports closing as an error with an empty code, using a resource string when an
                // Activity is known.
                @Override
                public void onClose() {
                    if (gt3ButtonListener != null) {
                        if(activityContext == null){
                            gt3ButtonListener.onError("验证码已关闭","");
                        }else{
                            gt3ButtonListener.onError(activityContext.getString(Gt3GeetestTestMsg.getClockgeet()),"");
                        }

                    }


                    if (gtListener != null) {
                        gtListener.gt3CloseDialog(1);
                    }
                }
                @Override
                public void onResize() {

                }

                @Override
                public void onReload() {
                }

                // Each click shifts the array left and appends the current uptime. Five clicks at
                // 0, 100, 200, 300 and 400 ms leave clickTimes[0] at 0, which is at least 400 -
                // 700, so the "isdebug" preference flips. The zeros in a fresh array fail the test
                // because uptime is far larger.
                public void onDebugClick() {
                    // 700毫秒内连续点击5次切换调试状态
                    System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.length - 1);
                    clickTimes[clickTimes.length - 1] = SystemClock.uptimeMillis();
                    if (clickTimes[0] >= (SystemClock.uptimeMillis() - 700)) {
                        SharedPreferences preferences = context.getSharedPreferences("mydata", Context.MODE_PRIVATE);
                        boolean debug = preferences.getBoolean("isdebug", false);
                        if(debug){
                            preferences.edit().putBoolean("isdebug", false).apply();
                        }else{
                            preferences.edit().putBoolean("isdebug", true).apply();
                        }
                    }
                }
            });
        }


    }


    /**
     * dialog中关闭按钮的回调
     */
    public void gt3CloseButton() {
        // Reports an error with an empty code, then dismisses the dialog without checking whether
        // it is showing.
        if (gt3ButtonListener != null) {
            gt3ButtonListener.onError("验证有误","");

        }

        if(dialog != null){
            dialog.dismiss();
        }
    }

    /**
     * 二次验证成功时回调用户的接口，如果客户需要隐藏验证码可以在此处调用
     */
    public void gt3TestFinish() {
        if (gt3ButtonListener != null) {
            gt3ButtonListener.onFinish();
        }

        if(dialog != null){
            dialog.dismiss();
        }
    }

    /**
     * Dismisses without checking isShowing, unlike gt3Dismiss below.
     */
    public void gt3Testdismiss() {
        if(dialog != null){
            dialog.dismiss();
        }
    }

    public void gt3Dismiss(){
        if(dialog != null){
            if(dialog.isShowing()){
                dialog.dismiss();
            }
        }
    }

    /**
     * Returns 32 lowercase hex characters. Each byte is masked to 0-255 and padded, so 0x0a
     * becomes "0a". Null or empty input, or a missing MD5 provider, gives "". The bytes come from
     * the platform default charset.
     */
    public static String md5(final String s) {
        if (!TextUtils.isEmpty(s)) {
            try {
                byte md5[] = null;
                MessageDigest messageDigest = MessageDigest.getInstance("MD5");
                messageDigest.update(s.getBytes());
                md5 = messageDigest.digest();
                String hex = "";
                for (int i = 0; i < md5.length; i++) {
                    String byteHex = Integer.toHexString(0xFF & md5[i]);
                    if (byteHex.length() == 1) {
                        byteHex = "0" + byteHex;
                    }
                    hex += byteHex;
                }
                return hex;
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Builds the query with a leading "?" and leaves a trailing "&", so parameters a=1 and b=2
     * give "?a=1&b=2&", and no parameters give "?".
     */
    private class DownTimeFirstTask extends AsyncTask<Void, Void, JSONObject> {
        @Override
        protected JSONObject doInBackground(Void... params) {
            String query = "?";
            if(gtListener != null){
                Map<String,String> api1Params = gtListener.gt3CaptchaApi1();
                if (api1Params != null) {
                    for (String key : api1Params.keySet()) {
                        query += key + "=" + GT3Geetest.encode(api1Params.get(key)) + "&";
                    }
                }
            }
            JSONObject result = null;
            if (api1JsonGiven) {
                result = captcha.check2Server(api1Json);
            } else {
                result = captcha.check2Server(query);
            }
            return result;
        }

        @Override
        protected void onPostExecute(JSONObject result) {

            //宕机模式下用 challenge 的 md5 构造验证参数
            challenge = result == null ? null : captcha.getChallenge();
            Map<String, String> params = new HashMap<>();

            // A null check result leaves challenge null, and md5 then returns "", so validate is
            // empty and seccode starts with "|".
            String md5 = GT3GeetestUtils.md5(challenge);

            params.put("geetest_challenge", challenge);
            params.put("geetest_validate", md5);
            // seccode is the validate value followed by "|" and a fixed suffix, the same shape
            // used by the other result builders.
            params.put("geetest_seccode", md5 + "|" + "jordan");

            if (gtListener != null) {
                if (gtListener.gt3SetIsCustom()) {
                    gtListener.gt3GetDialogResult(true, "" + new JSONObject(params));
                } else {
                    gtListener.gt3GetDialogResult("" + new JSONObject(params));
                    downTimeValidateTask = new DownTimeValidateTask();
                    downTimeValidateTask.execute();
                }
            }
        }
    }

    //极验二次验证出现宕机，则进入当前状态进行业务服务器验证
    private class DownTimeValidateTask extends AsyncTask<String, Void, String> {
        /**
         * Ignores its arguments and posts the current challenge with its MD5. Extra parameters
         * from gt3SecondResult are added after the three geetest_* keys, so they can overwrite
         * them. Any exception turns the result into "invalid result".
         */
        @Override
        protected String doInBackground(String... jsons) {
            if (isCancelled()) {
                return null;
            }
            String result = "";
            try {
                Map<String, String> params = new HashMap<>();
                String md5 = GT3GeetestUtils.md5(challenge);
                params.put("geetest_challenge", challenge);
                params.put("geetest_validate", md5);
                params.put("geetest_seccode", md5 + "|" + "jordan");

                if(gtListener != null){
                    Map<String, String> extraParams = gtListener.gt3SecondResult();
                    if(extraParams != null){
                        for (String key : extraParams.keySet()) {
                            params.put(key, extraParams.get(key));
                        }
                    }
                }

                result = captcha.submitPostData(params, "utf-8");

            } catch (Exception e) {
                e.printStackTrace();
                result = "invalid result";
            }

            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            if (gtListener != null) {
                gtListener.gt3DialogSuccessResult(result);
            }
        }
    }

    //当前判断的是使用自己业务服务器验证的时候的验证
    private class OneValidateTask extends AsyncTask<String, Void, String> {
        /**
         * Posts the challenge and the validate value that AjaxServerTask stored, plus the host's
         * extra parameters, and hands the server reply to gt3DialogSuccessResult.
         */
        @Override
        protected String doInBackground(String... jsons) {
            if (isCancelled()) {
                return null;
            }
            String result = "";
            try {
                Map<String, String> params = new HashMap<>();
                params.put("geetest_challenge", challenge);
                params.put("geetest_validate", validate);
                params.put("geetest_seccode", validate + "|" + "jordan");

                if (gtListener != null) {
                    Map<String, String> extraParams = gtListener.gt3SecondResult();
                    if (extraParams != null) {
                        for (String key : extraParams.keySet()) {
                            params.put(key, extraParams.get(key));
                        }
                    }
                }

                result = captcha.submitPostData(params, "utf-8");

            } catch (Exception e) {
                e.printStackTrace();
                result = "invalid result";
            }

            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            if (gtListener != null) {
                gtListener.gt3DialogSuccessResult(result);
            }
        }
    }

    /**
     * Parses the dialog's JSON result. A missing geetest_* key throws JSONException, which is
     * caught, so the host receives "invalid result".
     */
    private class AppValidateTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... jsons) {
            if (isCancelled()) {
                return null;
            }
            String result = "";
            try {

                JSONObject jsonObject = new JSONObject(jsons[0]);

                Map<String, String> params = new HashMap<>();
                params.put("geetest_challenge", jsonObject.getString("geetest_challenge"));
                params.put("geetest_validate", jsonObject.getString("geetest_validate"));
                params.put("geetest_seccode", jsonObject.getString("geetest_seccode"));

                if (gtListener != null) {
                    Map<String, String> extraParams = gtListener.gt3SecondResult();
                    if (extraParams != null) {
                        for (String key : extraParams.keySet()) {
                            params.put(key, extraParams.get(key));
                        }
                    }
                }

                result = captcha.submitPostData(params, "utf-8");

            } catch (Exception e) {
                e.printStackTrace();
                result = "invalid result";
            }

            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            if (gtListener != null) {
                gtListener.gt3DialogSuccessResult(result);
            }
        }
    }
    
    public void  setGt3ButtonListener(GT3ButtonListener gt3ButtonListener){
    	this.gt3ButtonListener = gt3ButtonListener;
    }

    /**
     * Undoes the registration and start done in getInstance. getInstance must be called again to
     * restart them.
     */
    public void removeCallback(){
        ((Application) context.getApplicationContext()).unregisterActivityLifecycleCallbacks(ActivityLifecycleManager.getInstance());
        ActivityLifecycleManager.getInstance().stop();
        BindHelper.getInstance(context.getApplicationContext()).stop();
    }
    
    public String getVersion(){
    	return GT3GainIp.gt3_version;
    }

    public int getTimeout() {
        return timeout;
    }

    public String getLang(){
        return lang;
    }


    /**
     * After this no callbacks reach the host. setGt3ButtonListener and getGeetest must be called
     * again, and the dialog's WebView is released before the static reference is cleared.
     */
    public void cancelUtils(){
        gtListener = null;
        activityContext = null;
        gt3ButtonListener = null;
        gt3Dismiss();

        if(dialog != null){
            dialog.releaseWebView();
        }

        dialog = null;

    }

    /**
     * Fetches the type response, copies data.aspect_radio into aspectRatios, then starts
     * PhpServerTask.
     */
    private class TypeServerTask extends AsyncTask<Void, Void, JSONObject> {
        @Override
        protected JSONObject doInBackground(Void... params) {
            if (isCancelled()) {
                return null;
            }

            return captcha.gettypeServer();
        }

        @Override
        protected void onPostExecute(JSONObject response) {
            // A null response or an earlier error ends the chain with code 206. The button
            // listener gets a resource string, or a fixed fallback when no Activity is stored.
            if (response == null || !noerror) {
                noerror = false;

                if(gt3ButtonListener != null && !errorReported){
                    if(activityContext != null){
                        gt3ButtonListener.onError(activityContext.getString(Gt3GeetestTestMsg.getOvertime()),"206");
                    }else{
                        gt3ButtonListener.onError("网络超时","206");

                    }

                    if(gtListener != null){
                        gtListener.gt3DialogOnError("206");
                    }

                }
            } else {
                if(!noerror &(gt3ButtonListener != null)){
                    gt3ButtonListener.onError(error,errorcode);
                    if(gtListener != null){
                        gtListener.gt3DialogOnError(errorcode);
                    }
                }else{
                    try {
                        // A missing data or aspect_radio object is only printed, and the chain
                        // still goes on to PhpServerTask with whatever ratios are already stored.
                        JSONObject data = response.getJSONObject("data");
                        JSONObject ratioJson = data.getJSONObject("aspect_radio");
                        if(ratioJson != null){
                            Iterator<String> iterator = ratioJson.keys();
                            while(iterator.hasNext()){
                                String key = iterator.next();
                                Integer ratio = (Integer) ratioJson.get(key);
                                aspectRatios.put(key,ratio);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    phpTask = new PhpServerTask();
                    phpTask.execute();
                }
            }
        }
    }

    /**
     * Builds "?a=1&b=2" from the host's parameters, cutting the trailing "&" with substring. It
     * builds an empty string when there is no listener or no map.
     */
    private class FirstCheckTask extends AsyncTask<Void, Void, JSONObject> {
        @Override
        protected JSONObject doInBackground(Void... voids) {
            if (isCancelled()) {
                return null;
            }
            String query = "";

            if(gtListener != null){
                Map<String,String> api1Params = gtListener.gt3CaptchaApi1();
                if (api1Params != null) {
                    query += "?";
                    for (String key : api1Params.keySet()) {
                        query += key + "=" + GT3Geetest.encode(api1Params.get(key)) + "&";
                    }
                    query = query.substring(0, query.length() - 1);
                }
            }

            JSONObject result = null;
            if (api1JsonGiven) {
                result = captcha.check2Server(api1Json);
            } else {
                result = captcha.check2Server(query);
            }

            return result;
        }

        @Override
        protected void onPostExecute(JSONObject result) {

            if (gtListener != null) {
                // The host sees the raw first-check result, even when it is null.
                gtListener.gt3FirstResult(result);
            }

            // A null result or an earlier error ends the attempt with code 205.
            if (result == null || !noerror) {
                noerror = false;

                if(gt3ButtonListener != null && !errorReported){
                    if(activityContext != null){
                        gt3ButtonListener.onError(activityContext.getString(Gt3GeetestTestMsg.getOvertime()),"205");

                    }else{
                        gt3ButtonListener.onError("网络超时","205");

                    }

                    if(gtListener != null){
                        gtListener.gt3DialogOnError("205");
                    }
                }

            } else {
                if(!noerror & (gt3ButtonListener != null)){
                    gt3ButtonListener.onError(error,errorcode);
                    if(gtListener != null){
                        gtListener.gt3DialogOnError(errorcode);
                    }
                }

                // captcha.getSuccess decides the path. True runs the full server chain; false
                // builds MD5-based values from the challenge, as in DownTimeFirstTask.
                gt = captcha.getGt();
                challenge = captcha.getChallenge();
                boolean success = captcha.getSuccess();
                //是否进行二级验证

                if (success) {
                    typeTask = new TypeServerTask();
                    typeTask.execute();
                } else {
                    JSONObject params = new JSONObject();
                    String md5 = GT3GeetestUtils.md5(challenge);

                    try {
                        params.put("geetest_challenge", challenge);
                        params.put("geetest_validate", md5);
                        params.put("geetest_seccode", md5 + "|" + "jordan");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (gtListener != null) {
                        if (gtListener.gt3SetIsCustom()) {
                            gtListener.gt3GetDialogResult(true, "" + params);
                        } else {
                            gtListener.gt3GetDialogResult("" + params);
                            downTimeValidateTask = new DownTimeValidateTask();
                            downTimeValidateTask.execute();
                        }
                    }
                }
            }
        }
    }

    /**
     * Fetches the server settings, tells the button listener whether to show the logo, stores
     * api_server and static_servers for the dialog, then starts AjaxServerTask.
     */
    private class PhpServerTask extends AsyncTask<Void, Void, JSONObject> {
        @Override
        protected JSONObject doInBackground(Void... params) {
            if (isCancelled()) {
                return null;
            }
            return captcha.getphpServer();
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            // A null response or an earlier error ends the attempt with code 207.
            if ( jsonObject == null || !noerror) {
                noerror = false;

                if (gt3ButtonListener != null && !errorReported) {
                    if(activityContext != null){
                        gt3ButtonListener.onError(activityContext.getString(Gt3GeetestTestMsg.getOvertime()),"207");
                    }else{
                        gt3ButtonListener.onError("网络超时","207");
                    }

                    if (gtListener != null) {
                        gtListener.gt3DialogOnError("207");
                    }
                }
            } else {

                if (captcha.getlogo()) {
                    if (gt3ButtonListener != null) {
                        gt3ButtonListener.onLogo();
                    }
                } else {
                    if (gt3ButtonListener != null) {
                        gt3ButtonListener.onNoLogo();
                    }
                }

                if (!noerror&(gt3ButtonListener != null)) {
                    gt3ButtonListener.onError(error, errorcode);
                    if (gtListener != null) {
                        gtListener.gt3DialogOnError(errorcode);
                    }
                }else {
                    api_server = captcha.getApi_server();
                    static_servers = captcha.getStatic_servers();

                    ajaxTask = new AjaxServerTask();
                    ajaxTask.execute();
                }


            }
        }
    }

    /**
     * Sends device info from GT3GainIp along with the title and light stored by canWork.
     */
    private class AjaxServerTask extends AsyncTask<Void, Void, JSONObject> {
        @Override
        protected JSONObject doInBackground(Void... params) {
            if (isCancelled()) {
                return null;
            }
            return captcha.getajaxServer(GT3GainIp.getPhoneInfo(context),title,light);
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            // A null response or an earlier error ends the attempt with code 208.
            if (jsonObject == null || !noerror) {
                noerror = false;

                if(gt3ButtonListener != null && !errorReported){
                    if(activityContext != null){
                        gt3ButtonListener.onError(activityContext.getString(Gt3GeetestTestMsg.getOvertime()),"208");
                    }else{
                        gt3ButtonListener.onError("网络超时","208");
                    }
                    if(gtListener != null){
                        gtListener.gt3DialogOnError("208");
                    }
                }

            } else {
                // Three outcomes follow. "success" skips the dialog and validates directly,
                // "forbidden" reports code 200, and a result contained in slide opens the dialog.
                // Any other result does nothing further.
                result = captcha.getResult();
                slide = captcha.getSlide();
                if (result != null && result.equals("success")) {
                    validate = captcha.getValidate();
                    JSONObject params = new JSONObject();
                    try {
                        params.put("geetest_challenge", challenge);
                        params.put("geetest_validate", validate);
                        params.put("geetest_seccode", validate + "|" + "jordan");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (gtListener != null) {
                        if (gtListener.gt3SetIsCustom()) {
                            gtListener.gt3GetDialogResult(true, "" + params);
                        } else {
                            gtListener.gt3GetDialogResult("" + params);
                            oneValidateTask = new OneValidateTask();
                            oneValidateTask.execute();
                        }
                    }


                } else if (result != null && result.equals("forbidden")) {
                    noerror = false;
                    if(gt3ButtonListener != null && !errorReported){
                        gt3ButtonListener.onError(activityContext.getString(Gt3GeetestTestMsg.getOvertime()),"200");
                        if(gtListener != null){
                            gtListener.gt3DialogOnError("200");
                        }
                    }

                } else if (result != null && slide.contains(result)) {
                    // Uses the height percent stored for this result name when any ratios were
                    // loaded. Otherwise the dialog is opened with 0.
                    if (aspectRatios != null && aspectRatios.size() > 0) {
                        try {
                            openGtTest(aspectRatios.get(result));
                        } catch (Exception e) {
                            Log.i("Exception", "快速退出");

                            // A failure to build the dialog is reported once with code 204, as
                            // "error" for English or a localized message otherwise. cancelUtils
                            // then clears all listeners and the dialog.
                            if(gt3ButtonListener != null && !errorReported){
                                errorReported = true;
                                if("en".equals(lang)){
                                    gt3ButtonListener.onError("error","204");
                                }else{
                                    gt3ButtonListener.onError("浏览器组件丢失","204");
                                }
                            }

                            if(gtListener != null){
                                gtListener.gt3DialogOnError("204");
                            }
                            cancelUtils();
                        }
                    } else {
                        try {
                            // With no ratios loaded, 0 is passed as the height percent.
                            openGtTest(0);
                        } catch (Exception e) {
                            Log.i("Exception", "快速退出");

                            if(gt3ButtonListener != null && !errorReported){
                                errorReported = true;
                                if("en".equals(lang)){
                                    gt3ButtonListener.onError("error","204");
                                }else{
                                    gt3ButtonListener.onError("浏览器组件丢失","204");
                                }

                            }
                            if(gtListener != null){
                                gtListener.gt3DialogOnError("204");
                            }
                            cancelUtils();
                        }
                    }
                }
            }
        }
    }

}
