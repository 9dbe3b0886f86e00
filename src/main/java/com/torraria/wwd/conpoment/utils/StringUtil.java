package com.torraria.wwd.conpoment.utils;

import android.widget.TextView;

/**
 * Text checks and formats shared by the screens.
 */
public class StringUtil {

    /**
     * True when the view holds any text other than blanks.
     */
    public static boolean checkIsNotEmpty(TextView textView) {
        return textView.getText() != null && textView.getText().toString().trim().length() > 0;
    }

    public static String replaceNull(String str) {
        return str == null ? "" : str;
    }

    public static String replaceNullToZero(String str) {
        // Empty text gives "0" as null does, and blank text is returned unchanged.
        return str == null || str.length() == 0 ? "0" : str;
    }

    /**
     * A bank card number: 15 to 19 digits whose last digit is the Luhn check digit of the rest.
     */
    public static boolean checkBankCard(String cardNo) {
        if (cardNo == null || !cardNo.matches("\\d{15,19}")) {
            return false;
        }
        int sum = 0;
        // Starts at the digit left of the check digit and doubles every other digit, beginning
        // with that one.
        for (int i = cardNo.length() - 2, j = 0; i >= 0; i--, j++) {
            int digit = cardNo.charAt(i) - '0';
            if (j % 2 == 0) {
                digit *= 2;
                // Subtracting 9 equals adding the two digits: 8*2=16 gives 7.
                if (digit > 9) digit -= 9;
            }
            sum += digit;
        }
        // For example, a sum of 27 needs check digit 3, and a sum of 30 needs 0.
        return cardNo.charAt(cardNo.length() - 1) - '0' == (10 - sum % 10) % 10;
    }

    /**
     * "6222000011112222" becomes "6222 0000 1111 2222".
     */
    public static String insertSpacePerFour(String str) {
        // Null gives "", and the last group may have fewer than four characters.
        if (str == null) return "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            if (i > 0 && i % 4 == 0) sb.append(' ');
            sb.append(str.charAt(i));
        }
        return sb.toString();
    }

    /**
     * "13812345678" becomes "138****5678"; shorter text is returned as it is.
     */
    public static String replacrPhoneNum2Star(String phone) {
        // Only text of exactly 11 characters is masked, and longer text is returned unchanged as
        // well.
        if (phone == null || phone.length() != 11) return replaceNull(phone);
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
