// Stand-in for the utilcode library's BarUtils: a translucent status bar and its height.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.WindowManager;

public final class BarUtils {
    public static void setStatusBarAlpha(Activity activity, int alpha) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().setStatusBarColor(Color.argb(alpha, 0, 0, 0));
    }

    public static int getStatusBarHeight() {
        android.content.res.Resources res = Utils.getApp().getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id == 0 ? 0 : res.getDimensionPixelSize(id);
    }
}
