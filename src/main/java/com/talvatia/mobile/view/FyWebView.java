package com.talvatia.mobile.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

/**
 * The WebView of the pay pages: JavaScript and file access on, links open in place.
 */
public final class FyWebView extends WebView {

	@SuppressLint("SetJavaScriptEnabled")
	public FyWebView(Context context) {
		super(context);
		setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		WebSettings settings = getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setAllowFileAccess(true);
		settings.setDomStorageEnabled(true);
		// A plain WebViewClient keeps links in this view instead of handing them to a browser.
		setWebViewClient(new WebViewClient());
	}
}
