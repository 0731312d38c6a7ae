package com.elvoro.game.yijie;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Android's part for the tests: the network, the launch, and what the stand-ins print.
 */
public final class TestGame {
	private static final ByteArrayOutputStream out = new ByteArrayOutputStream();

	private TestGame() {
	}

	/** @param type a ConnectivityManager type, or -1 for no network */
	public static void network(int type) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(type < 0 ? null
				: ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
						NetworkInfo.State.CONNECTED));
	}

	/** Starts capturing what is printed, with Wi-Fi on. */
	public static void capture() {
		out.reset();
		System.setOut(new PrintStream(out, true));
		network(ConnectivityManager.TYPE_WIFI);
	}

	public static ActivityController<KingLandsPluginActivity> start() {
		capture();
		return Robolectric.buildActivity(KingLandsPluginActivity.class).setup();
	}

	public static String out() {
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	/** Runs the main looper until the condition holds, for five seconds at most. */
	public static void await(BooleanSupplier condition) {
		for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end;) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				break;
			}
		}
		fail("timed out; printed:\n" + out());
	}

	public static void awaitOut(String text) {
		await(() -> out().contains(text));
	}
}
