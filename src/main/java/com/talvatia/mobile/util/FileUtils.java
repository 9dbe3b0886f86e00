package com.talvatia.mobile.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers of the SDK: the result of writing a downloaded file, and copying a stream.
 */
public final class FileUtils {
	public enum WRITE_STATUS {
		SUCCESS, FAIL
	}

	/** Copies in to its end into out; closes neither. */
	public static void copy(InputStream in, OutputStream out) throws IOException {
		// The fixed 4096-byte buffer keeps memory the same whatever the stream's length.
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0; ) {
			out.write(buf, 0, n);
		}
	}
}
