/*
 * Holds four device fields and serialises them as a JSON object in toString.
 */
package com.talvatia.mobile.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The device information sent with a payment; toString gives it as JSON.
 */
public class DeviceBean {
	private String devMac;
	private String devModel;
	private String devSn;
	private String sysVersion;

	public void setDevMac(String devMac) {
		this.devMac = devMac;
	}

	public void setDevModel(String devModel) {
		this.devModel = devModel;
	}

	public void setDevSn(String devSn) {
		this.devSn = devSn;
	}

	public void setSysVersion(String sysVersion) {
		this.sysVersion = sysVersion;
	}

	@Override
	public String toString() {
		JSONObject json = new JSONObject();
		try {
			// JSONObject.put with a null value removes the key, so fields that were never set are
			// left out of the output rather than written as null.
			json.put("devMac", devMac);
			json.put("devModel", devModel);
			json.put("devSn", devSn);
			json.put("sysVersion", sysVersion);
		} catch (JSONException e) {
			// Even on failure, the fields put so far are still returned as JSON.
			e.printStackTrace();
		}
		return json.toString();
	}
}
