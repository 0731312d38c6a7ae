package com.belsanex.cn.ganga.task;

import android.content.Context;
import android.util.Log;

import com.belsanex.cn.ganga.base.IUtils;
import com.belsanex.cn.ganga.base.PayInfo;
import com.belsanex.cn.ganga.util.LogStrings;

/**
 * Same shape as ChargeTask but calls pay; failures are logged and swallowed, never rethrown to the
 * caller.
 */
final class PayTask implements Runnable {
	
	PayTask(GangaSdk param1, Context param2, PayInfo param3) {
		sdk = param1;
		context = param2;
		payInfo = param3;
	}

	private final Context context;
	private final PayInfo payInfo;
	private GangaSdk sdk;

	@Override
	public final void run() {
		// Logged outside the try, so the attempt is recorded even when pay throws.
		Log.w(sdk.logTag, IUtils.bytesToString(LogStrings.PAY));
		try {
			GangaSdk.getPayManager(sdk, context).pay(context, payInfo);
			return;
		}
		catch(Exception e) {
			Log.w(sdk.logTag, new StringBuilder(String.valueOf(IUtils.bytesToString(LogStrings.PAY))).append(" e = ").append(e.toString()).toString());
			return;
		}
	}
}
