/*
 * Shows a captcha web page inside a dialog and reports what the page does to one listener. The
 * constructor builds the page URL from its arguments and starts loading it at once, before the
 * dialog is shown and before any listener can be set. onCreate and updateLayout size the web view
 * to the width worked out at construction. Calls from the page arrive through JsBridge, and most
 * are posted to the UI thread of the context. The flags ready, failed and timeoutPending decide
 * whether a load timeout or the page's ready signal is reported. show, dismiss and the bridge cast
 * the context to Activity, so it must be one.
 */
package com.geetest.sdk;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JavascriptInterface;

import com.geetest.sdk.Bind.GT3Log;

import org.json.JSONException;
import org.json.JSONObject;

public class CaptchaDialog extends Dialog {

    /**
     * Both apiServer and staticServers are dereferenced here, so null for either throws a
     * NullPointerException; only the empty string falls back to the default host.
     */
    public CaptchaDialog(Context context, String captchaId, String challenge, String apiServer,
                         String staticServers, String type,
                         String typeValue, String language,
                         int heightPercent, int timeout, String cookie) {
        super(context);
        this.language = language;
        this.heightPercent = heightPercent;
        this.context = context;
        this.captchaId = captchaId;
        this.challenge = challenge;
        if (!apiServer.equals("") ) {
            if (apiServer.length() != 0) {
                this.apiServer = apiServer;
            }
            else {
                this.apiServer = "api.geetest.com";
            }
        }
        else {
            this.apiServer = "api.geetest.com";
        }

        // Removes square brackets so a list form passes as plain text, for example "[s1,s2]"
        // becomes "s1,s2".
        this.staticServers = staticServers.replace("[", "").replace("]", "");
        this.type = type;
        this.typeValue = typeValue;
        setupWebView(context, timeout, cookie);
    }

    private Context context;
    private GT3GtWebView webView;
    /**
     * The query string built in setupWebView is appended to this address to form fullUrl.
     */
    private String baseUrl = "https://static.geetest.com/static/appweb/app3-index.html";
    private String captchaId;
    private String challenge;
    private String queryString;
    private String language = "zh-cn";
    private String type;
    private String typeValue;
    private String apiServer;
    private String displayMode = "embed";
    private String staticServers;
    private int dialogHeight;
    private int dialogWidth;
    /**
     * This is the height as a percentage of dialogWidth; 0 means the content decides the height.
     */
    private int heightPercent;
    private Boolean initialized = false;

    private CaptchaDialogListener gtListener;
    /**
     * The bridge runnables use this reference to check whether the dialog is still showing before
     * dismissing it.
     */
    private Dialog dialog = this;
    private int timeout = 10000;
    /**
     * This records whether show or dismiss was requested last, even when the call to the
     * superclass was skipped.
     */
    public Boolean showing = false;
    private String fullUrl = "";
    /**
     * These flags are volatile because the JS bridge thread and the web view callbacks read and
     * write them.
     */
    volatile boolean timeoutPending = true;
    volatile boolean failed = false;
    volatile boolean ready = false;



    private void setupWebView(Context context, int loadTimeout, String cookie) {
        try {
            GT3Log.show("GtDialog", "cookie: " + cookie);
            webView = new GT3GtWebView(context);
            webView.setTimeout(loadTimeout);
            webView.addJavascriptInterface(new JsBridge(), "JSInterface");
            // Values are joined without URL encoding, and type appears twice. For type "x" and
            // typeValue "v" the result contains "&x=v&type=x".
            queryString = "?&gt=" + captchaId
                    + "&challenge=" + challenge
                    + "&lang=" + language
                    + "&title=&" + type + "=" + typeValue
                    + "&type=" + type
                    + "&api_server=" + apiServer
                    + "&static_servers=" + staticServers
                    + "&width=100%&timoout=15000";
            // Both sizes are stored now because onCreate and updateLayout read them later without
            // measuring again.
            dialogWidth = getDialogWidth();
            dialogHeight = getDialogHeight();
            fullUrl = baseUrl + queryString;
            GT3Log.show("GtDialog", "url: " + fullUrl);
            webView.prepare();
            webView.loadUrl(fullUrl);
            webView.buildLayer();
        } catch (Exception e) {
            if (gtListener != null) {
                failed = true;
                gtListener.onError("webview丢失", "204u", false);
            }
        }

        webView.setGtWebViewListener(new GT3GtWebView.GtWebViewListener() {
            @Override
            public void onPageLoaded() {
                if (gtListener != null) {
                    gtListener.onPageLoaded();
                }
            }

            @Override
            public void onResize() {
                if (gtListener != null) {
                    gtListener.onResize();
                }
            }

            @Override
            public void onError(String errorCode, Boolean pageReady) {
                // The timeout is reported once, and only if gtReady has not arrived. Setting
                // failed also makes a later gtReady be ignored.
                if (!ready) {
                    if (timeoutPending) {
                        failed = true;
                        timeoutPending = false;
                        if (gtListener != null) {
                            if (context != null) {
                                // When a context is present, the timeout message comes from a
                                // string resource; otherwise a fixed text is used.
                                gtListener.onError(context.getString(Gt3GeetestTestMsg.getOvertime()), errorCode, pageReady);
                            } else {
                                gtListener.onError("webview超时", errorCode, pageReady);
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public boolean isShowing() {
        return super.isShowing();
    }

    // 获取屏幕密度
    private float getDisplayDensity() {
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        return displayMetrics.density;
    }

    // 根据屏幕宽高获取弹出框宽度，最小约 290dp
    public int getDialogWidth() {
        int height = ScreenUtil.getScreenHeight(getContext());
        int width = ScreenUtil.getScreenWidth(getContext());
        int size;
        float density = this.getDisplayDensity();
        if (height < width) {
            size = (height * 3) / 4 * 4 / 5;
        } else {
            size = width * 4 / 5;
        }

        int sizeDp = (int) (size / density + 0.5F);
        if (sizeDp < 290) {
            size = (int) (289.5F * density);
        }

        return size;
    }

    // 获取弹出框高度（500dp）
    public int getDialogHeight() {
        ScreenUtil.getScreenHeight(getContext());
        ScreenUtil.getScreenWidth(getContext());
        int res = 500;
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        res = (int) (res * displayMetrics.density);
        return res;
    }

    /**
     * Every callback checks this listener for null, so events that arrive before it is set are
     * lost.
     */
    public void setGtListener(CaptchaDialogListener gtListener) {
        this.gtListener = gtListener;
    }

    /**
     * onReload fires only from gt3Error, and only after onError, when the error code's digits are
     * "21".
     */
    public interface CaptchaDialogListener {
        void onResult(boolean success, String result);

        void onClose();

        void onPageLoaded();

        void onResize();

        void onError(String error, String errorCode, Boolean ready);

        void onReload();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires the window feature to be requested before content is set, so this call
        // must stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(webView);
        // 按横竖屏设置尺寸
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            ViewGroup.LayoutParams params = webView.getLayoutParams();
            params.width = dialogWidth;
            if (heightPercent != 0) {
                // Portrait height is the width scaled by the percentage, for example 868 at 120
                // gives 1041.
                params.height = (int) (dialogWidth * (heightPercent / 100.0F));
            } else {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            webView.setLayoutParams(params);
        } else {
            ViewGroup.LayoutParams params = webView.getLayoutParams();
            // Landscape swaps the axes. The height is dialogWidth and the width is dialogWidth
            // divided by the ratio, for example 868 / 1.2 = 723; a value of 0 leaves the width to
            // the content.
            params.height = dialogWidth;
            params.width = heightPercent != 0 ? (int) (dialogWidth / (heightPercent / 100.0F)) : ViewGroup.LayoutParams.WRAP_CONTENT;
            webView.setLayoutParams(params);
        }
    }

    // 屏幕旋转时更新webview尺寸
    public void updateLayout() {
        if (context != null && isShowing()) {
            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                ViewGroup.LayoutParams params = webView.getLayoutParams();
                params.width = dialogWidth;
                if (heightPercent != 0) {
                    params.height = (int) (dialogWidth * (heightPercent / 100.0F));
                } else {
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                webView.setLayoutParams(params);
            } else {
                ViewGroup.LayoutParams params = webView.getLayoutParams();
                params.height = dialogWidth;
                params.width = heightPercent != 0 ? (int) (dialogWidth / (heightPercent / 100.0F)) : ViewGroup.LayoutParams.WRAP_CONTENT;
                webView.setLayoutParams(params);
            }
        }
    }

    /**
     * Clearing the context makes show, dismiss and the bridge callbacks skip their Activity work
     * afterwards.
     */
    public void releaseWebView() {
        context = null;
        if (null != webView) {
            webView.destroy();
        }
        webView = null;
    }

    @Override
    public void show() {
        showing = true;
        // If the Activity is finishing or the dialog was released, the window is not shown, but
        // showing stays true.
        if (context == null || ((Activity) context).isFinishing()) {

        } else {
            super.show();
        }
    }

    @Override
    public void dismiss() {
        showing = false;
        if (null != webView) {
            // The bridge is detached first, so the page cannot call back while the view is torn
            // down. The destroyed view is not rebuilt, so this dialog cannot be shown again
            // afterwards.
            webView.removeJavascriptInterface("JSInterface");
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
        }
        if (context == null || ((Activity) context).isFinishing()) {

        } else {
            super.dismiss();
        }
    }

    public void shake() {
        // The offsets are in pixels and swing up to 4 on each side. The sequence runs two full
        // left-right cycles over 500 ms and ends back at 0.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(webView, "translationX", 0, 2, 4, 2, 0, -2, -4, -2, 0, 2, 4, 2, 0, -2, -4, -2, 0);
        objectAnimator.setDuration(500);
        objectAnimator.start();
    }

    // 供页面 JS 回调的接口
    public class JsBridge {
        @JavascriptInterface
        public void gtCallBack(String code, String message, String value) {
            try {
                // A code of 1 means success and any other integer means failure. A code that is
                // not a number is logged, and nothing reaches the listener.
                int resultCode = Integer.parseInt(code);
                if (context == null || ((Activity) context).isFinishing()) {
                    return;
                }
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (resultCode == 1) {
                            if (gtListener != null)
                                gtListener.onResult(true, message);
                        } else {
                            if (gtListener != null)
                                gtListener.onResult(false, message);
                        }
                    }
                });

            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void gtClose() {
            if (context == null || ((Activity) context).isFinishing()) {
                return;
            }
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The dismiss and onClose run only if the dialog is still showing, so a second
                    // close request from the page does nothing.
                    if (null != dialog && dialog.isShowing()) {
                        dismiss();
                        if (gtListener != null)
                            gtListener.onClose();
                    }
                }
            });
        }

        @JavascriptInterface
        public void gtReady() {
            // This is ignored once the load has failed. Otherwise it marks the dialog ready, so a
            // later timeout is not reported. Readiness reaches the listener as onError with empty
            // strings and true.
            if (!failed) {

                // ready is set before the Activity check, so a finishing Activity still blocks a
                // later timeout report.
                ready = true;

                if (context == null || ((Activity) context).isFinishing()) {
                    return;
                }
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (gtListener != null) {
                            gtListener.onError("", "", true);
                        }
                    }
                });
            }
        }

        @JavascriptInterface
        public void gt3Error(String errorInfo) {
            // Dismissing is posted to the UI thread, but the listener below is called directly on
            // the bridge thread.
            if (context != null && !((Activity) context).isFinishing()) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (null != dialog && dialog.isShowing()) {
                            dismiss();
                        }
                    }
                });
            }
            JSONObject json;
            try {
                json = new JSONObject(errorInfo);
                if (gtListener != null) {
                    // failed is set before the JSON fields are read. A missing key still blocks a
                    // later gtReady, even though the JSONException means no error is reported.
                    failed = true;
                    // Letters are removed from the error code, so "e21" becomes "21".
                    gtListener.onError(json.getString("user_error"), json.getString("error_code").replaceAll("[a-zA-Z]", ""), false);
                    if ("21".equals(json.getString("error_code").replaceAll("[a-zA-Z]", ""))) {
                        gtListener.onReload();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
