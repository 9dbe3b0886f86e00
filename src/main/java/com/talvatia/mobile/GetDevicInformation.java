package com.talvatia.mobile;

import android.content.Context;
import android.provider.Settings;

import java.net.NetworkInterface;

/**
 * The device's identifiers that the pay pages send with a payment.
 */
public final class GetDevicInformation {

	/**
	 * The wlan interface's hardware address (aa:bb:..), "" when there is none.
	 */
	public static String getDevMac(Context context) {
		try {
			// Only the interface named wlan0 is read; no such interface or no address gives "".
			NetworkInterface wlan = NetworkInterface.getByName("wlan0");
			byte[] mac = wlan == null ? null : wlan.getHardwareAddress();
			if (mac == null) {
				return "";
			}
			StringBuilder sb = new StringBuilder();
			for (byte b : mac) {
				// Two lowercase hex digits per byte, e.g. bytes 0x0A and 0xFF give "0a:ff".
				sb.append(sb.length() > 0 ? ":" : "").append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * The device's serial: its ANDROID_ID.
	 */
	public static String getDevSn(Context context) {
		String sn = Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		// A null ANDROID_ID becomes "".
		return sn == null ? "" : sn;
	}
}
