/*
 * Downloads a file with an HTTP GET on its own thread and saves it in external storage under
 * activity.savedApkName. It reports the result once through the activity's downloadFinished or
 * downloadFailed. The caller gives the URL to the constructor and then starts the thread.
 */
package com.drasafen.gold;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

class ApkDownloadThread extends Thread {
	final MainActivity activity;
	private final String url;

	ApkDownloadThread(MainActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	public void run() {
		HttpClient httpClient = new DefaultHttpClient();
		HttpGet get = new HttpGet(this.url);
		FileOutputStream fos = null;

		try {
			HttpResponse response = httpClient.execute(get);
			HttpEntity entity = response.getEntity();
			long length = entity.getContentLength();
			InputStream is = entity.getContent();
			// The body is saved only when a content stream exists, the status is exactly 200 and
			// external storage is mounted; if any of these fails, fos stays null.
			if (is != null && response.getStatusLine().getStatusCode() == 200 && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				File file = new File(Environment.getExternalStorageDirectory(), activity.savedApkName);
				fos = new FileOutputStream(file);
				byte[] buff = new byte[1024];

				int ch = 0;
				long count = 0;
				// Copies in 1024-byte chunks until read returns -1, and writes only the ch bytes
				// actually read on each pass.
				while ((ch = is.read(buff)) != -1) {
					fos.write(buff, 0, ch);
					count = count + ch;
				}
			}
			// A non-null fos is the success signal, so a non-200 reply reports failure even though
			// nothing was thrown.
			if (fos != null) {
				fos.flush();
				fos.close();
				activity.downloadFinished();
			} else {
				activity.downloadFailed();
			}
		} catch (ClientProtocolException e) {
			activity.downloadFailed();
		} catch (IOException e) {
			activity.downloadFailed();
		} finally {
			// The connection manager is shut down on every path, including failures.
			httpClient.getConnectionManager().shutdown();
			try {
				if (fos != null)
					fos.close();
			} catch (IOException e) {
			}
		}
	}
}
