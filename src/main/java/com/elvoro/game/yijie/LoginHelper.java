package com.elvoro.game.yijie;

import com.belsanex.cn.ganga.helper.SFOnlineUser;
import com.belsanex.cn.ganga.task.GangaSdk;

/**
 * Gives the channel user that the login URL is built from; null while nobody is signed in.
 */
public class LoginHelper {
	private static LoginHelper instance;

	public static LoginHelper instance() {
		if (instance == null) {
			instance = new LoginHelper();
		}
		return instance;
	}

	public SFOnlineUser getOnlineUser() {
		return GangaSdk.getInstance().getOnlineUser();
	}
}
