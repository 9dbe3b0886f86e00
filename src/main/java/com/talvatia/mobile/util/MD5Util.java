package com.talvatia.mobile.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * MD5 of a file's content as lower-case hex.
 */
public final class MD5Util {

	/**
	 * null when file is no readable file (e.g. a folder).
	 */
	public static String getFileMD5(File file) {
		// Missing files and folders return null before any stream is opened.
		if (!file.isFile()) {
			return null;
		}
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			InputStream is = new FileInputStream(file);
			byte[] buf = new byte[4096];
			for (int n; (n = is.read(buf)) > 0; ) {
				md.update(buf, 0, n);
			}
			is.close();
			return FyUtil.bytesToHexString(md.digest());
		} catch (Exception e) {
			return null;
		}
	}
}
