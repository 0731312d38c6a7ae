/*
 * Immutable record of one channel sign-in: product code, channel id, channel user id and token.
 * GangaSdk keeps the latest one from onLoginSuccess and clears it on onLogout. LoginHelper reads
 * it from GangaSdk.
 */
package com.belsanex.cn.ganga.helper;

/**
 * A user signed in through the channel.
 */
public class SFOnlineUser {
	private final String productCode;
	private final String channelId;
	private final String channelUserId;
	private final String token;

	public SFOnlineUser(String productCode, String channelId, String channelUserId, String token) {
		this.productCode = productCode;
		this.channelId = channelId;
		this.channelUserId = channelUserId;
		this.token = token;
	}

	public String getProductCode() {
		return productCode;
	}

	public String getChannelId() {
		return channelId;
	}

	public String getChannelUserId() {
		return channelUserId;
	}

	public String getToken() {
		return token;
	}
}
