/*
 * Downloads an archive in the background. Back on the main thread it unzips the archive into
 * savePath and deletes it. It then sends the handler a message whose what is THREAD_FINISHED on
 * success, or THREAD_ERROR when the download or the unzip fails.
 */
package com.talvatia.mobile.util;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.talvatia.mobile.http.HttpDownloader;
import com.talvatia.mobile.util.FileUtils.WRITE_STATUS;

import java.io.File;

public class AppLibTask extends AsyncTask<Void, Void, WRITE_STATUS> {
	private Handler handler;
	private String downLoadUrl = "";
	private String savePath = "";
	private String localFileName = "";
	public final static int THREAD_BEGIN = 1;
	public final static int THREAD_FINISHED = 2;
	public final static int THREAD_ERROR = 3;

	public AppLibTask(String downurl, String savePath, String localFileName,
			Handler handler) {
		this.downLoadUrl = downurl;
		this.savePath = savePath;
		this.localFileName = localFileName;
		this.handler = handler;
	}

	@Override
	protected WRITE_STATUS doInBackground(Void... params) {
		return HttpDownloader.downFile(this.downLoadUrl,
				this.savePath, this.localFileName);
	}

	@Override
	protected void onPostExecute(WRITE_STATUS result) {
		super.onPostExecute(result);
		Message message = new Message();
		if (result == FileUtils.WRITE_STATUS.SUCCESS) {
			// savePath and localFileName are joined with no separator, so savePath must end with
			// one, e.g. "dir/" plus "a.zip".
			File file = new File(this.savePath + this.localFileName);
			if (UnzipHelper.unzip(file, this.savePath)) {
				file.delete();
				message.what = THREAD_FINISHED;
				handler.sendMessage(message);
			} else {
				message.what = THREAD_ERROR;
				handler.sendMessage(message);
			}
		} else {
			message.what = THREAD_ERROR;
			handler.sendMessage(message);
		}
	}
}
