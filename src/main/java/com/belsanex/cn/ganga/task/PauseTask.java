/*
 * Runnable that forwards an activity pause to the lifecycle from GangaSdk and logs it. An
 * exception is caught and logged with the same PAUSE string.
 */
package com.belsanex.cn.ganga.task;

import android.app.Activity;
import android.util.Log;

import com.belsanex.cn.ganga.base.IUtils;
import com.belsanex.cn.ganga.util.LogStrings;

final class PauseTask
	implements Runnable {
	
	PauseTask(GangaSdk sdk, Activity activity) {
		this.sdk = sdk;
		this.activity = activity;
	}

	private final Activity activity;
	private GangaSdk sdk;

	@Override
	public final void run() {
		try {
			GangaSdk.getLifecycle(sdk, activity).onPause(activity);
			// Reached only when onPause returns normally.
			Log.w(sdk.logTag, IUtils.bytesToString(LogStrings.PAUSE));

			return;
		}
		catch(Exception e) {
			Log.w(sdk.logTag, IUtils.bytesToString(LogStrings.PAUSE) + " e=" + e);
			return;
		}
	}
}
