/*
 * Checks SdkRoot's static getters and setters after a Robolectric launch of
 * KingLandsPluginActivity through TestGame.start, which also captures output and turns on Wi-Fi.
 * The tests cover what the launch registers, the values read from the manifest and package
 * manager, how the network type maps to a number, and which log level lets setSdkType write to the
 * log.
 */
package com.teltenor.game.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;

import com.belsanex.cn.ganga.helper.SFOnlineHelper;
import com.elvoro.game.sdk.yj.GameSdk;
import com.elvoro.game.yijie.KingLandsPluginActivity;
import com.elvoro.game.yijie.TestGame;
import com.testin.agent.crash.CrashHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SdkRootTest {

	@Test
	public void startRegistersThePluginTheCrashReporterAndTheChannel() {
		KingLandsPluginActivity activity = TestGame.start().get();
		assertSame(activity, SdkRoot.getPlugin());
		assertSame(CrashHandler.getInstance(activity), Thread.getDefaultUncaughtExceptionHandler());
		assertTrue(SdkRoot.getGameSdk() instanceof GameSdk);
		assertEquals("onCreate", ShadowLog.getLogsForTag("Channel").get(0).msg);
		assertEquals("init response: success ", ShadowLog.getLogsForTag("SFOnlineHelper").get(0).msg);
		SFOnlineHelper.onCreate(activity);
		// A second onCreate adds exactly one entry, which shows the launch logged the init
		// response only once.
		assertEquals(2, ShadowLog.getLogsForTag("SFOnlineHelper").size());
	}

	@Test
	public void versionAndPublisherComeFromTheManifest() throws Exception {
		KingLandsPluginActivity activity = TestGame.start().get();
		assertEquals("1.0.0", SdkRoot.getVersionName("ignored"));
		// With no publisher meta-data on the activity, the id is 1.
		assertEquals(1, SdkRoot.getPublisherId());
		ActivityInfo info = activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0);
		info.metaData = new Bundle();
		info.metaData.putString("publisher", "a7");
		shadowOf(activity.getPackageManager()).addOrUpdateActivity(info);
		// getPublisherId reads the activity's meta-data anew on each call, so updating the package
		// manager's copy changes the next result: "a7" gives 7.
		assertEquals(7, SdkRoot.getPublisherId());
		info.metaData.putString("publisher", "ab");
		shadowOf(activity.getPackageManager()).addOrUpdateActivity(info);
		// A value with no digits, "ab", gives the default 1 again.
		assertEquals(1, SdkRoot.getPublisherId());
	}

	@Test
	public void networkTypeAndImei() {
		TestGame.start();
		// Wi-Fi, which start turns on, maps to 1, mobile to 0, and no active network to -1.
		assertEquals(1, SdkRoot.getNetworkType());
		TestGame.network(ConnectivityManager.TYPE_MOBILE);
		assertEquals(0, SdkRoot.getNetworkType());
		TestGame.network(-1);
		assertEquals(-1, SdkRoot.getNetworkType());
		assertEquals("000000000000", SdkRoot.getImei());
	}

	@Test
	public void onlyLogLevelDebugLogs() {
		TestGame.start();
		SdkRoot.setLogLevel(SdkRoot.LogLevel_Warn);
		SdkRoot.setSdkType(1);
		SdkRoot.setLogLevel(SdkRoot.LogLevel_Debug);
		SdkRoot.setSdkType(2);
		// setSdkType logs under Tag only at LogLevel_Debug: the call at Warn leaves nothing, so
		// there is one entry in all.
		assertEquals(1, ShadowLog.getLogsForTag(SdkRoot.Tag).size());
	}
}
