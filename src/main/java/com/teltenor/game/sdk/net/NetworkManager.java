package com.teltenor.game.sdk.net;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Blocking HTTP requests; call it off the UI thread.
 */
public class NetworkManager {
	private static final int TIMEOUT = 15000;

	/**
	 * The context is taken for the callers' sake; the request itself needs none.
	 */
	public NetworkManager(Context context) {
	}

	/**
	 * Sends a GET when data is null, else a POST of data, and returns the response body. Throws
	 * when the server can't be reached or answers an error status.
	 */
	public String SendAndWaitResponse(String data, String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(TIMEOUT);
		conn.setReadTimeout(TIMEOUT);
		try {
			if (data != null) {
				conn.setDoOutput(true);
				OutputStream out = conn.getOutputStream();
				out.write(data.getBytes("UTF-8"));
				out.close();
			}
			int status = conn.getResponseCode();
			if (status >= 400) {
				throw new IOException("HTTP " + status + " from " + url);
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				body.write(buffer, 0, n);
			}
			in.close();
			return body.toString("UTF-8");
		} finally {
			conn.disconnect();
		}
	}
}
