/*
 * Runnable that logs the STOP string and forwards the stop to the lifecycle from GangaSdk. An
 * exception is caught and logged.
 */
package com.belsanex.cn.ganga.task;

import android.app.Activity;
import android.util.Log;

import com.belsanex.cn.ganga.base.IUtils;
import com.belsanex.cn.ganga.util.LogStrings;

final class StopTask
	implements Runnable {
	
	StopTask(GangaSdk sdk, Activity activity) {
		this.sdk = sdk;
		this.activity = activity;
	}

	private final Activity activity;
	private GangaSdk sdk;

	@Override
	public final void run() {
		try {
			// Logged before onStop, so it appears even when that call throws.
			Log.w(sdk.logTag, IUtils.bytesToString(LogStrings.STOP));
			GangaSdk.getLifecycle(sdk, activity).onStop(activity);
			return;
		}
		catch(Exception e) {
			Log.w(sdk.logTag, IUtils.bytesToString(LogStrings.STOP) + " e = " + e);
			return;
		}
	}
}
