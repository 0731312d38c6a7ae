package com.teltenor.game.sdk.base;

import android.os.Bundle;

import com.teltenor.game.sdk.SdkRoot;
import com.testin.agent.crash.CrashHandler;
import com.unity3d.player.UnityPlayerActivity;

/**
 * The game's activity: registers itself with SdkRoot, installs the crash reporter, then lets the
 * game set and start its SDK. Pause, resume and destroy reach SdkRoot's hooks.
 */
public abstract class PluginActivity extends UnityPlayerActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SdkRoot.setPlugin(this);
		Thread.setDefaultUncaughtExceptionHandler(CrashHandler.getInstance(getApplicationContext()));
		setGameSdk();
		InitSdk();
	}

	@Override
	public void onPause() {
		super.onPause();
		SdkRoot.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		SdkRoot.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		SdkRoot.onDestroy();
	}

	public abstract void InitSdk();

	public abstract void setGameSdk();

	/**
	 * Ends the whole process, not only this activity.
	 */
	public void forceFinish() {
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
