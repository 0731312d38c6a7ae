package com.belsanex.cn.ganga.task;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.belsanex.cn.ganga.base.IUtils;
import com.belsanex.cn.ganga.util.LogStrings;
import com.belsanex.cn.ganga.util.SdkBootstrap;
import com.belsanex.cn.ganga.helper.SFOnlineInitListener;

/**
 * Runs initialization in a fixed order and catches nothing, so an exception skips the listener
 * response and the closing log line.
 */
final class InitTask
	implements Runnable {
	
	InitTask(GangaSdk param1, Activity param2, SFOnlineInitListener param3) {
		this.sdk = param1;
		this.activity = param2;
		this.listener = param3;
	}

	private final Activity activity;
	private GangaSdk sdk;
	private final SFOnlineInitListener listener;

	@Override
	public final void run() {
		// Bootstrap gets the application context; every later step gets the activity itself.
		SdkBootstrap.init(activity.getApplicationContext());
		boolean init = sdk.checkInit((Context) activity, listener);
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
