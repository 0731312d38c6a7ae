package com.testin.agent.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.ConnectivityManager;

import com.elvoro.game.yijie.TestGame;
import com.sun.net.httpserver.HttpServer;

import host.StandInServer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {
	private static final String GOT = "server got /cpi/crash ";
	private CrashHandler handler;
	private HttpServer server;

	@Before
	public void start() throws Exception {
		TestGame.capture();
		// the handler is one per process: give it this test's app and a fresh state
		handler = CrashHandler.getInstance(RuntimeEnvironment.getApplication());
		handler.mContext = RuntimeEnvironment.getApplication();
		handler.reported = false;
		handler.infoReported = false;
		server = StandInServer.start(new File("stubs/www"));
	}

	@After
	public void stop() {
		server.stop(0);
	}

	/**
	 * Collects the posted bodies in the order they were printed and skips every other output line.
	 */
	private List<String> reports() {
		List<String> reports = new ArrayList<String>();
		for (String line : TestGame.out().split("\n")) {
			if (line.startsWith(GOT)) {
				reports.add(line.substring(GOT.length()));
			}
		}
		return reports;
	}

	private void crash(String text) throws InterruptedException {
		// reported is cleared before each crash, so every crash in a test starts from the same
		// state.
		handler.reported = false;
		Thread thread = new Thread(() -> {
			throw new RuntimeException(text);
		});
		thread.setUncaughtExceptionHandler(handler);
		thread.start();
		// The handler runs on the dying thread before it ends, so after join any report it sent is
		// already in the output.
		thread.join();
	}

	private static String traceOf(JSONArray report, int index) throws Exception {
		return report.getJSONObject(index).getJSONObject("detail").getString("trace");
	}

	@Test
	public void crashIsReportedAsSubmit() throws Exception {
		crash("boom");
		JSONArray report = new JSONArray(reports().get(0));
		assertEquals(1, report.length());
		assertEquals("submit", report.getJSONObject(0).getString("type"));
		assertTrue(traceOf(report, 0).contains("boom"));
	}

	@Test
	public void unsentCrashesAreKeptAndSentOnceWithTheNextReport() throws Exception {
		// With no network the crash is not posted, and with the server stopped the next one is not
		// posted either; both are kept.
		TestGame.network(-1);
		crash("offline");
		TestGame.network(ConnectivityManager.TYPE_WIFI);
		server.stop(0);
		crash("server down");
		assertEquals(0, reports().size());
		server = StandInServer.start(new File("stubs/www"));
		crash("second");
		crash("third");
		crash("fourth");
		List<String> reports = reports();
		// Three crashes give three posts. Each carries its own crash first, then one kept crash,
		// oldest first: "second" brings "offline", "third" brings "server down", and "fourth" goes
		// alone because nothing is left.
		assertEquals(3, reports.size());
		JSONArray second = new JSONArray(reports.get(0));
		assertTrue(traceOf(second, 0).contains("second"));
		assertTrue(traceOf(second, 1).contains("offline"));
		assertTrue(traceOf(new JSONArray(reports.get(1)), 1).contains("server down"));
		assertEquals(1, new JSONArray(reports.get(2)).length());
	}

	@Test
	public void submitCrashAsyncSendsOneExceptionPayload() throws Exception {
		handler.submitCrashAsync(2, "tag", "detail");
		handler.submitCrashAsync(3, "again", "detail");
		// Within 300 ms the second call posts nothing more, so only one exception payload, from
		// the first call, reaches the server.
		TestGame.await(() -> reports().size() == 1);
		Thread.sleep(300);
		assertEquals(1, reports().size());
		JSONObject payload = new JSONArray(reports().get(0)).getJSONObject(0);
		assertEquals("exception", payload.getString("type"));
		// The second argument is the one sent as the trace.
		assertEquals("tag", payload.getJSONObject("detail").getString("trace"));
	}

	@Test
	public void reportExceptionPostsTheTrace() throws Exception {
		CrashHandler.reportException(new IllegalStateException("caught"));
		// reportException posts one JSON object rather than an array, and its "et" field holds the
		// exception's class name and message.
		assertTrue(new JSONObject(reports().get(0)).getString("et").contains("IllegalStateException: caught"));
	}
}
