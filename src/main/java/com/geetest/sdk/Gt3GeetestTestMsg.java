package com.geetest.sdk;

/**
 * The SDK's messages, as string resources.
 */
public class Gt3GeetestTestMsg {
    public static int getOvertime() {
        // Resource ids, not text; resolve them with getString.
        return R.string.gt3_overtime;
    }

    public static int getClockgeet() {
        return R.string.gt3_clockgeet;
    }
}
