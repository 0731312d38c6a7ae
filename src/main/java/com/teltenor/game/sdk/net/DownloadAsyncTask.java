/*
 * Downloads a URL on a worker thread into a temporary file, then renames it into place, while a
 * ProgressDialog on the UI thread shows the percentage. The dialog is set to 0..100 and shown
 * before the work and updated per chunk read. It is dismissed afterwards, and
 * VersionController.finishDownload then runs whatever the outcome.
 */
package com.teltenor.game.sdk.net;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import com.teltenor.game.sdk.VersionController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads params {url, tempPath, filePath}: the body goes to tempPath with its percentage shown
 * in the dialog and is renamed to filePath once complete. Either way the dialog is dismissed and
 * VersionController.finishDownload decides by whether filePath exists.
 */
public class DownloadAsyncTask extends AsyncTask<String, Integer, Void> {
	private static final String TAG = "DownloadAsyncTask";
	private final ProgressDialog progressDialog;

	public DownloadAsyncTask(ProgressDialog progressDialog) {
		this.progressDialog = progressDialog;
	}

	@Override
	protected void onPreExecute() {
		progressDialog.setMax(100);
		progressDialog.show();
	}

	@Override
	protected Void doInBackground(String... params) {
		// The temp file is deleted at the end on every path. After a successful rename there is
		// nothing left under this name to delete.
		File tempFile = new File(params[1]);
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(params[0]).openConnection();
			int status = conn.getResponseCode();
			if (status != HttpURLConnection.HTTP_OK) {
				Log.e(TAG, "HTTP " + status + " from " + params[0]);
				return null;
			}
			// getContentLength gives -1 when the server sends no length, and then no progress is
			// published.
			long length = conn.getContentLength();
			long done = 0;
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(tempFile);
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
				done += n;
				if (length > 0) {
					// With long arithmetic, 4096 of 8192 bytes gives 4096*100/8192 = 50.
					publishProgress((int) (done * 100 / length));
				}
			}
			out.close();
			in.close();
			conn.disconnect();
			if (!tempFile.renameTo(new File(params[2]))) {
				Log.e(TAG, "rename failed: " + params[2]);
			}
		} catch (Exception e) {
			Log.e(TAG, "download failed: " + e);
		}
		tempFile.delete();
		return null;
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		progressDialog.setProgress(values[0]);
	}

	@Override
	protected void onPostExecute(Void result) {
		progressDialog.dismiss();
		VersionController.finishDownload();
	}
}
