package com.elvoro.game.yijie;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
