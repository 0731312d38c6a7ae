package com.testin.agent.data;

import org.json.JSONObject;

/**
 * One report: its type (10 a crash, 11 a caught exception) and its fields.
 */
public class CrashRecord {
	private final int type;
	private final JSONObject fields;

	public CrashRecord(int type, JSONObject fields) {
		this.type = type;
		this.fields = fields;
	}

	public int getType() {
		return type;
	}

	public JSONObject getFields() {
		return fields;
	}
}
