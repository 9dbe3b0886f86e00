package com.torraria.wwd.conpoment.utils;

import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Settings for the app's web pages.
 */
public class WebViewManager {
    private final WebView mWebView;

    public WebViewManager(WebView webView) {
        mWebView = webView;
    }

    /**
     * Fits the page to the screen's width.
     */
    public void enableAdaptive() {
        WebSettings settings = mWebView.getSettings();
        // The wide viewport applies the page's viewport settings, and overview mode zooms out to
        // fit the width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }
}
