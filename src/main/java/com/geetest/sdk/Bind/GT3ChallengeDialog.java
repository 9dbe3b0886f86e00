/*
 * Hosts a remote challenge page in a web view inside a dialog, swapping the dialog's content among
 * a wait layout, the page, a success animation and an error layout. loadChallenge copies the
 * challenge data into fields, builds the page URL and creates the web view off-screen. The page
 * then calls back through the JavaScript bridge: gtReady swaps the web view in and sizes it, while
 * gtCallBack, gtClose and gt3Error forward results to the GT3Listener. The flags ready, allowError
 * and blocked are shared by the bridge thread, the web view's timeout callback and the UI thread;
 * a timeout before ready sets blocked, which stops show and gtReady until dismiss, hide or the
 * next load clears it.
 */
package com.geetest.sdk.Bind;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.geetest.sdk.GT3GtWebView;
import com.geetest.sdk.Gt3GeetestTestMsg;
import com.geetest.sdk.R;
import com.geetest.sdk.ScreenUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class GT3ChallengeDialog extends Dialog {
    private String challenge;
    private Context context;
    private int dialogHeight;
    private int dialogWidth;
    private String gt;
    private int heightRatio;
    private GT3Listener listener;
    private TextView overtimeCodeText;
    private TextView overtimeMsgText;
    /**
     * Set by gtReady once the page reports it is ready, after which a timeout callback is ignored;
     * dismiss and hide reset it.
     */
    volatile boolean ready = false;
    /**
     * Lets only the first timeout of a load show the error layout; loadPage re-arms it and that
     * timeout clears it.
     */
    volatile boolean allowError = true;
    private GT3GifView loadingGif;
    private RelativeLayout overtimeLayout;
    private View overtimeView;
    private RelativeLayout successLayout;
    private View successView;
    private RelativeLayout waitLayout;
    private View waitView;
    private GT3GtWebView webView;
    private String apiServer;
    private String paramName;
    private String paramValue;
    private String staticServers;
    private String urlParams;
    private String mode = "embed";
    /**
     * Read by onCreate and showSuccess, and sent in the page URL.
     */
    private String language = "zh-cn";
    private Boolean pending = false;
    /**
     * Lets posted runnables check isShowing on this dialog before dismissing it.
     */
    private Dialog selfDialog = this;
    /**
     * Set only when show really calls super.show; dismiss and hide clear it.
     */
    public Boolean showing = false;
    /**
     * Set when a timeout fires before the page is ready; while set, show does nothing and gtReady
     * ignores the page.
     */
    volatile boolean blocked = false;


    public GT3ChallengeDialog(Context context) {
        super(context);
        this.context = context;
        GT3Log.show("Timessss", "进了webview");
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * Expects loadChallenge to have run, so that dialogWidth and webView are set. In portrait the
     * width is fixed and the height is heightRatio percent of it, e.g. 800 px at
     * ratio 120 gives 960 px. A ratio of 0 gives WRAP_CONTENT. In landscape the height is fixed
     * and the width is dialogWidth * 100 / ratio, e.g. 800 px at 125 gives 640 px, or WRAP_CONTENT
     * at ratio 0.
     */
    public void adjustWebViewSize() {
        // Does nothing once release has cleared the context or while the dialog is not showing.
        if (this.context != null && isShowing()) {
            if (this.context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                ViewGroup.LayoutParams layoutParams = this.webView.getLayoutParams();
                layoutParams.width = this.dialogWidth;
                if (this.heightRatio != 0) {
                    layoutParams.height = (int) (this.heightRatio / 100.0f * this.dialogWidth);
                } else {
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                this.webView.setLayoutParams(layoutParams);
            } else {
                ViewGroup.LayoutParams layoutParams = this.webView.getLayoutParams();
                layoutParams.height = this.dialogWidth;
                layoutParams.width = this.heightRatio != 0 ? (int) (this.dialogWidth / (this.heightRatio / 100.0f)) : ViewGroup.LayoutParams.WRAP_CONTENT;
                this.webView.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Builds the page URL from the fields loadChallenge set, then creates a new web view that
     * loads it without yet being the dialog's content; it becomes the content only when the page
     * calls gtReady. With a null context nothing is created.
     */
    private void loadPage(int timeout, String userCookie) {
        GT3Log.show("Timessss", "进了webview");
        // Clears flags left by an earlier timeout so this load can be shown.
        this.blocked = false;
        this.allowError = true;
        // Carries gt, challenge, language, the type name and value pair (the name is sent again as
        // type), the server hosts and the timeout; a null field becomes the text "null" through
        // string concatenation.
        this.urlParams = "?" + "&gt=" + this.gt + "&challenge=" + this.challenge + "&lang=" + this.language + "&title=&" + this.paramName + "=" + this.paramValue + "&type=" + this.paramName + "&api_server=" + this.apiServer + "&static_servers=" + this.staticServers + "&width=" + "100%" + "&timoout=" + timeout;
        // Fixed once per load from the screen metrics; gtReady and adjustWebViewSize reuse this
        // width.
        this.dialogWidth = computeWidth();
        this.dialogHeight = computeHeight();
        final String url = "https://static.geetest.com/static/appweb/app3-index.html" + this.urlParams;
        GT3Log.show("GtDialog", "url: " + url);
        if (this.context != null) {
            try {
                // Logs only whether a cookie was given, never its value.
                GT3Log.show("GtDialog", "cookie: " + (userCookie == null ? "null" : "***"));
                this.webView = new GT3GtWebView(this.context);
                this.webView.init();
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                this.webView.setLayoutParams(params);
                this.webView.loadUrl(url);
                this.webView.buildLayer();
                this.webView.addJavascriptInterface(new GT3JsBridge(), "JSInterface");
                // The web view reports an expired timeout through onTimeout below, with an error
                // code and whether loading had finished.
                this.webView.setTimeout(timeout);
                this.webView.setGtWebViewListener(new GT3GtWebView.GtWebViewListener() {
                    @Override
                    public void onError() {
                        if (GT3ChallengeDialog.this.listener != null) {
                            GT3ChallengeDialog.this.listener.onError();
                        }
                    }

                    @Override
                    public void onLoadFinish() {
                        if (GT3ChallengeDialog.this.listener != null) {
                            GT3ChallengeDialog.this.listener.onLoadFinish();
                        }
                    }

                    @Override
                    public void onTimeout(String errorCode, Boolean loadFinish) {
                        // Acts only on the first timeout before the page is ready; setting blocked
                        // keeps a late gtReady from showing the page and show from reopening the
                        // dialog.
                        if (!GT3ChallengeDialog.this.ready && GT3ChallengeDialog.this.allowError) {
                            GT3ChallengeDialog.this.blocked = true;
                            GT3ChallengeDialog.this.allowError = false;
                            try {
                                if (GT3ChallengeDialog.this.context != null) {
                                    // The message comes from a string resource; the literal
                                    // fallback is used once the context is gone.
                                    GT3ChallengeDialog.this.showOvertime(GT3ChallengeDialog.this.context.getString(Gt3GeetestTestMsg.getOvertime()), errorCode);
                                } else {
                                    GT3ChallengeDialog.this.showOvertime("webview超时", errorCode);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (GT3ChallengeDialog.this.listener != null) {
                                GT3ChallengeDialog.this.listener.onResult(errorCode, loadFinish);
                            }
                        }
                    }
                });
            } catch (Exception e) {
                // If building the web view throws, the error layout is shown with code "204u" and
                // the listener gets onResult("204u", false); with no listener set, nothing is
                // shown.
                if (GT3ChallengeDialog.this.listener != null) {
                    GT3Log.show("Timessss", "webview加载出错 204u");
                    try {
                        if (GT3ChallengeDialog.this.context != null) {
                            GT3ChallengeDialog.this.showOvertime(GT3ChallengeDialog.this.context.getString(Gt3GeetestTestMsg.getOvertime()), "204u");
                        } else {
                            GT3ChallengeDialog.this.showOvertime("webview丢失", "204u");
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    GT3ChallengeDialog.this.listener.onResult("204u", false);
                }
            }
        }
    }

    @Override
    public boolean isShowing() {
        return super.isShowing();
    }

    private float getDensity() {
        return getContext().getResources().getDisplayMetrics().density;
    }

    /**
     * In landscape the screen width is replaced by three quarters of the height, so the dialog
     * keeps a portrait-like size: a 1080 px tall screen gives 810, then 648 px. The result is four
     * fifths of that width, but never under about 290 dp: at 1080 px wide and density 3, 864 px
     * rounds to 288 dp, so the width becomes 868 px.
     */
    private int computeWidth() {
        int screenHeight = ScreenUtil.getScreenHeight(getContext());
        int screenWidth = ScreenUtil.getScreenWidth(getContext());
        float density = getDensity();
        if (screenHeight < screenWidth) {
            screenWidth = (screenHeight * 3) / 4;
        }
        int width = (screenWidth * 4) / 5;
        if ((int) (width / density + 0.5f) < 290) {
            width = (int) (289.5f * density);
        }
        return width;
    }

    /**
     * Returns 500 dp in pixels, e.g. 1500 at density 3.
     */
    private int computeHeight() {
        ScreenUtil.getScreenHeight(getContext());
        ScreenUtil.getScreenWidth(getContext());
        return (int) (getContext().getResources().getDisplayMetrics().density * 500.0f);
    }

    public void setGtListener(GT3Listener listener) {
        this.listener = listener;
    }

    /**
     * Registered with the page as "JSInterface". Its methods are called on the web view's
     * JavaScript thread, not the UI thread, so view work is posted through runOnUiThread; the
     * context is cast to Activity, so it must be one.
     */
    private class GT3JsBridge {
        private GT3JsBridge() {
        }

        @JavascriptInterface
        public void gtCallBack(String status, final String result, String extra) {
            try {
                // A status that is not integer text throws here; the exception is printed and no
                // callback is made.
                final int statusCode = Integer.parseInt(status);
                if (GT3ChallengeDialog.this.context != null && !((Activity) GT3ChallengeDialog.this.context).isFinishing()) {
                    ((Activity) GT3ChallengeDialog.this.context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (GT3ChallengeDialog.this.listener != null) {
                                // Only status 1 counts as success; any other number reports
                                // failure with the same result text.
                                if (statusCode == 1) {
                                    GT3ChallengeDialog.this.listener.onCallback(true, result);
                                } else {
                                    GT3ChallengeDialog.this.listener.onCallback(false, result);
                                }
                            }
                        }
                    });
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void gtClose() {
            if (!(GT3ChallengeDialog.this.context == null || ((Activity) GT3ChallengeDialog.this.context).isFinishing())) {
                ((Activity) GT3ChallengeDialog.this.context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (GT3ChallengeDialog.this.selfDialog != null && GT3ChallengeDialog.this.selfDialog.isShowing()) {
                            GT3ChallengeDialog.this.dismiss();
                        }
                    }
                });
            }
            // Runs at once on the bridge thread, so the listener may hear onClose before the
            // posted dismiss has run.
            if (GT3ChallengeDialog.this.listener != null) {
                GT3ChallengeDialog.this.listener.onClose();
            }
        }


        @JavascriptInterface
        public void gtReady() {
            // A load already cut off by a timeout is ignored, so the page never replaces the error
            // layout.
            if (!GT3ChallengeDialog.this.blocked) {
                GT3ChallengeDialog.this.ready = true;
                if (!(GT3ChallengeDialog.this.context == null || ((Activity) GT3ChallengeDialog.this.context).isFinishing())) {
                    ((Activity) GT3ChallengeDialog.this.context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A missing web view is replaced by a bare one with no page loaded, so
                            // setContentView gets a view.
                            if (GT3ChallengeDialog.this.webView == null) {
                                GT3ChallengeDialog.this.webView = new GT3GtWebView(GT3ChallengeDialog.this.context);
                                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                GT3ChallengeDialog.this.webView.setLayoutParams(params);
                            }
                            GT3ChallengeDialog.this.setContentView(GT3ChallengeDialog.this.webView);

                            // Same sizing rule as adjustWebViewSize, applied when the page first
                            // becomes the content.
                            if (GT3ChallengeDialog.this.context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                                ViewGroup.LayoutParams layoutParams = GT3ChallengeDialog.this.webView.getLayoutParams();
                                layoutParams.width = GT3ChallengeDialog.this.dialogWidth;
                                if (GT3ChallengeDialog.this.heightRatio != 0) {
                                    layoutParams.height = (int) (GT3ChallengeDialog.this.heightRatio / 100.0f * GT3ChallengeDialog.this.dialogWidth);
                                } else {
                                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                }
                                GT3ChallengeDialog.this.webView.setLayoutParams(layoutParams);
                            } else {
                                ViewGroup.LayoutParams layoutParams = GT3ChallengeDialog.this.webView.getLayoutParams();
                                layoutParams.height = GT3ChallengeDialog.this.dialogWidth;
                                layoutParams.width = GT3ChallengeDialog.this.heightRatio != 0 ? (int) (GT3ChallengeDialog.this.dialogWidth / (GT3ChallengeDialog.this.heightRatio / 100.0f)) : ViewGroup.LayoutParams.WRAP_CONTENT;
                                GT3ChallengeDialog.this.webView.setLayoutParams(layoutParams);
                            }
                        }
                    });
                }
                if (GT3ChallengeDialog.this.listener != null) {
                    // Called on the bridge thread, possibly before the posted runnable has set the
                    // content.
                    GT3ChallengeDialog.this.listener.onResult("", true);
                }
            }
        }

        @JavascriptInterface
        public void gt3Error(String errorInfo) {
            // Expects JSON with user_error and error_code; letters are stripped from the code, so
            // "e21" becomes "21", which makes the error layout ask for a retry. If the text does
            // not parse, nothing is shown and the listener is not told.
            JSONObject json = null;
            try {
                json = new JSONObject(errorInfo);

                GT3ChallengeDialog.this.showOvertime(json.getString("user_error"), json.getString("error_code").replaceAll("[a-zA-Z]", ""));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (GT3ChallengeDialog.this.listener != null && json != null) {
                try {
                    GT3ChallengeDialog.this.listener.onResult(json.getString("error_code").replaceAll("[a-zA-Z]", ""), false);
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    /**
     * onResult receives "" and true when the page is ready, and an error code and false on
     * failure. A timeout passes its code and whether the page had finished loading.
     */
    public interface GT3Listener {
        void onSuccess();

        void onResult(String errorCode, Boolean loaded);

        void onCallback(boolean success, String result);

        void onRetry();

        void onLoadFinish();

        void onError();

        void onClose();
    }

    /**
     * Language is read here, so setLanguage must come before the first show. Only "en" replaces
     * the layout's text. requestWindowFeature has to precede setContentView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Starts with the wait layout; gtReady, showSuccess and showOvertime later replace the
        // content view.
        setContentView(R.layout.gt3_wait_progressdialog);
        this.waitLayout = findViewById(R.id.gt3_wait_ll);
        this.loadingGif = findViewById(R.id.gt3_wait_iv);
        this.loadingGif.init();
        this.loadingGif.setGifResource(new GT3LoadingStyle().getLogoRes());
        TextView waitText = findViewById(R.id.gt3_wait_tv2);
        TextView supportText = findViewById(R.id.gt3_wait_tvvv);
        if ("en".equals(this.language)) {
            waitText.setText("Intelligent Verification");
            supportText.setText("Geetest provides technical support");
        }
        this.waitView = findViewById(R.id.gt3_wait_view1);
        // The static GT3ShowFlag decides whether the wait layout's extra views show; INVISIBLE
        // keeps their space in the layout. The return skips the hiding branch.
        if (new GT3ShowFlag().getFlag()) {
            this.waitLayout.setVisibility(View.VISIBLE);
            this.waitView.setVisibility(View.VISIBLE);
            return;
        }
        this.waitLayout.setVisibility(View.INVISIBLE);
        this.waitView.setVisibility(View.INVISIBLE);
    }

    /**
     * Replaces the content with the success layout and plays its animation. When the animation
     * finishes, a dismiss is posted 10 ms later and onSuccess is called right away, so the
     * listener runs before the dialog closes.
     */
    public void showSuccess() {
        setContentView(R.layout.gt3_success_progressdialog);
        this.successView = findViewById(R.id.gt3_success_view2);
        this.successLayout = findViewById(R.id.gt3_success_lll);
        if ("en".equals(this.language)) {
            TextView successText = findViewById(R.id.gt3_success_tv1);
            TextView supportText = findViewById(R.id.gt3_success_tvvv);
            successText.setText("Success");
            supportText.setText("Geetest provides technical support");
        }
        if (new GT3ShowFlag().getFlag()) {
            this.successLayout.setVisibility(View.VISIBLE);
            this.successView.setVisibility(View.VISIBLE);
        } else {
            this.successLayout.setVisibility(View.INVISIBLE);
            this.successView.setVisibility(View.INVISIBLE);
        }
        final GT3View gtView = findViewById(R.id.gt3_success_iv);
        gtView.play();
        gtView.setGtListener(new GT3View.GtListener() {
            @Override
            public void onFinish() {
                // Posts through the looper of the thread onFinish runs on.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (GT3ChallengeDialog.this.selfDialog != null && GT3ChallengeDialog.this.selfDialog.isShowing()) {
                            GT3ChallengeDialog.this.dismiss();
                        }
                    }
                }, 10);
                if (GT3ChallengeDialog.this.listener != null) {
                    GT3ChallengeDialog.this.listener.onSuccess();
                }
            }
        });
    }

    /**
     * Must run before show or adjustWebViewSize, since it sets the fields, width and web view they
     * use.
     */
    public void loadChallenge(GT3Challenge data, int timeout, String userCookie) {
        this.gt = data.getGt();
        this.challenge = data.getChallenge();
        // An empty api server falls back to the default host.
        if ("".equals(data.getApiServer()) || data.getApiServer().length() == 0) {
            this.apiServer = "api.geetest.com";
        } else {
            this.apiServer = data.getApiServer();
        }
        // Strips the brackets from a list string, e.g. "[x,y]" becomes "x,y" for the URL.
        this.staticServers = data.getStaticServers().replace("[", "").replace("]", "");
        this.paramName = data.getType();
        this.paramValue = data.getTypeValue();
        // Height as a percent of width in portrait; 0 means wrap content.
        this.heightRatio = data.getHeightRatio();
        loadPage(timeout, userCookie);
    }

    /**
     * With the context cleared, showOvertime, the bridge callbacks and dismiss skip their UI work,
     * and dismiss no longer calls super.dismiss.
     */
    public void release() {
        this.context = null;
        if (this.webView != null) {
            this.webView.destroy();
        }
        this.webView = null;
    }

    @Override
    public void show() {
        // A load blocked by a timeout cannot be shown; the error layout's timer closes it instead.
        if (!this.blocked) {
            this.showing = true;
            super.show();
        }
    }

    /**
     * Destroys the web view each time, so a new loadChallenge is needed before the page can show
     * again.
     */
    @Override
    public void dismiss() {
        this.showing = false;
        this.blocked = false;
        this.ready = false;
        if (this.webView != null) {
            this.webView.removeJavascriptInterface("JSInterface");
            ViewGroup parent = (ViewGroup) this.webView.getParent();
            if (parent != null) {
                parent.removeView(this.webView);
            }
            this.webView.removeAllViews();
            this.webView.destroy();
        }

        // super.dismiss is skipped once the context is released or the activity is finishing.
        if (this.context == null || ((Activity) this.context).isFinishing()) {
            return;
        }

        super.dismiss();
    }

    @Override
    public void hide() {
        // Resets the same flags as dismiss but keeps the web view alive.
        this.showing = false;
        this.blocked = false;
        this.ready = false;
        super.hide();
    }

    public void shake() {
        // Two full cycles of a horizontal swing of up to 4 px each way, ending back at 0, over 500
        // ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this.webView, "translationX", 0.0f, 2.0f, 4.0f, 2.0f, 0.0f, -2.0f, -4.0f, -2.0f, 0.0f, 2.0f, 4.0f, 2.0f, 0.0f, -2.0f, -4.0f, -2.0f, 0.0f);
        animator.setDuration(500);
        animator.start();
    }

    /**
     * Posts to the UI thread, puts up the error layout with the message and the code with its
     * letters stripped, then closes the dialog two seconds later. Does nothing when the context is
     * gone or the activity is finishing.
     */
    public void showOvertime(final String msg, final String code) {
        if (this.context != null && !((Activity) this.context).isFinishing()) {
            ((Activity) this.context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        GT3ChallengeDialog.this.setContentView(R.layout.gt3_overtime_progressdialog);
                        GT3ChallengeDialog.this.overtimeView = GT3ChallengeDialog.this.findViewById(R.id.gt3_ot_view3);
                        GT3ChallengeDialog.this.overtimeLayout = GT3ChallengeDialog.this.findViewById(R.id.gt3_ot_llll);
                        GT3ChallengeDialog.this.overtimeCodeText = GT3ChallengeDialog.this.findViewById(R.id.tv_test_geetest_cord);
                        GT3ChallengeDialog.this.overtimeMsgText = GT3ChallengeDialog.this.findViewById(R.id.gt3_ot_tv1);
                        if (GT3ChallengeDialog.this.overtimeCodeText != null) {
                            GT3ChallengeDialog.this.overtimeCodeText.setText(code.replaceAll("[a-zA-Z]", ""));
                        }
                        if (GT3ChallengeDialog.this.overtimeMsgText != null) {
                            GT3ChallengeDialog.this.overtimeMsgText.setText("" + msg);
                        }
                        // The static GT3ShowFlag decides whether the error layout's extra views
                        // show.
                        if (new GT3ShowFlag().getFlag()) {
                            GT3ChallengeDialog.this.overtimeLayout.setVisibility(View.VISIBLE);
                            GT3ChallengeDialog.this.overtimeView.setVisibility(View.VISIBLE);
                        } else {
                            GT3ChallengeDialog.this.overtimeLayout.setVisibility(View.INVISIBLE);
                            GT3ChallengeDialog.this.overtimeView.setVisibility(View.INVISIBLE);
                        }
                    } catch (Exception e) {
                    }
                    // Waits on a separate thread so the UI thread is not blocked; an exception
                    // while building the layout above does not stop this timer.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(2000);
                            } catch (InterruptedException e1) {
                                e1.printStackTrace();
                            }
                            if (!(GT3ChallengeDialog.this.context == null || ((Activity) GT3ChallengeDialog.this.context).isFinishing())) {
                                ((Activity) GT3ChallengeDialog.this.context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (GT3ChallengeDialog.this.selfDialog != null && GT3ChallengeDialog.this.selfDialog.isShowing()) {
                                            GT3ChallengeDialog.this.dismiss();
                                        }
                                        // Only the exact code "21" triggers onRetry; the code as
                                        // passed in is compared, not the letter-stripped text
                                        // shown.
                                        if ("21".equals(code)) {
                                            GT3ChallengeDialog.this.listener.onRetry();
                                        }
                                    }
                                });
                            }
                        }
                    }).start();
                }
            });
        }
    }
}
