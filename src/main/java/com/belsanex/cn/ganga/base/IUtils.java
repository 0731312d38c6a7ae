package com.belsanex.cn.ganga.base;

public final class IUtils {

	private IUtils() {
	}

	/**
	 * Shows bytes as hex, two digits each; nothing is decoded.
	 */
	public static String bytesToString(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}
}
