package com.talvatia.mobile.http;

/**
 * The payment gateway's address and the run mode (release or test). The setting fuyou.server
 * points the gateway elsewhere.
 */
public final class HttpConfig {
	/**
	 * Created on the first getInstance call; the synchronized getter makes all threads share this
	 * one instance.
	 */
	private static HttpConfig instance;
	/**
	 * Read once, when the instance is made, so setting fuyou.server after that has no effect.
	 */
	private final String host = System.getProperty("fuyou.server",
			"http://203.0.113.10:14652/mobile_pay");
	private boolean release = true;

	public static synchronized HttpConfig getInstance() {
		if (instance == null) {
			instance = new HttpConfig();
		}
		return instance;
	}

	/**
	 * The gateway address of path, e.g. "sdkpay/orderAction.pay".
	 */
	public String getUrl(String path) {
		// Joins with a single "/", so "sdkpay/x" becomes host + "/sdkpay/x".
		return host + "/" + path;
	}

	public boolean isRelease() {
		return release;
	}

	public void setRelease(boolean release) {
		this.release = release;
	}
}
