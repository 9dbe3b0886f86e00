/*
 * Builds strings of a given length, drawing each character independently and uniformly from the
 * chosen TYPE's set with one shared SecureRandom.
 */
package com.talvatia.mobile.util;

import java.security.SecureRandom;

/**
 * Random keys drawn from a character set.
 */
public final class KeyUtilRandom {
	public enum TYPE {
		/** letters, capitals, digits and signs */
		LETTER_CAPITAL_NUMBER_SIGN("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789!@#$%^&*");

		private final String chars;

		TYPE(String chars) {
			this.chars = chars;
		}
	}

	private static final SecureRandom random = new SecureRandom();

	/**
	 * Length 0 gives ""; a negative length fails in the StringBuilder constructor.
	 */
	public static String getRandom(int length, TYPE type) {
		StringBuilder sb = new StringBuilder(length);
		for (int i = 0; i < length; i++) {
			sb.append(type.chars.charAt(random.nextInt(type.chars.length())));
		}
		return sb.toString();
	}
}
