package com.talvatia.mobile.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The installed pay pages: AppConfig.New_WEB_FILE_NM from the assets unpacked under the app's
 * files, into the folder AppConfig.New_WEB_FILE_NM_FILE.
 */
public final class ZipUtil {

	/**
	 * The pages' folder, ending in "/".
	 */
	public static String getRootPath(Context context) {
		// This folder exists only if the zip holds a top folder of this name, because copyToData
		// unpacks straight into the files folder.
		return context.getFilesDir().getAbsolutePath() + "/" + AppConfig.New_WEB_FILE_NM_FILE + "/";
	}

	public static boolean isExists(String path) {
		return new File(path).exists();
	}

	/**
	 * Copies the zip from the assets into the app's files and unpacks it there.
	 */
	public static boolean copyToData(Context context) {
		// The zip is copied into the files folder, where the pages also go.
		File zip = new File(context.getFilesDir(), AppConfig.New_WEB_FILE_NM);
		try {
			InputStream is = context.getAssets().open(AppConfig.New_WEB_FILE_NM);
			OutputStream os = new FileOutputStream(zip);
			FileUtils.copy(is, os);
			os.close();
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		// Files that already exist with the same names are overwritten.
		boolean ok = UnzipHelper.unzip(zip, context.getFilesDir().getAbsolutePath());
		// The zip is deleted whether or not unpacking worked.
		zip.delete();
		return ok;
	}

	/**
	 * The text of dir + name, "" when it cannot be read.
	 */
	public static String ReadFile(String dir, String name) {
		try {
			InputStream is = new FileInputStream(new File(dir, name));
			ByteArrayOutputStream data = new ByteArrayOutputStream();
			FileUtils.copy(is, data);
			is.close();
			return data.toString("UTF-8");
		} catch (Exception e) {
			// A missing file and a read error both return "", the same as an empty file.
			return "";
		}
	}

	/**
	 * Whether version newVer (e.g. "1.0.10") is later than oldVer, part by part; parts that are
	 * not numbers count as 0.
	 */
	public static boolean compareString(String newVer, String oldVer) {
		String[] newParts = FyUtil.notNullValue(newVer).split("\\.");
		String[] oldParts = FyUtil.notNullValue(oldVer).split("\\.");
		// Missing parts count as 0, so "1.0" equals "1.0.0" and neither is later.
		for (int i = 0; i < Math.max(newParts.length, oldParts.length); i++) {
			// For example, "1.0.10" against "1.0.9" compares 10 with 9 and counts as later.
			long newPart = i < newParts.length && newParts[i].length() > 0 && AppConfig.isNumeric(newParts[i]) ? Long.parseLong(newParts[i]) : 0;
			long oldPart = i < oldParts.length && oldParts[i].length() > 0 && AppConfig.isNumeric(oldParts[i]) ? Long.parseLong(oldParts[i]) : 0;
			if (newPart != oldPart) {
				return newPart > oldPart;
			}
		}
		// Equal versions return false.
		return false;
	}
}
