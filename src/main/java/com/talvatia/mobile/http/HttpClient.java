/*
 * Builds the XML body on the calling thread, sends it from a new thread, and posts the outcome to
 * the main thread through a shared Handler. The callback hears executeFailed when no response was
 * read, requestSuccess for HTTP 200, and requestFailed for any other status, along with that
 * status's body.
 */
package com.talvatia.mobile.http;

import android.os.Handler;
import android.os.Looper;

import com.talvatia.mobile.util.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Posts a request to the payment gateway as an XML message (one element per map entry) and gives
 * the answer to the HttpInterface on the main thread.
 */
public final class HttpClient {
	private static final Handler handler = new Handler(Looper.getMainLooper());

	public static void getXMLWithPostUrl(final String path, HashMap<String, String> map,
			final HttpInterface callback) {
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><REQUEST>");
		for (Map.Entry<String, String> entry : map.entrySet()) {
			// Keys go in as element names without escaping, while values have &, < and > escaped;
			// e.g. key amt with value a<b gives <amt>a&lt;b</amt>.
			xml.append('<').append(entry.getKey()).append('>').append(escape(entry.getValue()))
					.append("</").append(entry.getKey()).append('>');
		}
		final String body = xml.append("</REQUEST>").toString();
		new Thread(new Runnable() {
			@Override
			public void run() {
				HttpResponse response;
				// Any exception before the end leaves this false, so the callback gets
				// executeFailed with status -1 and the exception's text.
				boolean executed = false;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(
							HttpConfig.getInstance().getUrl(path)).openConnection();
					conn.setRequestMethod("POST");
					conn.setDoOutput(true);
					conn.setConnectTimeout(15000);
					conn.setReadTimeout(15000);
					conn.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
					OutputStream os = conn.getOutputStream();
					os.write(body.getBytes("UTF-8"));
					os.close();
					int status = conn.getResponseCode();
					// Statuses of 400 and above are read from the error stream, which can be null,
					// hence the check below.
					InputStream is = status < HttpURLConnection.HTTP_BAD_REQUEST ? conn.getInputStream() : conn.getErrorStream();
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					if (is != null) {
						FileUtils.copy(is, out);
					}
					response = new HttpResponse(status, out.toString("UTF-8"));
					executed = true;
				} catch (Exception e) {
					response = new HttpResponse(-1, String.valueOf(e));
				}
				final HttpResponse res = response;
				final boolean ok = executed;
				// The callbacks run on the main thread, not on the request thread.
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (!ok) {
							callback.executeFailed(res);
						} else if (res.getHttpStatus() == HttpURLConnection.HTTP_OK) {
							callback.requestSuccess(res);
						} else {
							callback.requestFailed(res);
						}
					}
				});
			}
		}).start();
	}

	/**
	 * null becomes an empty element. & is replaced first so that the entities added afterwards are
	 * not escaped a second time.
	 */
	private static String escape(String value) {
		if (value == null) {
			return "";
		}
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
