/*
 * Carries one pay or charge request from SFOnlineHelper into GangaSdk as an immutable value. The
 * only getter is for the result listener, and toString renders the other five fields.
 */
package com.belsanex.cn.ganga.base;

import com.belsanex.cn.ganga.helper.SFOnlinePayResultListener;

/**
 * One pay or charge request as the channel gets it; price is in fen.
 */
public class PayInfo {
	private final int price;
	private final String itemName;
	private final int count;
	private final String callBackInfo;
	private final String callBackUrl;
	private final SFOnlinePayResultListener listener;

	public PayInfo(int price, String itemName, int count, String callBackInfo, String callBackUrl,
			SFOnlinePayResultListener listener) {
		this.price = price;
		this.itemName = itemName;
		this.count = count;
		this.callBackInfo = callBackInfo;
		this.callBackUrl = callBackUrl;
		this.listener = listener;
	}

	public SFOnlinePayResultListener getListener() {
		return listener;
	}

	@Override
	public String toString() {
		// For example, PayInfo(600, "coin", 1, "T1", url, l) gives "price=600 itemName=coin
		// count=1 callBackInfo=T1 callBackUrl=" followed by url, and a null string prints as
		// "null".
		return "price=" + price + " itemName=" + itemName + " count=" + count + " callBackInfo=" + callBackInfo
				+ " callBackUrl=" + callBackUrl;
	}
}
