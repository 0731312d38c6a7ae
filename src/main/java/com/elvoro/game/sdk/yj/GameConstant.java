/*
 * Holds the payment service address that GameSdk.pay passes to SFOnlineHelper.pay.
 */
package com.elvoro.game.sdk.yj;

public class GameConstant {
	
	//支付服请求地址
	public static final String url = "http://pay.game.example/servlet/PayServlet";
	
}
