/*
 * Runnable that logs the PAY string, then has the pay manager from GangaSdk pay using the stored
 * context and PayInfo. Any exception is caught and logged with the same string.
 */
package com.belsanex.cn.ganga.task;

import android.content.Context;
import android.util.Log;

import com.belsanex.cn.ganga.base.IUtils;
import com.belsanex.cn.ganga.base.PayInfo;
import com.belsanex.cn.ganga.util.LogStrings;

final class PayTask implements Runnable {
	
	PayTask(GangaSdk sdk, Context context, PayInfo payInfo) {
		this.sdk = sdk;
		this.context = context;
		this.payInfo = payInfo;
	}

	private final Context context;
	private final PayInfo payInfo;
	private GangaSdk sdk;

	@Override
	public final void run() {
		// Logged before the call, so the attempt appears even if pay throws.
		Log.w(sdk.logTag, IUtils.bytesToString(LogStrings.PAY));
		try {
			GangaSdk.getPayManager(sdk, context).pay(context, payInfo);
			return;
		}
		catch(Exception e) {
			Log.w(sdk.logTag, IUtils.bytesToString(LogStrings.PAY) + " e = " + e);
			return;
		}
	}
}
