/*
 * Thin static wrappers over Log.e and Log.i.
 */
package com.testin.agent.base;

import android.util.Log;

public final class AgentLog {

	private AgentLog() {
	}

	public static void error(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static void info(String tag, String msg) {
		Log.i(tag, msg);
	}
}
