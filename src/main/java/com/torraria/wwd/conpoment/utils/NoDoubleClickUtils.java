package com.torraria.wwd.conpoment.utils;

import android.os.SystemClock;

/**
 * Tells a click that comes within SPACE_TIME of the one before it.
 */
public class NoDoubleClickUtils {
    private static final long SPACE_TIME = 500;
    private static long lastClickTime;

    public static synchronized boolean isDoubleClick() {
        long currentTime = SystemClock.elapsedRealtime();
        long timeD = currentTime - lastClickTime;
        // For example, clicks at 1000 ms and 1300 ms make the second a double click. Two clicks 0
        // ms apart do not count.
        boolean isDoubleClick = 0 < timeD && timeD < SPACE_TIME;
        // Updated on every click, including blocked ones, so steady fast clicking stays blocked.
        lastClickTime = currentTime;
        return isDoubleClick;
    }
}
