package com.belsanex.cn.ganga.util;

import android.content.Context;
import android.util.Log;

/**
 * The SDK's process-wide start: runs once, however many activities init the SDK.
 */
public final class SdkBootstrap {
	private static boolean started;

	private SdkBootstrap() {
	}

	public static synchronized void init(Context context) {
		if (!started) {
			started = true;
			Log.i("SdkBootstrap", "started for " + context.getPackageName());
		}
	}
}
