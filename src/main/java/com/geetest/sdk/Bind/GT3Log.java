/*
 * Writes the message to Android's log at info level under the tag.
 */
package com.geetest.sdk.Bind;

import android.util.Log;

/**
 * The SDK's log.
 */
public class GT3Log {
    public static void show(String tag, String msg) {
        Log.i(tag, msg);
    }
}
