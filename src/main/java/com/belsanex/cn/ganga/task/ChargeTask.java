/*
 * Runnable that logs the CHARGE string, then has the pay manager from GangaSdk charge using the
 * stored context and PayInfo. Any exception is caught and logged with the same string, so a failed
 * charge never escapes run.
 */
package com.belsanex.cn.ganga.task;

import android.content.Context;
import android.util.Log;

import com.belsanex.cn.ganga.base.IUtils;
import com.belsanex.cn.ganga.base.PayInfo;
import com.belsanex.cn.ganga.util.LogStrings;

final class ChargeTask
	implements Runnable {
	
	ChargeTask(GangaSdk sdk, Context context, PayInfo payInfo) {
		this.sdk = sdk;
		this.context = context;
		this.payInfo = payInfo;
	}

	private final Context context;
	private final PayInfo payInfo;
	private GangaSdk sdk;

	@Override
	public final void run() {
		Log.w(sdk.logTag, IUtils.bytesToString(LogStrings.CHARGE));
		try {
			GangaSdk.getPayManager(sdk, context).charge(context, payInfo);
			return;
		}
		catch(Exception e) {
			Log.w(sdk.logTag, IUtils.bytesToString(LogStrings.CHARGE) + " e = " + e);
			return;
		}
	}
}
