package com.geetest.sdk;

import android.content.Context;
import android.os.Build;

/**
 * The SDK version and the device description sent with the check.
 */
public class GT3GainIp {
    public static final String gt3_version = "3.0";

    public static String getPhoneInfo(Context context) {
        // Gives "android|<model>|<release>|3.0|<package>".
        return "android|" + Build.MODEL + "|" + Build.VERSION.RELEASE + "|" + gt3_version + "|"
                + context.getPackageName();
    }
}
