package com.testin.agent.util;

import android.content.Context;
import android.net.NetworkInfo;

public final class NetworkState {
	public static final int MODE_SEND = 0;
	public static final int MODE_STORE = 1;

	private NetworkState() {
	}

	/**
	 * @return the active network's ConnectivityManager type, or -1 without one
	 */
	public static int getNetworkType(Context context) {
		NetworkInfo info = UrlBuilder.activeNetwork(context);
		return info == null ? -1 : info.getType();
	}

	/**
	 * @return MODE_SEND when connected, else MODE_STORE: the report is only kept for later
	 */
	public static int getMode(Context context) {
		return UrlBuilder.isNetworkAvailable(context) ? MODE_SEND : MODE_STORE;
	}
}
