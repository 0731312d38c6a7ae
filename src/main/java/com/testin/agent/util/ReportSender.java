package com.testin.agent.util;

import android.content.Context;
import android.os.Build;

import com.testin.agent.base.AgentLog;
import com.testin.agent.data.CrashRecord;
import com.testin.agent.data.CrashStore;
import com.testin.agent.payload.JsonPayload;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds report records and their payload details, and keeps records that can't be sent.
 */
public final class ReportSender {
	private static final String TAG = "ReportSender";

	private ReportSender() {
	}

	/**
	 * @param level as given to submitCrash
	 * @param type 10 for a crash, 11 for a caught exception
	 */
	public static CrashRecord create(Context context, int level, int type, String key, String trace, String detail) {
		JSONObject fields = new JSONObject();
		try {
			fields.put("level", level);
			fields.put("key", key);
			fields.put("trace", trace);
			fields.put("detail", detail);
			fields.put("time", System.currentTimeMillis());
			fields.put("package", context.getPackageName());
		} catch (JSONException e) {
			AgentLog.error(TAG, "create: " + e);
		}
		return new CrashRecord(type, fields);
	}

	/**
	 * A crash's detail: the record's fields and the device.
	 */
	public static JSONObject buildSubmit(CrashRecord record) {
		JSONObject detail = buildException(record);
		try {
			detail.put("model", Build.MODEL);
			detail.put("os", Build.VERSION.RELEASE);
		} catch (JSONException e) {
			AgentLog.error(TAG, "submit: " + e);
		}
		return detail;
	}

	/**
	 * A caught exception's detail: the record's fields alone.
	 */
	public static JSONObject buildException(CrashRecord record) {
		try {
			return new JSONObject(record.getFields().toString());
		} catch (JSONException e) {
			return new JSONObject();
		}
	}

	public static void save(Context context, CrashRecord record) {
		boolean exception = record.getType() == 11;
		JsonPayload payload = new JsonPayload();
		payload.setType(exception ? "exception" : "submit");
		payload.setDetail(exception ? buildException(record) : buildSubmit(record));
		new CrashStore(context).add(payload);
	}
}
