package com.testin.agent.data;

import android.content.Context;

import com.testin.agent.base.AgentLog;
import com.testin.agent.payload.JsonPayload;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reports kept in the app's files dir, one JSON array of {"payload", "state"}; state 0 waits to be
 * sent, and load hands out the oldest such entry.
 */
public class CrashStore {
	private static final String TAG = "CrashStore";
	private final File file;
	private int loaded = -1;

	public CrashStore(Context context) {
		file = new File(context.getFilesDir(), "testin_crash.json");
	}

	private JSONArray read() {
		try {
			if (file.exists()) {
				byte[] data = new byte[(int) file.length()];
				DataInputStream in = new DataInputStream(new FileInputStream(file));
				in.readFully(data);
				in.close();
				return new JSONArray(new String(data, StandardCharsets.UTF_8));
			}
		} catch (Exception e) {
			AgentLog.error(TAG, "read: " + e);
		}
		return new JSONArray();
	}

	private void write(JSONArray entries) {
		try {
			FileOutputStream out = new FileOutputStream(file);
			out.write(entries.toString().getBytes(StandardCharsets.UTF_8));
			out.close();
		} catch (Exception e) {
			AgentLog.error(TAG, "write: " + e);
		}
	}

	public synchronized void add(JsonPayload payload) {
		JSONArray entries = read();
		try {
			entries.put(new JSONObject().put("payload", payload.toJson()).put("state", 0));
		} catch (Exception e) {
			AgentLog.error(TAG, "add: " + e);
		}
		write(entries);
	}

	/**
	 * @return the oldest entry waiting to be sent, or null
	 */
	public synchronized JsonPayload load() {
		JSONArray entries = read();
		for (int i = 0; i < entries.length(); i++) {
			JSONObject entry = entries.optJSONObject(i);
			if (entry != null && entry.optInt("state") == 0) {
				JSONObject json = entry.optJSONObject("payload");
				JsonPayload payload = new JsonPayload();
				payload.setType(json.optString("type"));
				payload.setDetail(json.optJSONObject("detail"));
				loaded = i;
				return payload;
			}
		}
		return null;
	}

	/**
	 * Sets the state of the entry that load handed out; any state but 0 keeps it from being sent
	 * again.
	 */
	public synchronized void updateState(int state) {
		JSONArray entries = read();
		JSONObject entry = entries.optJSONObject(loaded);
		if (entry == null) {
			return;
		}
		try {
			entry.put("state", state);
		} catch (Exception e) {
			AgentLog.error(TAG, "update: " + e);
		}
		write(entries);
	}

	/**
	 * The server refused the entry that load handed out: it stays in the file with this state.
	 */
	public void markFailed(int state) {
		updateState(state);
	}
}
