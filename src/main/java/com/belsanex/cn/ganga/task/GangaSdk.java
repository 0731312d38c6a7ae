/*
 * Lazily created singleton that owns one Channel and drives it. Init, pay, charge, exit and every
 * lifecycle call are wrapped in a task object and run on the main thread. Login, logout and role
 * data go straight to the channel on the caller's thread. All four get*Manager helpers return that
 * same Channel. As the login listener, it records the signed-in user before relaying each event to
 * the game's listener. The initialised flag is set by afterInit, cleared by release, and read by
 * checkInit.
 */
package com.belsanex.cn.ganga.task;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.belsanex.cn.ganga.base.PayInfo;
import com.belsanex.cn.ganga.channel.Channel;
import com.belsanex.cn.ganga.helper.SFOnlineExitListener;
import com.belsanex.cn.ganga.helper.SFOnlineInitListener;
import com.belsanex.cn.ganga.helper.SFOnlineLoginListener;
import com.belsanex.cn.ganga.helper.SFOnlineUser;

/**
 * The SDK's core: hands out the channel, runs each task on the main thread, and passes the
 * channel's sign-in answers on to the game's login listener.
 */
public final class GangaSdk implements SFOnlineLoginListener {
	/**
	 * Made on the first getInstance call and never replaced afterwards.
	 */
	private static GangaSdk instance;

	final String logTag = "GangaSdk";
	private Channel channel;
	/**
	 * afterInit and release are package-private, so only code in this package changes this flag.
	 */
	private boolean initialised;
	private SFOnlineLoginListener loginListener;
	private SFOnlineUser onlineUser;

	public static synchronized GangaSdk getInstance() {
		if (instance == null) {
			instance = new GangaSdk();
		}
		return instance;
	}

	// The channel serves as pay manager, lifecycle, exit manager and user manager alike.
	private synchronized Channel channel() {
		// Synchronized so that two threads asking at once still share a single Channel.
		if (channel == null) {
			channel = new Channel();
		}
		return channel;
	}

	/**
	 * Every argument except sdk is ignored, so whichever manager a task asks for, it reaches the
	 * one Channel.
	 */
	static Channel getPayManager(GangaSdk sdk, Context context) {
		return sdk.channel();
	}

	static Channel getLifecycle(GangaSdk sdk, Activity activity) {
		return sdk.channel();
	}

	static Channel getExitManager(GangaSdk sdk, Activity activity) {
		return sdk.channel();
	}

	static Channel getUserManager(GangaSdk sdk, Context context) {
		return sdk.channel();
	}

	/**
	 * When the SDK is already initialised, answers the listener here and returns true.
	 */
	boolean checkInit(Context context, SFOnlineInitListener listener) {
		// A true result means the listener has already been answered here. On false, nothing has
		// been called yet.
		if (initialised) {
			listener.onResponse("success", "");
		}
		return initialised;
	}

	void afterInit(Activity activity) {
		initialised = true;
	}

	void release(Activity activity) {
		// Once the listener is gone, later login answers reach no one, while onlineUser keeps its
		// value.
		initialised = false;
		loginListener = null;
	}

	private void runOnMain(Runnable task) {
		// On the main thread the task runs inline and is done before the call returns. From any
		// other thread it is posted and runs later.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			task.run();
		} else {
			new Handler(Looper.getMainLooper()).post(task);
		}
	}

	public void init(Activity activity, SFOnlineInitListener listener) {
		runOnMain(new InitTask(this, activity, listener));
	}

	public void pay(Context context, PayInfo payInfo) {
		runOnMain(new PayTask(this, context, payInfo));
	}

	public void charge(Context context, PayInfo payInfo) {
		runOnMain(new ChargeTask(this, context, payInfo));
	}

	public void exit(Activity activity, SFOnlineExitListener listener) {
		runOnMain(new ExitTask(this, activity, listener));
	}

	public void onPause(Activity activity) {
		runOnMain(new PauseTask(this, activity));
	}

	public void onResume(Activity activity) {
		runOnMain(new ResumeTask(this, activity));
	}

	public void onStop(Activity activity) {
		runOnMain(new StopTask(this, activity));
	}

	public void onRestart(Activity activity) {
		runOnMain(new RestartTask(this, activity));
	}

	public void onDestroy(Activity activity) {
		runOnMain(new DestroyTask(this, activity));
	}

	/**
	 * Unlike the task-based calls above, login, logout and role data are not posted to the main
	 * thread; they run on the calling thread.
	 */
	public void login(Activity activity, Object customParams) {
		getUserManager(this, activity).login(activity, customParams);
	}

	public void logout(Activity activity, Object customParams) {
		getUserManager(this, activity).logout(activity, customParams);
	}

	public void setRoleData(Context context, String roleId, String roleName, String roleLevel, String zoneId,
			String zoneName) {
		getUserManager(this, context).setRoleData(context, roleId, roleName, roleLevel, zoneId, zoneName);
	}

	public void setLoginListener(SFOnlineLoginListener listener) {
		// Setting null stops the relay, but the user is still tracked.
		loginListener = listener;
	}

	/**
	 * The user of the last successful sign-in; null before it and after a logout.
	 */
	public SFOnlineUser getOnlineUser() {
		return onlineUser;
	}

	@Override
	public void onLoginSuccess(SFOnlineUser user, Object customParams) {
		// The user is stored before the relay, so the game's listener can already read it through
		// getOnlineUser.
		onlineUser = user;
		if (loginListener != null) {
			loginListener.onLoginSuccess(user, customParams);
		}
	}

	@Override
	public void onLoginFailed(String reason, Object customParams) {
		if (loginListener != null) {
			loginListener.onLoginFailed(reason, customParams);
		}
	}

	@Override
	public void onLogout(Object customParams) {
		// Cleared before the relay, so getOnlineUser returns null inside the game's onLogout.
		onlineUser = null;
		if (loginListener != null) {
			loginListener.onLogout(customParams);
		}
	}
}
