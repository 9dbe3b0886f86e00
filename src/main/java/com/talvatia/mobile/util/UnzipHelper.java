/*
 * Streams each zip entry under destDir and recreates its folders. The first error is printed and
 * returns false; files already written stay.
 */
package com.talvatia.mobile.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks a zip file into a folder.
 */
public final class UnzipHelper {

	public static boolean unzip(File zipFile, String destDir) {
		try {
			File dest = new File(destDir);
			ZipInputStream zis = new ZipInputStream(new FileInputStream(zipFile));
			for (ZipEntry entry; (entry = zis.getNextEntry()) != null; ) {
				File out = new File(dest, entry.getName());
				// Skips any entry whose resolved path leaves destDir, such as "../x". The added
				// separator also rejects a sibling like destDir2.
				if (!out.getCanonicalPath().startsWith(dest.getCanonicalPath() + File.separator)) {
					continue;
				}
				if (entry.isDirectory()) {
					out.mkdirs();
					continue;
				}
				// A file entry may come without a folder entry before it, so its parent folders
				// are made here.
				out.getParentFile().mkdirs();
				OutputStream os = new FileOutputStream(out);
				FileUtils.copy(zis, os);
				os.close();
			}
			zis.close();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}
