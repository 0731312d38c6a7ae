/*
 * Runnable that sets up the SDK for an activity in a fixed order: bootstrap with the application
 * context, run the sdk's init check, forward onCreate, register the sdk as user listener, then let
 * the sdk finish setup. Unlike most sibling tasks, run has no catch, so any exception reaches the
 * thread running it.
 */
package com.belsanex.cn.ganga.task;

import android.app.Activity;
import android.util.Log;

import com.belsanex.cn.ganga.base.IUtils;
import com.belsanex.cn.ganga.util.LogStrings;
import com.belsanex.cn.ganga.util.SdkBootstrap;
import com.belsanex.cn.ganga.helper.SFOnlineInitListener;

final class InitTask
	implements Runnable {
	
	InitTask(GangaSdk sdk, Activity activity, SFOnlineInitListener listener) {
		this.sdk = sdk;
		this.activity = activity;
		this.listener = listener;
	}

	private final Activity activity;
	private GangaSdk sdk;
	private final SFOnlineInitListener listener;

	@Override
	public final void run() {
		SdkBootstrap.init(activity.getApplicationContext());
		// The result decides below whether this task or the check reports to the listener.
		boolean init = sdk.checkInit(activity, listener);
		GangaSdk.getLifecycle(sdk, activity).onCreate(activity);
		GangaSdk.getUserManager(sdk, activity).setUserListener(activity, sdk);
		sdk.afterInit(activity);
		// Report success here only when the init check did not take care of the listener
		if(!init) {
			listener.onResponse("success", "");
		}
		Log.w(sdk.logTag, IUtils.bytesToString(LogStrings.INIT));
	}
}
