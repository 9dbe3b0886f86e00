package com.talvatia.mobile.util;

/**
 * File helpers of the SDK: the result of writing a downloaded file.
 */
public final class FileUtils {
	public enum WRITE_STATUS {
		SUCCESS, FAIL
	}
}
