/*
 * Each public method sends its code and message to one method of the Unity object "SdkCallback".
 * The method name depends on the kind of answer. A JSONException is only printed, and that message
 * is then dropped.
 */
package com.teltenor.game.sdk.base;

import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends {"code", "msg"} to the Unity object "SdkCallback", one method per kind of answer.
 */
public class SdkCallback {

	public static void doLoginCallback(int code, String msg) {
		send("OnLoginCallbackJson", code, msg);
	}

	public static void doLogoutCallback(int code, String msg) {
		send("OnLogoutCallbackJson", code, msg);
	}

	public static void doDialogCallback(int code, String msg) {
		send("OnDialogCallbackJson", code, msg);
	}

	public static void doExitSdkCallback(int code, String msg) {
		send("OnExitSdkCallbackJson", code, msg);
	}

	private static void send(String method, int code, String msg) {
		try {
			JSONObject json = new JSONObject();
			json.put("code", code);
			json.put("msg", msg);
			// For example, code 10 with msg "ok" arrives as {"code":10,"msg":"ok"}. A null msg
			// leaves the "msg" key out.
			UnityPlayer.UnitySendMessage("SdkCallback", method, json.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
