/*
 * Runs a version check for locally stored web pages through a Handler that works on the class's
 * static state. firstInit or unfirstInit stores the context and posts a message. The first-install
 * path copies pages with ZipUtil and stops there if the copy fails. Both paths then read "version"
 * from version.json and post SEND_URL, which sends an upgrade query and starts a download of the
 * returned Url when ZipUtil.compareString accepts the server's web version against the local one.
 * The context must be set before the message is handled, and both entry points do this.
 */
package com.talvatia.mobile.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.talvatia.mobile.http.DownloadWebAPP;
import com.talvatia.mobile.http.HttpClient;
import com.talvatia.mobile.http.HttpInterface;
import com.talvatia.mobile.http.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

public class InstallHandler {
	public static final int THREAD_FIRST = 0;
	public static final int SEND_URL = 1;
	public static final int THREAD_SECOND = 2;

	public static final String NOT_UPDATE = "0";
	public static final String HAVA_NEW_VERSION = "1";
	public static final String FORCE_UPDATE = "2";

	static HashMap<String, String> dataMap = new HashMap<String, String>();
	static String sdkVer = "";
	static String webVer = "";
	static String url = "";
	static String native_version = "0";


	public static String json = null;
	public static boolean pagesCopied = false;
	static Context mcontext = null;

	static String UPDATE_FLAG = null;

	@SuppressLint("HandlerLeak")
	static Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {

			switch (msg.what) {
			case THREAD_FIRST:
				pagesCopied = ZipUtil.copyToData(mcontext);
				if (pagesCopied == true) {
					json = ZipUtil.ReadFile(ZipUtil.getRootPath(mcontext),
							"version.json");
					try {
						// If parsing fails, native_version keeps its previous value, initially
						// "0", and SEND_URL is still posted.
						native_version = new JSONObject(json).getString("version");
					} catch (JSONException e) {

						e.printStackTrace();
					}
					Message message = new Message();
					message.what = SEND_URL;
					handler.sendMessage(message);
				}
				break;
			case SEND_URL:
				// dataMap is static and reused, so each request rewrites the same two keys.
				initDataMap();
				HttpClient.getXMLWithPostUrl("fly/fly.sxf", dataMap,
						new HttpInterface() {
							@Override
							public void requestSuccess(HttpResponse resData) {
								sdkVer = resData.getXml().getText("SdkVer");
								webVer = resData.getXml().getText("WebVer");
								// UpdType is stored raw and exposed through getUPDATE_FLAG; it
								// stays null until a request succeeds.
								UPDATE_FLAG = resData.getXml()
										.getText("UpdType");
								url = resData.getXml().getText("Url");

								if (ZipUtil.compareString(webVer, native_version)) {
									DownloadWebAPP.startDownload(mcontext,url);

								}

							}

							@Override
							public void requestFailed(HttpResponse resData) {

							}

							@Override
							public void executeFailed(HttpResponse resData) {

							}
						});
				break;

			case THREAD_SECOND:
				json = ZipUtil.ReadFile(ZipUtil.getRootPath(mcontext),
						"version.json");
				try {
					native_version = new JSONObject(json).getString("version");
				} catch (JSONException e) {

					e.printStackTrace();
				}
				Message sends = new Message();
				sends.what = SEND_URL;
				handler.sendMessage(sends);
				break;

			}
		}

	};

	/**
	 *
	 * @Title: firstInit
	 * @Description: 应用程序第一次安装，当然有可能是用户几次删除后第一安
	 *               装
	 */
	public static void firstInit(final Context context) {
		mcontext = context;
		Message message = new Message();
		message.what = THREAD_FIRST;
		handler.sendMessage(message);

	}

	/**
	 *
	 * @Title: unfirstInit
	 * @Description: 程序已经安装，或者说是哪怕升级安装
	 */
	public static void unfirstInit(final Context context) {
		mcontext = context;
		Message send = new Message();
		send.what = THREAD_SECOND;
		handler.sendMessage(send);
	}

	static void initDataMap() {
		dataMap.put("Ver", AppConfig.VER_SDK);
		dataMap.put("Action", "upgradeVer");
	}


	public static String getUPDATE_FLAG(){

		return UPDATE_FLAG;
	}
}
