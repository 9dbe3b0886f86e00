/*
 * Stateless helpers for density conversion, asset and scaled bitmaps, fen-to-yuan amount
 * formatting, phone-number and digit checks, and byte-array joining, slicing and hex encoding. The
 * formatAmt overloads route through fen2Yuan, which calls delZeroFromLeft first. isMobileNO
 * reports each failure to the user through DialogUtils as well as returning false.
 */
package com.talvatia.mobile.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @ClassName: FyUtil
 * @Description: 常用工具方法
 */
public final class FyUtil {

	/**
	 * 
	 * @Title: getDip
	 * @Description: 根据手机分辨率dp转化为像素px
	 */
	public static int getDip(Context context, int dip) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// Truncates toward zero: at density 1.5, 3 dp gives 4.5 and returns 4.
		return (int) (dm.density * dip);
	}

	/**
	 * 
	 * @Title: dipToPx
	 * @Description: 根据手机分辨率dp转化为像素px
	 */
	public static int dipToPx(Context context, int dip) {
		float f = context.getResources().getDisplayMetrics().density;
		// Rounds half away from zero by adding or subtracting 0.5 before the int cast: at density
		// 1.5, 3 dp gives 4.5 + 0.5 = 5, and -3 dp gives -5.
		return (int) (dip * f + 0.5F * (dip >= 0 ? 1 : -1));
	}

	/**
	 * 
	 * @Title: pxToDip
	 * @Description: 根据手机分辨率像素px转化为dp
	 */
	public static int pxToDip(Context context, int px) {
		float f = context.getResources().getDisplayMetrics().density;
		// The same sign-aware rounding in reverse: at density 1.5, 10 px gives 6.67 + 0.5, cast to
		// 7.
		return (int) (px / f + 0.5F * (px >= 0 ? 1 : -1));
	}

	/**
	 * 
	 * @Title: getAssetDrawable
	 * @Description: 获取asset下的图片
	 */
	public static Bitmap getAssetDrawable(Context context, String name) {
		InputStream is = null;
		try {
			is = context.getAssets().open(name);
		} catch (IOException e) {
			e.printStackTrace();
		}
		Bitmap m = BitmapFactory.decodeStream(is);
		try {
			if (is != null) {
				is.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return m;
	}

	/**
	 * 
	 * @Title: createBitmapBySize
	 * @Description: 根据尺寸重造图片
	 */
	public static Bitmap createBitmapBySize(Bitmap bitmap, int width,
			int height) {
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}

	/**
	 * 
	 * @Title: createBitmapFullScreen
	 * @Description: 根据屏幕尺寸扩展图片
	 */
	public static Bitmap createBitmapFullScreen(Context context, Bitmap bitmap) {
		DisplayMetrics metrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(metrics);
		return createBitmapBySize(bitmap, metrics.widthPixels,
				metrics.heightPixels);
	}


	/**
	 * @Title notNullValue
	 * @Description 非空时去除字符串左右空格，空则返回""<br/>
	 */
	public static String notNullValue(String value) {
		String s = "";
		if (!TextUtils.isEmpty(value)) {
			s = value.trim();
		}
		return s;

	}

	public static String formatAmt(long value) {
		return formatAmt(String.valueOf(value));
	}

	public static String formatAmt(String value) {
		return fen2Yuan(value);
	}

	/**
	 * 以分为单位的金额字符串转换为0.00格式以元为单位的字符串
	 * 
	 * @param left
	 * @return
	 */
	public static String fen2Yuan(String left) {
		if (left == null) {
			return "0.00";
		}
		// 去掉左边的0
		left = delZeroFromLeft(left);
		boolean belowZero = false;// 表示金额是否是负数
		// A minus sign is stripped and remembered only when something follows it: "-5" becomes "5"
		// with belowZero set, which later gives "-0.05".
		if (left.length() >= 2) {
			if ("-".equals(left.substring(0, 1))) {
				left = left.substring(1);
				belowZero = true;
			}
		}
		if ("".equals(left)) {
			return "0.00";
		}

		if (left.length() == 1) {
			return belowZero ? "-0.0" + left : "0.0" + left;
		}
		if (left.length() == 2) {
			return belowZero ? "-0." + left : "0." + left;
		}

		// Three or more digits get a point before the last two: "12345" becomes "123.45".
		left = left.substring(0, left.length() - 2) + "."
				+ left.substring(left.length() - 2);
		return belowZero ? "-" + left : left;
	}

	/**
	 * 去掉字符串左边的0
	 * 
	 * @param src
	 * @return
	 */
	public static String delZeroFromLeft(String src) {
		StringBuffer tmpStr = new StringBuffer(src);
		int i = tmpStr.length();
		for (int j = 0; j < i; j++) {
			if (tmpStr.charAt(0) == '0') {
				tmpStr.deleteCharAt(0);
			} else

				return tmpStr.toString();
		}

		return tmpStr.toString();
	}

	/**
	 * @Title: isMobileNO
	 * @Description: 验证手机格式
	 * @param mobiles
	 * @return
	 */
	public static boolean isMobileNO(String mobiles, Context context) {
		boolean isOk = false;
		// Accepts exactly 11 digits beginning with 1.
		Pattern p = Pattern.compile("^(1)\\d{10}$");
		if (TextUtils.isEmpty(mobiles)) {
			DialogUtils.showDialog(context, "手机号码不能为空");
			return isOk;
		}
		Matcher m = p.matcher(mobiles);
		isOk = m.matches();
		if (!isOk) {
			DialogUtils.showDialog(context, "手机号码格式不正确");
		}
		return isOk;
	}

	//判断字符串是否全部由数字组成
	public static Boolean isNumber(String str) {
		Boolean isNumber = false;
		String expr = "^[0-9]+$";
		// The + quantifier makes an empty string fail, so true needs at least one ASCII digit and
		// nothing else.
		if (str.matches(expr)) {
			isNumber = true;
		}
		return isNumber;
	}

	/**
	 * @Title: appendBytes
	 * @Description: 字节数组连接
	 */
	public static byte[] appendBytes(byte[]... appendData) {
		// The first pass sums the lengths to size the result, and the second copies each array in
		// argument order at the running offset.
		int resultArrayLength = 0;
		for (byte[] bs : appendData) {
			resultArrayLength += bs.length;
		}
		byte[] result = new byte[resultArrayLength];
		int index = 0;
		for (byte[] bs : appendData) {
			System.arraycopy(bs, 0, result, index, bs.length);
			index += bs.length;
		}
		return result;
	}

	/**
	 * @Title: subByte
	 * @Description: 字节数组提取
	 */
	public static byte[] subByte(byte[] arr, int start, int length) {
		byte[] target = null;
		if (arr == null || arr.length == 0 || start >= arr.length)
			return target;
		// The result always has the requested length, and bytes past the end of arr stay zero: arr
		// of 5, start 3, length 4 copies two bytes and leaves two zeros.
		target = new byte[length];
		int end = Math.min(start + length, arr.length);
		for (int i = 0, j = start; j < end; j++, i++) {
			target[i] = arr[j];
		}
		return target;
	}

	/**
	 * @Title: bytesToHexString
	 * @Description: 字节数组转换成16进制字符串
	 */
	public static String bytesToHexString(byte[] arr) {
		StringBuilder stringBuilder = new StringBuilder();
		if (arr == null || arr.length <= 0) {
			return null;
		}
		for (int i = 0; i < arr.length; i++) {
			// Masking with 0xFF turns negative bytes positive, so -1 gives "ff"; single-digit
			// values such as 0x0A are padded to "0a", giving two lowercase hex characters per
			// byte.
			int v = arr[i] & 0xFF;
			String hv = Integer.toHexString(v);
			if (hv.length() < 2) {
				stringBuilder.append(0);
			}
			stringBuilder.append(hv);
		}
		return stringBuilder.toString();
	}
}
