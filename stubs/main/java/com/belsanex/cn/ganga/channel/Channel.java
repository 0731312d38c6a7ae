// Stand-in for the channel behind the ganga SDK, a sign-in and billing service that is not rebuilt
// here. It serves as pay manager, lifecycle, exit manager and user manager; every call is logged.
package com.belsanex.cn.ganga.channel;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.belsanex.cn.ganga.base.PayInfo;
import com.belsanex.cn.ganga.helper.SFOnlineExitListener;
import com.belsanex.cn.ganga.helper.SFOnlineLoginListener;
import com.belsanex.cn.ganga.helper.SFOnlinePayResultListener;
import com.belsanex.cn.ganga.helper.SFOnlineUser;

import java.util.UUID;

public class Channel {
	private static final String TAG = "Channel";
	/** Billing answers unpaid; only code among the tests sets this. */
	static boolean paid = false;

	private final Handler main = new Handler(Looper.getMainLooper());
	private SFOnlineLoginListener userListener;
	private int orders;

	public void onCreate(Activity activity) {
		Log.i(TAG, "onCreate");
	}

	public void onPause(Activity activity) {
		Log.i(TAG, "onPause");
	}

	public void onResume(Activity activity) {
		Log.i(TAG, "onResume");
	}

	public void onStop(Activity activity) {
		Log.i(TAG, "onStop");
	}

	public void onRestart(Activity activity) {
		Log.i(TAG, "onRestart");
	}

	public void onDestroy(Activity activity) {
		Log.i(TAG, "onDestroy");
	}

	public void setUserListener(Activity activity, SFOnlineLoginListener listener) {
		userListener = listener;
	}

	/** Answers later on the main thread, as a sign-in screen would, with a new token each time. */
	public void login(Activity activity, final Object customParams) {
		Log.i(TAG, "login " + customParams);
		final SFOnlineUser user = new SFOnlineUser("kinglands", "channel", "user", UUID.randomUUID().toString());
		main.post(new Runnable() {
			@Override
			public void run() {
				userListener.onLoginSuccess(user, customParams);
			}
		});
	}

	public void logout(Activity activity, Object customParams) {
		Log.i(TAG, "logout " + customParams);
		userListener.onLogout(customParams);
	}

	public void setRoleData(Context context, String roleId, String roleName, String roleLevel, String zoneId,
			String zoneName) {
		Log.i(TAG, "role " + roleId + " " + roleName + " " + roleLevel + " " + zoneId + " " + zoneName);
	}

	public void pay(Context context, PayInfo payInfo) {
		order("pay", payInfo);
	}

	public void charge(Context context, PayInfo payInfo) {
		order("charge", payInfo);
	}

	private void order(String kind, PayInfo payInfo) {
		Log.i(TAG, kind + " " + payInfo);
		final String orderNo = "SO" + System.currentTimeMillis() + "-" + (++orders);
		final SFOnlinePayResultListener listener = payInfo.getListener();
		listener.onOderNo(orderNo);
		main.post(new Runnable() {
			@Override
			public void run() {
				if (paid) {
					listener.onSuccess(orderNo);
				} else {
					listener.onFailed("unpaid " + orderNo);
				}
			}
		});
	}

	/** There is no exit screen. */
	public void exit(Activity activity, SFOnlineExitListener listener) {
		Log.i(TAG, "exit");
		listener.onNoExiterProvide();
	}
}
