/*
 * Opens a URL with HttpURLConnection and streams its body into savePath/fileName. Every failure
 * ends as FAIL rather than an exception, whether it is a status other than 200, a folder that
 * cannot be made or an I/O error.
 */
package com.talvatia.mobile.http;

import com.talvatia.mobile.util.FileUtils;
import com.talvatia.mobile.util.FileUtils.WRITE_STATUS;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a file to savePath + fileName.
 */
public final class HttpDownloader {

	public static WRITE_STATUS downFile(String url, String savePath, String fileName) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			// Any status but 200 returns here, before a folder or file is touched.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return WRITE_STATUS.FAIL;
			}
			// Makes any missing parent folders; the result is not checked, so a folder that cannot
			// be made surfaces as a failing FileOutputStream.
			new File(savePath).mkdirs();
			InputStream is = conn.getInputStream();
			OutputStream os = new FileOutputStream(new File(savePath, fileName));
			FileUtils.copy(is, os);
			os.close();
			is.close();
			return WRITE_STATUS.SUCCESS;
		} catch (Exception e) {
			e.printStackTrace();
			return WRITE_STATUS.FAIL;
		}
	}
}
