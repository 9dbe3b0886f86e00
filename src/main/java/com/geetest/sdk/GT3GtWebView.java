package com.geetest.sdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The WebView that hosts the captcha page. The page calls back through the JS bridge; this view
 * reports the page load, load errors and a timeout: the timeout passing after loadUrl before the
 * view is destroyed. The dialogs ignore the timeout once the page has called gtReady.
 */
public class GT3GtWebView extends WebView {
    /** Error code reported when the page does not get ready in time. */
    static final String TIMEOUT_CODE = "202";

    /**
     * CaptchaDialog and GT3ChallengeDialog listen with different method sets; each overrides the
     * ones it uses.
     */
    public interface GtWebViewListener {
        default void onPageLoaded() {
        }

        default void onLoadFinish() {
        }

        default void onResize() {
        }

        default void onError() {
        }

        /** The timeout passed before the page was ready: the code, and false for not ready. */
        default void onError(String errorCode, Boolean ready) {
        }

        default void onTimeout(String errorCode, Boolean loadFinish) {
        }
    }

    /**
     * Bound to the main looper, so the timeout is reported on the UI thread, where WebView calls
     * belong.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private GtWebViewListener listener;
    private int timeout = 10000;
    private boolean loading;
    private boolean loadFinish;
    /**
     * Fires only between loadUrl and destroy. onError comes first, then onTimeout with whether
     * onPageFinished had come: the page may have loaded without becoming ready.
     */
    private final Runnable timeoutCheck = new Runnable() {
        @Override
        public void run() {
            if (loading && listener != null) {
                listener.onError(TIMEOUT_CODE, false);
                listener.onTimeout(TIMEOUT_CODE, loadFinish);
            }
        }
    };

    public GT3GtWebView(Context context) {
        super(context);
    }

    public void init() {
        // The captcha page needs JavaScript; the transparent background lets the dialog show
        // through.
        getSettings().setJavaScriptEnabled(true);
        setBackgroundColor(Color.TRANSPARENT);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Reset only by loadUrl. A finished load does not cancel the timeout.
                loadFinish = true;
                if (listener != null) {
                    listener.onPageLoaded();
                    listener.onLoadFinish();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (listener != null) {
                    // A load error does not cancel the timeout either.
                    listener.onError();
                }
            }
        });
    }

    public void prepare() {
        init();
    }

    public void setGtWebViewListener(GtWebViewListener listener) {
        this.listener = listener;
    }

    /** Counts from loadUrl; set after it, counts again from this call. */
    public void setTimeout(int timeout) {
        this.timeout = timeout;
        // Before any loadUrl this only stores the value, since schedule posts nothing while not
        // loading.
        schedule();
    }

    @Override
    public void loadUrl(String url) {
        loading = true;
        // Reset before loading starts, so a finish from this load is not wiped afterwards.
        loadFinish = false;
        super.loadUrl(url);
        schedule();
    }

    private void schedule() {
        // Only one check is ever pending; each call restarts the count from now.
        handler.removeCallbacks(timeoutCheck);
        if (loading) {
            handler.postDelayed(timeoutCheck, timeout);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (listener != null) {
            listener.onResize();
        }
    }

    @Override
    public void destroy() {
        // No timeout reaches the listener after destroy.
        loading = false;
        handler.removeCallbacks(timeoutCheck);
        super.destroy();
    }
}
