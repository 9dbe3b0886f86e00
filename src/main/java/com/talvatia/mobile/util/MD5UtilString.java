package com.talvatia.mobile.util;

import java.security.MessageDigest;

/**
 * MD5 of a string (UTF-8) as lower-case hex.
 */
public final class MD5UtilString {

	public static String MD5Encode(String origin) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			// String.valueOf makes null hash as the four letters "null".
			return FyUtil.bytesToHexString(md.digest(String.valueOf(origin).getBytes("UTF-8")));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
