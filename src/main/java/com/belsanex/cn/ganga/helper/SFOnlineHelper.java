/*
 * Static facade that holds no state and forwards every game call to the GangaSdk singleton:
 * lifecycle hooks, login, logout, role data, pay, charge and exit. Pay and charge first pack their
 * arguments into a PayInfo. The rest pass theirs on, except setLoginListener, which drops its
 * activity.
 */
package com.belsanex.cn.ganga.helper;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.belsanex.cn.ganga.base.PayInfo;
import com.belsanex.cn.ganga.task.GangaSdk;

/**
 * The game's entry points into the ganga SDK.
 */
public class SFOnlineHelper {
	private static final String TAG = "SFOnlineHelper";

	public static void onCreate(Activity activity) {
		// This listener only logs the tag and value. The game gets no init answer, so the outcome
		// of init shows only in the log.
		GangaSdk.getInstance().init(activity, new SFOnlineInitListener() {
			@Override
			public void onResponse(String tag, String value) {
				Log.i(TAG, "init response: " + tag + " " + value);
			}
		});
	}

	public static void onPause(Activity activity) {
		GangaSdk.getInstance().onPause(activity);
	}

	public static void onResume(Activity activity) {
		GangaSdk.getInstance().onResume(activity);
	}

	public static void onStop(Activity activity) {
		GangaSdk.getInstance().onStop(activity);
	}

	public static void onRestart(Activity activity) {
		GangaSdk.getInstance().onRestart(activity);
	}

	public static void onDestroy(Activity activity) {
		GangaSdk.getInstance().onDestroy(activity);
	}

	public static void login(Activity activity, Object customParams) {
		GangaSdk.getInstance().login(activity, customParams);
	}

	public static void logout(Activity activity, Object customParams) {
		GangaSdk.getInstance().logout(activity, customParams);
	}

	/**
	 * The activity is unused, and a later call replaces the listener set by an earlier one.
	 */
	public static void setLoginListener(Activity activity, SFOnlineLoginListener listener) {
		GangaSdk.getInstance().setLoginListener(listener);
	}

	/**
	 * @param price in fen
	 */
	public static void pay(Context context, int price, String itemName, int count, String callBackInfo,
			String callBackUrl, SFOnlinePayResultListener listener) {
		// The price is passed on unchanged in fen, so an amount of 6 yuan must arrive here as 600.
		GangaSdk.getInstance().pay(context, new PayInfo(price, itemName, count, callBackInfo, callBackUrl, listener));
	}

	/**
	 * Like pay, but the channel runs it as a charge.
	 */
	public static void charge(Context context, int price, String itemName, int count, String callBackInfo,
			String callBackUrl, SFOnlinePayResultListener listener) {
		// This builds the same PayInfo as pay. The only difference is that GangaSdk runs a
		// ChargeTask instead of a PayTask.
		GangaSdk.getInstance().charge(context, new PayInfo(price, itemName, count, callBackInfo, callBackUrl, listener));
	}

	public static void exit(Activity activity, SFOnlineExitListener listener) {
		GangaSdk.getInstance().exit(activity, listener);
	}

	public static void setRoleData(Context context, String roleId, String roleName, String roleLevel, String zoneId,
			String zoneName) {
		GangaSdk.getInstance().setRoleData(context, roleId, roleName, roleLevel, zoneId, zoneName);
	}
}
