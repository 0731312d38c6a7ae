package com.teltenor.game.sdk.base;

import android.graphics.drawable.Drawable;

/**
 * The activity's icon and name, as SdkRoot hands them to Unity.
 */
public interface IActivity {
	Drawable getAppIcon();

	int getAppIconId();

	String getAppName();

	Drawable getInfoIcon();
}
