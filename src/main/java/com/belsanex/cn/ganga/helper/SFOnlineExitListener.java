package com.belsanex.cn.ganga.helper;

public interface SFOnlineExitListener {
	/**
	 * The channel's exit screen closed; isExit tells whether the player chose to leave.
	 */
	void onSDKExit(boolean isExit);

	/**
	 * The channel has no exit screen; the game asks the player itself.
	 */
	void onNoExiterProvide();
}
