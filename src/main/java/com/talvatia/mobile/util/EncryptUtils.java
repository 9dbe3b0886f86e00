package com.talvatia.mobile.util;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * The pay protocol's digests and the RSA encryption of data for the gateway.
 */
public final class EncryptUtils {
	/** The gateway's RSA public key (X.509, Base64), a key generated for this project. */
	private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDOXbEhXo4nHBZ05KbPVcnUyb8vDusGg4ANdQQWjKDvHEQFklI8+DUyJFCzRg6CmHxZK1SOrW4pKuw5YEHRG/tQvSwMBdhDvNavwvoSMAa+u57PMsxyZBRLXz3/3Oab+0OBZrTj8pRU7KqKMa80btQpNxigCqwGmZfWg1QUoljZHQIDAQAB";

	/**
	 * MD5 of data as upper-case hex (null is taken as "").
	 */
	public static String md5Encrypt(String data) {
		// null and "" give the same digest, 32 hex digits in capitals.
		return MD5UtilString.MD5Encode(data == null ? "" : data).toUpperCase();
	}

	/**
	 * The Base64 of data encrypted with the gateway's public key (RSA, PKCS1 padding).
	 */
	public static String rsaEncrypt(String data) throws Exception {
		// The key is decoded and parsed again on every call.
		PublicKey key = KeyFactory.getInstance("RSA")
				.generatePublic(new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY)));
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.ENCRYPT_MODE, key);
		// PKCS1 limits data to the key's byte length minus 11, and longer data throws. The random
		// padding makes the output differ on every call.
		return Base64.encode(cipher.doFinal(data.getBytes("UTF-8")));
	}
}
