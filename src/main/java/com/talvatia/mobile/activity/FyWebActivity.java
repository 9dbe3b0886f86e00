/*
 * Hosts a payment web page and registers a JsPlugin that calls back into this activity. Payment
 * results go to the static FyPay.fyPayCallBack, if one is set, and the activity then finishes; the
 * back key counts as giving up. The loadJsFunction variants run a named page function by loading a
 * javascript: URL.
 */
package com.talvatia.mobile.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.Toast;

import com.talvatia.mobile.FyPay;
import com.talvatia.mobile.bean.OrderBean;
import com.talvatia.mobile.plugin.JsPlugin;
import com.talvatia.mobile.util.AppConfig;
import com.talvatia.mobile.view.WebViewLayout;

import org.json.JSONObject;

/**
 * Shows a pay page (extra "key_url") with JsPlugin as its bridge "fypay", and carries out the
 * page's calls: paying, giving up, exiting, answers to JavaScript.
 */
public class FyWebActivity extends Activity implements JsPlugin.JSCallBack {
	private WebView mWebView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebViewLayout layout = new WebViewLayout(this);
		setContentView(layout);
		mWebView = layout.getWebView();
		// The bridge is added before loadUrl so that the page sees it from its first load.
		JsPlugin plugin = new JsPlugin(this);
		plugin.setJsCallBack(this);
		mWebView.addJavascriptInterface(plugin, JsPlugin.jsInterfaceName);
		mWebView.loadUrl(getIntent().getStringExtra("key_url"));
	}

	@Override
	public void onBackPressed() {
		giveUpPay();
	}

	/**
	 * Reports and then finishes in every case, so each page result ends the activity even when no
	 * callback is registered.
	 */
	private void result(String code, String desc, Bundle data) {
		if (FyPay.fyPayCallBack != null) {
			FyPay.fyPayCallBack.onPayComplete(code, desc, data);
		}
		finish();
	}

	@Override
	public void giveUpPay() {
		result(FyPay.RSP_CODE_CANCEL, FyPay.RSP_DESC_CANCEL, new Bundle());
	}

	@Override
	public void paySuccess() {
		paySuccess("");
	}

	/**
	 * data: the gateway's order number of the payment.
	 */
	@Override
	public void paySuccess(String data) {
		Bundle bundle = new Bundle();
		bundle.putString(AppConfig.BACK_TALVATIA_ORDEER, data);
		// The merchant order number comes from the shared OrderBean; it is "" when no order was
		// initialised.
		bundle.putString(AppConfig.BACK_MCHNT_ORDEER, OrderBean.getInstance().getOrderId());
		result(FyPay.RSP_CODE_SUCCESS, FyPay.RSP_DESC_SUCCESS, bundle);
	}

	@Override
	public void loadJsFunction(String functionName) {
		loadUrl("javascript:" + functionName + "()");
	}

	@Override
	public void loadJsFunction(String functionName, String data) {
		// JSONObject.quote turns data into a quoted, escaped JavaScript string literal; e.g. a"b
		// becomes "a\"b".
		loadUrl("javascript:" + functionName + "(" + JSONObject.quote(data) + ")");
	}

	@Override
	public void loadJsFunction(String functionName, boolean result) {
		// The boolean prints as true or false, which JavaScript reads as a literal.
		loadUrl("javascript:" + functionName + "(" + result + ")");
	}

	@Override
	public void loadUrl(String url) {
		mWebView.loadUrl(url);
	}

	@Override
	public void exit(String msg) {
		// An empty or null message finishes without showing a toast.
		if (!TextUtils.isEmpty(msg)) {
			Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
		}
		finish();
	}
}
