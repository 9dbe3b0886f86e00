package com.geetest.sdk.Bind;

import android.content.Context;

/**
 * Marks where a check's preparation starts and stops (from getInstance to canWork); it keeps no
 * state of its own.
 */
public class BindHelper {
    private static BindHelper instance;

    /**
     * One shared instance for the whole process; the context is not kept or used.
     */
    public static synchronized BindHelper getInstance(Context context) {
        if (instance == null) {
            instance = new BindHelper();
        }
        return instance;
    }

    public void start() {
    }

    public void stop() {
    }
}
