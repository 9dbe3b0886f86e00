package com.talvatia.mobile.util;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES (ECB, PKCS5 padding) of the pay data under a one-time 8-character key.
 */
public final class DESUtils {

	/**
	 * The Base64 of data encrypted with key.
	 */
	public static String encryptDES(String data, String key) throws Exception {
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		// DESKeySpec uses the first 8 key bytes, and a key shorter than 8 UTF-8 bytes throws.
		cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES")
				.generateSecret(new DESKeySpec(key.getBytes("UTF-8"))));
		// For example, 10 bytes of data pad to 16 and give 24 Base64 characters.
		return Base64.encode(cipher.doFinal(data.getBytes("UTF-8")));
	}
}
