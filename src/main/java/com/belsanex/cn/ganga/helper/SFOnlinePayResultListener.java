/*
 * The outcome of a pay or charge: success, order number or failure.
 */
package com.belsanex.cn.ganga.helper;

public interface SFOnlinePayResultListener {
	void onSuccess(String result);

	void onOderNo(String orderNo);

	void onFailed(String result);
}
