/*
 * Runnable that hands the activity and exit listener to the exit manager from GangaSdk and logs
 * the step. An exception from exit is caught and logged rather than escaping run.
 */
package com.belsanex.cn.ganga.task;

import android.app.Activity;
import android.util.Log;

import com.belsanex.cn.ganga.base.IUtils;
import com.belsanex.cn.ganga.util.LogStrings;
import com.belsanex.cn.ganga.helper.SFOnlineExitListener;

final class ExitTask implements Runnable {
	
	ExitTask(GangaSdk sdk, Activity activity, SFOnlineExitListener listener) {
		this.sdk = sdk;
		this.activity = activity;
		this.listener = listener;
	}

	private final Activity activity;
	private GangaSdk sdk;
	private final SFOnlineExitListener listener;

	@Override
	public final void run() {
		try {
			GangaSdk.getExitManager(sdk, activity).exit(activity, listener);
			// Logged only when exit returns normally; otherwise the catch logs the error instead.
			Log.w(sdk.logTag, IUtils.bytesToString(LogStrings.EXIT));
			return;
		}
		catch(Exception e) {
			Log.w(sdk.logTag, IUtils.bytesToString(LogStrings.EXIT) + " e=" + e);
			return;
		}
	}
}
