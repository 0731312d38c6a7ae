/*
 * Robolectric tests that drive the game through SdkRoot and SFOnlineHelper. They check what
 * reaches the channel and what goes back to Unity. Channel calls are read from logs under the
 * "Channel" tag, game-side results from the "GameSdk" tag, and Unity messages from TestGame.out.
 * Asynchronous answers are waited for with TestGame.await or awaitOut.
 */
package com.elvoro.game.sdk.yj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belsanex.cn.ganga.helper.SFOnlineHelper;
import com.belsanex.cn.ganga.helper.SFOnlinePayResultListener;
import com.elvoro.game.yijie.KingLandsPluginActivity;
import com.elvoro.game.yijie.TestGame;
import com.teltenor.game.sdk.SdkRoot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameSdkTest {

	/**
	 * Ends each message with a newline, so the whole log can be compared or searched as one
	 * string.
	 */
	private static String channelLog() {
		StringBuilder sb = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Channel")) {
			sb.append(item.msg).append('\n');
		}
		return sb.toString();
	}

	private static boolean gameSdkLogged(String text) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GameSdk")) {
			if (item.msg.startsWith(text)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void loginGivesTheUserAndLogoutIsHeard() {
		TestGame.start();
		// Before login there is no user, so both parts of the open id render as null.
		assertEquals("null&null", SdkRoot.getExtraValue(GameSdk.ExtraValueType_OPENID));
		SdkRoot.login("");
		TestGame.awaitOut("OnLoginCallbackJson {\"code\":10");
		assertEquals("user&channel", SdkRoot.getExtraValue(GameSdk.ExtraValueType_OPENID));
		assertNotNull(SdkRoot.getExtraValue(GameSdk.ExtraValueType_INFO));
		assertNull(SdkRoot.getExtraValue(GameSdk.ExtraValueType_SIGN));
		SdkRoot.logout();
		TestGame.awaitOut("OnLogoutCallbackJson {\"code\":10");
	}

	@Test
	public void loginAnswerAfterDestroyReachesNobody() {
		ActivityController<KingLandsPluginActivity> activity = TestGame.start();
		SdkRoot.login("");
		// Destroying while the login is still pending checks that the late answer is dropped.
		// Waiting for the channel's onDestroy line first makes sure destroy has run.
		activity.pause().stop().destroy();
		TestGame.await(() -> channelLog().contains("onDestroy"));
		assertFalse(TestGame.out().contains("OnLoginCallbackJson"));
	}

	@Test
	public void payReachesTheChannelWithinTheLimit() {
		TestGame.start();
		SdkRoot.pay("{\"tradeNo\":\"T1\",\"mount\":6}");
		TestGame.await(() -> gameSdkLogged("支付失败=unpaid"));
		// A mount of 6 must reach the channel as price 600 with count 1, the trade number as
		// callBackInfo and GameConstant.url as the callback URL.
		assertTrue(channelLog().contains("pay price=600 itemName=元宝 count=1 callBackInfo=T1 callBackUrl=" + GameConstant.url));
		assertTrue(gameSdkLogged("orderNo=SO"));
		// An amount above the game's cap is refused with a toast, so T2 must never appear in the
		// channel log.
		SdkRoot.pay("{\"tradeNo\":\"T2\",\"mount\":30000}");
		TestGame.await(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("充值金额不能大于2W", ShadowToast.getTextOfLatestToast());
		assertFalse(channelLog().contains("T2"));
		// A request without mount is checked at once with no wait, expecting dialog callback code
		// 3.
		SdkRoot.pay("{\"tradeNo\":\"T3\"}");
		assertTrue(TestGame.out().contains("OnDialogCallbackJson {\"code\":3"));
	}

	@Test
	public void chargeReachesTheChannel() {
		KingLandsPluginActivity activity = TestGame.start().get();
		SFOnlineHelper.charge(activity, 100, "coin", 2, "C1", GameConstant.url, new SFOnlinePayResultListener() {
			@Override
			public void onSuccess(String result) {
			}

			@Override
			public void onOderNo(String orderNo) {
			}

			@Override
			public void onFailed(String result) {
			}
		});
		// This is asserted with no wait. The test runs on the main thread, so runOnMain has
		// already run the ChargeTask inline.
		assertTrue(channelLog().contains("charge price=100 itemName=coin count=2 callBackInfo=C1"));
	}

	@Test
	public void roleDataNeedServerName() {
		TestGame.start();
		SdkRoot.enterUI("{\"uiType\":201,\"roleName\":\"Ann\",\"serverId\":\"s1\",\"serverName\":\"North\",\"uid\":\"r1\"}");
		// The expected text follows setRoleData's argument order, and the empty role level gives
		// the double space.
		assertTrue(channelLog().contains("role r1 Ann  s1 North"));
		// Without roleName and serverName, the game answers with dialog code 3 and sends nothing
		// to the channel.
		SdkRoot.enterUI("{\"uiType\":201,\"serverId\":\"s2\",\"uid\":\"r2\"}");
		assertTrue(TestGame.out().contains("OnDialogCallbackJson {\"code\":3"));
		assertFalse(channelLog().contains("r2"));
	}

	@Test
	public void exitIsHeardAndTheGuardHoldsUntilResume() {
		ActivityController<KingLandsPluginActivity> activity = TestGame.start();
		SdkRoot.exitSdk();
		assertTrue(TestGame.out().contains("OnExitSdkCallbackJson {\"code\":10"));
		((GameSdk) SdkRoot.getGameSdk()).isGetExitUI = false;
		// Even with isGetExitUI cleared by hand, this second exit must not reach the channel. Only
		// a pause and resume lets the next one through.
		SdkRoot.exitSdk();
		// Counts occurrences of "exit" as pieces minus one, so "x exit y" counts 1. This holds
		// only while no other channel line contains that word.
		assertEquals(1, channelLog().split("exit").length - 1);
		activity.pause().resume();
		SdkRoot.exitSdk();
		assertEquals(2, channelLog().split("exit").length - 1);
	}

	@Test
	public void lifecycleReachesTheChannel() {
		TestGame.start().pause().resume().pause().stop().restart().destroy();
		// The exact string requires one channel line per lifecycle call, in order, and nothing
		// else.
		assertEquals("onCreate\nonResume\nonPause\nonResume\nonPause\nonStop\nonRestart\nonDestroy\n", channelLog());
	}
}
