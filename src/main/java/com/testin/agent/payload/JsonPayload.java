package com.testin.agent.payload;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One entry of a report request: {"type", "detail"}.
 */
public class JsonPayload {
	private String type;
	private JSONObject detail;

	public void setType(String type) {
		this.type = type;
	}

	public void setDetail(JSONObject detail) {
		this.detail = detail;
	}

	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("type", type);
			json.put("detail", detail);
		} catch (JSONException e) {
			// put only throws for a null key
		}
		return json;
	}
}
