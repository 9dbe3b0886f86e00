package com.torraria.wwd;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

/**
 * The application: initialises the utilities that the screens use (SPUtils, ToastUtils ...).
 */
public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before any screen uses SPUtils or ToastUtils, because they need the application
        // context.
        Utils.init(this);
    }
}
