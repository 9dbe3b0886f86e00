// Stand-in for the utilcode library's Utils (the served 1.30.7 lacks EmptyUtils and
// BarUtils.setStatusBarAlpha): keeps the Application that the other utilities use.
package com.blankj.utilcode.util;

import android.app.Application;

public final class Utils {
    private static Application sApp;

    public static void init(Application app) {
        sApp = app;
    }

    public static Application getApp() {
        return sApp;
    }
}
