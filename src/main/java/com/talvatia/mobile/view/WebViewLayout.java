/*
 * Wraps a single FyWebView in a LinearLayout that fills its parent, and hands it out as a plain
 * WebView.
 */
package com.talvatia.mobile.view;

import android.content.Context;
import android.webkit.WebView;
import android.widget.LinearLayout;

public final class WebViewLayout extends LinearLayout {
	
	private FyWebView webView;
	private Context mContext;

	public WebViewLayout(Context context){
		super(context);
		// This must be set before init, which builds the web view from it.
		mContext = context;
		this.init();
	}
	
	private void init(){
		this.setLayoutParams(new LayoutParams(
    			LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		this.webView = new FyWebView(mContext);
		this.addView(this.webView);
	}
	
	public WebView getWebView(){
		return this.webView;
	}
}
