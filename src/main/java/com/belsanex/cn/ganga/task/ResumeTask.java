/*
 * Runnable that logs the RESUME string and forwards the resume to the lifecycle from GangaSdk. An
 * exception is caught and logged.
 */
package com.belsanex.cn.ganga.task;

import android.app.Activity;
import android.util.Log;

import com.belsanex.cn.ganga.base.IUtils;
import com.belsanex.cn.ganga.util.LogStrings;

final class ResumeTask implements Runnable {
	
	ResumeTask(GangaSdk sdk, Activity activity) {
		this.sdk = sdk;
		this.activity = activity;
	}

	private final Activity activity;
	private GangaSdk sdk;

	@Override
	public final void run() {
		try {
			// Logged before onResume, so it appears even when that call throws.
			Log.w(sdk.logTag, IUtils.bytesToString(LogStrings.RESUME));
			GangaSdk.getLifecycle(sdk, activity).onResume(activity);
			return;
		}
		catch(Exception e) {
			Log.w(sdk.logTag, IUtils.bytesToString(LogStrings.RESUME) + " e = " + e);
			return;
		}
	}
}
