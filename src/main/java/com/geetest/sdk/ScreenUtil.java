/*
 * Reads the display width and height in pixels from a Context's resources.
 */
package com.geetest.sdk;

import android.content.Context;

public class ScreenUtil {

	public static int getScreenWidth(Context ctx) {
		return ctx.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context ctx) {
		return ctx.getResources().getDisplayMetrics().heightPixels;
	}

}
