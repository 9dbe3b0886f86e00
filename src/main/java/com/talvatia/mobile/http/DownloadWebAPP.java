/*
 * Starts an AppLibTask that fetches the given URL into the app's files directory under
 * AppConfig.New_WEB_FILE_NM, and only logs whether it finished.
 */
package com.talvatia.mobile.http;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.talvatia.mobile.util.AppConfig;
import com.talvatia.mobile.util.AppLibTask;

/**
 * Downloads a newer version of the pay pages and unpacks it over the installed one.
 */
public final class DownloadWebAPP {

	@SuppressLint("HandlerLeak")
	private static final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Log.i("DownloadWebAPP", msg.what == AppLibTask.THREAD_FINISHED ? "pages updated" : "update failed");
		}
	};

	public static void startDownload(Context context, String url) {
		new AppLibTask(url, context.getFilesDir().getAbsolutePath() + "/",
				AppConfig.New_WEB_FILE_NM, handler).execute();
	}
}
