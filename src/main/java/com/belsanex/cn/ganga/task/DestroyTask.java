/*
 * Runnable that forwards an activity's destroy to the lifecycle from GangaSdk, logs it, then
 * releases the sdk for that activity.
 */
package com.belsanex.cn.ganga.task;

import android.app.Activity;
import android.util.Log;

import com.belsanex.cn.ganga.base.IUtils;
import com.belsanex.cn.ganga.util.LogStrings;

final class DestroyTask
	implements Runnable {
	
	DestroyTask(GangaSdk sdk, Activity activity) {
		this.sdk = sdk;
		this.activity = activity;
	}

	private final Activity activity;
	private GangaSdk sdk;

	@Override
	public final void run() {
		try {
			GangaSdk.getLifecycle(sdk, activity).onDestroy(activity);
			Log.w(sdk.logTag, IUtils.bytesToString(LogStrings.DESTROY));
			// Release runs only after onDestroy returns; if onDestroy throws, the catch logs the
			// error and release is skipped.
			sdk.release(activity);
			return;
		}
		catch(Exception e) {
			Log.w(sdk.logTag, IUtils.bytesToString(LogStrings.DESTROY) + " e=" + e);
			return;
		}
	}
}
