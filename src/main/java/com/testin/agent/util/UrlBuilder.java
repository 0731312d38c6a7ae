/*
 * init reads the report server base from the application's meta-data, and build concatenates a
 * path onto it. The class also reports whether an active, connected network exists.
 */
package com.testin.agent.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.testin.agent.base.AgentLog;

/**
 * Report URLs on the server that the application's "testin.server" meta-data names.
 */
public final class UrlBuilder {
	private static String server;

	private UrlBuilder() {
	}

	public static void init(Context context) {
		try {
			// A missing key leaves server null with nothing logged. Missing meta-data throws,
			// which is logged. In both cases build returns "null" plus the path.
			server = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData
					.getString("testin.server");
		} catch (Exception e) {
			AgentLog.error("UrlBuilder", "no testin.server meta-data: " + e);
		}
	}

	public static String build(String path) {
		return server + path;
	}

	static NetworkInfo activeNetwork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm == null ? null : cm.getActiveNetworkInfo();
	}

	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo info = activeNetwork(context);
		return info != null && info.isConnected();
	}
}
