/*
 * Runnable that forwards an activity restart to the lifecycle from GangaSdk; it neither logs nor
 * catches exceptions.
 */
package com.belsanex.cn.ganga.task;

import android.app.Activity;

final class RestartTask
	implements Runnable {
	
	RestartTask(GangaSdk sdk, Activity activity) {
		this.sdk = sdk;
		this.activity = activity;
	}

	private final Activity activity;
	private GangaSdk sdk;

	@Override
	public final void run() {
		GangaSdk.getLifecycle(sdk, activity).onRestart(activity);
	}
}
