package com.teltenor.game.sdk.base;

/**
 * One game's binding to its channel SDK; SdkRoot forwards Unity's calls to it.
 */
public interface IGameSdk {
	void initSdk(String data);

	void login(String data);

	void pay(String data);

	void logout();

	void exitSdk();

	void onResume();

	void onPause();

	void onDestroy();

	int getSdkType();

	String getExtraValue(int rtype);

	void enterUI(String data);
}
