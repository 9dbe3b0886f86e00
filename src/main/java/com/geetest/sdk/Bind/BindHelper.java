package com.geetest.sdk.Bind;

import android.content.Context;

/**
 * Keeps whether a check is being prepared (from getInstance to canWork).
 */
public class BindHelper {
    private static BindHelper instance;
    private final Context context;
    private boolean started;

    private BindHelper(Context context) {
        this.context = context;
    }

    public static synchronized BindHelper getInstance(Context context) {
        if (instance == null) {
            instance = new BindHelper(context.getApplicationContext());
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
