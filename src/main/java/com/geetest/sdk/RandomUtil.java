/*
 * Builds a string of the requested length from a fresh Random, each character drawn on its own
 * from digits and lowercase letters; a length of zero or less gives an empty string.
 */
package com.geetest.sdk;

import java.util.Random;

public final class RandomUtil {
     /**
      * 获得随机字符串
      */
     public static String generateRandomString(int length) {
         String base = "0123456789abcdefghijklmnopqrstuvwxyz";
         StringBuffer randomString = new StringBuffer();
         Random random = new Random();
         for (int i = 0; i < length; i++) {
             randomString.append(base.charAt(random.nextInt(base.length())));
         }
         return randomString.toString();
     }
}
