package com.geetest.sdk.Bind;

import android.content.Context;

/**
 * Keeps whether a check is being prepared (from getInstance to canWork).
 */
public class BindHelper {
    private static BindHelper instance;
    private boolean started;

    public static synchronized BindHelper getInstance(Context context) {
        if (instance == null) {
            instance = new BindHelper();
        }
        return instance;
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }
}
