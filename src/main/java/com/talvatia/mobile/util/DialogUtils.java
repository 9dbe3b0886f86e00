/*
 * Shows AlertDialog prompts with fixed Chinese button labels. The message-only and titled
 * showDialog overloads end in showDialogOneBtn with a listener that just dismisses. The listener
 * overloads build a confirm dialog whose cancel button appears only when a negative listener is
 * given.
 */
package com.talvatia.mobile.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

public final class DialogUtils {

	/**
	 * 提示对话框
	 */
	public static void showDialog(Context ctx, String msg) {
		showDialog(ctx, msg, "提示");
	}

	public static void showDialogOneBtn(Context ctx, String msg, String title,
			boolean mCancelable, OnClickListener listener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
		builder.setMessage(msg);
		builder.setTitle(title);
		AlertDialog dialog = builder.create();
		dialog.setButton("确定", listener);
		dialog.show();
		// Cancelability is applied after show, to the dialog already on screen.
		dialog.setCancelable(mCancelable);
	}

	/**
	 * 带标题的单按钮提示对话框，点击按钮关闭
	 */
	public static void showDialog(Context ctx, String msg, String title) {
		showDialogOneBtn(ctx, msg, title, true, new OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
	}

	public static void showDialog(Context ctx, String msg, String title,
			OnClickListener positive, OnClickListener negative) {
		AlertDialog.Builder builer = new AlertDialog.Builder(ctx);
		builer.setTitle(title);
		builer.setMessage(msg);
		builer.setPositiveButton("确定", positive);
		// With a null negative listener the dialog has only the confirm button.
		if (negative != null) {
			builer.setNegativeButton("取消", negative);
		}
		AlertDialog dialog = builer.create();
		dialog.show();
	}

	public static void showDialog(Context ctx, String msg, String title,
			OnClickListener positive) {
		// Passing null as the negative listener yields a confirm-only dialog.
		showDialog(ctx, msg, title, positive, null);
	}

}
