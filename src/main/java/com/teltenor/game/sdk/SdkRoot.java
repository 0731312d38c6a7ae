/*
 * Routes calls, each logged as a JNI call, to a pluggable platform SDK. initSdk, login, pay,
 * enterUI and the other logged entry points forward to the IGameSdk stored by setGameSdk. The app
 * icon and name queries forward to the IActivity stored by setActivity. Device and package queries
 * read from UnityPlayer.currentActivity, while getNetworkType uses the PluginActivity stored by
 * setPlugin. All state lives in static fields, so the setters must run before the calls that use
 * them, and only the three lifecycle calls check for a missing SDK.
 */
package com.teltenor.game.sdk;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.teltenor.game.sdk.base.IActivity;
import com.teltenor.game.sdk.base.IGameSdk;
import com.teltenor.game.sdk.base.PluginActivity;
import com.unity3d.player.UnityPlayer;

public class SdkRoot {
	public static final String Tag = "SdkRoot";
	public static final int LogLevel_Error = 0;
	public static final int LogLevel_Warn = 1;
	public static final int LogLevel_Debug = 2;
	
	
	private static PluginActivity plugin;
	private static IActivity iActivity;
	private static IGameSdk iSdk;
	/**
	 * Only LogLevel_Debug, the default, turns on the call logs; setting Error or Warn silences
	 * them, though getMetaData logs regardless.
	 */
	public static int logLevel = LogLevel_Debug;
	
	
	private SdkRoot(){
		
	}
	
	public static void enterUI(String info){
		if(logLevel == LogLevel_Debug){
			Log.i(SdkRoot.Tag, "call Android Jni enterUI:::info="+info);
		}
		// setGameSdk must have stored an SDK before this runs; unlike the lifecycle methods there
		// is no null check here.
		iSdk.enterUI(info);
	}
	
	public static void exitSdk(){
		if(logLevel == LogLevel_Debug){
			Log.i(SdkRoot.Tag, "call Android Jni exitSdk");
		}
		iSdk.exitSdk();
	}
	
	public static Drawable getAppIcon(){
		return iActivity.getAppIcon();
	}
	
	public static int getAppIconId(){
		return iActivity.getAppIconId();
	}
	
	public static String getAppName(){
		return iActivity.getAppName();
	}
	
	public static String getExtraValue(int valueType){
		if(logLevel == LogLevel_Debug){
			Log.i(SdkRoot.Tag, "call Android Jni getExtraValue:::valueType="+valueType);
		}
		return iSdk.getExtraValue(valueType);
	}
	
	public static IGameSdk getGameSdk() {
		return iSdk;
	}
	
	public static String getImei(){
		// Returned as is when there is no telephony service or the device id is null or empty.
		String imei = "000000000000";
		TelephonyManager tm = (TelephonyManager)UnityPlayer.currentActivity.getSystemService(Context.TELEPHONY_SERVICE);
		if(tm != null){
			String deviceId = tm.getDeviceId();
			if(deviceId != null && deviceId.length() > 0){
				imei = deviceId;
			}
		}
		return imei;
	}
	
	public static Drawable getInfoIcon(){
		return iActivity.getInfoIcon();
	}
	
	public static String getMetaData(String name){
		String value = null;
		try{
			// Reads the meta-data of the current activity's manifest entry, not the application's;
			// any failure, including an activity with no meta-data bundle, leaves value null.
			ActivityInfo activityInfo = UnityPlayer.currentActivity.getPackageManager().getActivityInfo(UnityPlayer.currentActivity.getComponentName(), PackageManager.GET_META_DATA);
			value = activityInfo.metaData.getString(name);
			Log.i("SdkRoot", "getMetaData="+value);
		}catch(Exception e){
		}
		return value;
	}
	
	/**
	 * @return 0 for mobile, 1 for wifi, -1 otherwise
	 */
	public static int getNetworkType(){
		int netType = -1;
		if(plugin != null){
			ConnectivityManager cm = (ConnectivityManager)plugin.getSystemService(Context.CONNECTIVITY_SERVICE);
			if(cm != null){
				NetworkInfo curInfo = cm.getActiveNetworkInfo();
				if(curInfo != null){
					// Only mobile and Wi-Fi are mapped; any other active type, such as Ethernet,
					// keeps -1, as does a null plugin or no active network.
					switch (curInfo.getType()) {
					case ConnectivityManager.TYPE_MOBILE:
						//2G 3G 4G
						netType = 0;
						break;
					case ConnectivityManager.TYPE_WIFI:
						//WIFI
						netType = 1;
						break;
					default:
						break;
					}
				}
			}
		}
		return netType;
	}
	
	public static PluginActivity getPlugin(){
		return plugin;
	}
	
	public static int getPublisherId(){
		int publisherId = 1;
		String publisher = SdkRoot.getMetaData("publisher");
		// The first character is dropped and the rest parsed: "p12" gives 12, while a missing,
		// one-character or non-numeric value such as "pX" keeps the default 1.
		if(publisher != null && publisher.length() > 1){
			try{
				publisherId = Integer.parseInt(publisher.substring(1));
			}catch(Exception e){
				
			}
		}
		return publisherId;
	}
	
	public static String getVersionName(String packageName){
		String versionName = null;
		try {
			versionName = UnityPlayer.currentActivity.getPackageManager().getPackageInfo(UnityPlayer.currentActivity.getPackageName(), 0).versionName;
		} catch (Exception e) {

		}
		return versionName;
	}
	
	public static void initSdk(String info){
		if(logLevel == LogLevel_Debug){
			Log.i(SdkRoot.Tag, "call Android Jni initSdk:::info="+info);
		}
		iSdk.initSdk(info);
	}
	
	public static void login(String info){
		if(logLevel == LogLevel_Debug){
			Log.i(SdkRoot.Tag, "call Android Jni login:::info="+info);
		}
		iSdk.login(info);
	}
	
	public static void logout(){
		if(logLevel == LogLevel_Debug){
			Log.i(SdkRoot.Tag, "call Android Jni logout");
		}
		iSdk.logout();
	}
	
	public static void onDestroy(){
		// The lifecycle calls do nothing until setGameSdk has stored an SDK.
		if(iSdk != null){
			iSdk.onDestroy();
		}
	}
	
	public static void onPause(){
		if(iSdk != null){
			iSdk.onPause();
		}
	}
	
	public static void onResume(){
		if(iSdk != null){
			iSdk.onResume();
		}
	}
	
	public static void pay(String info){
		if(logLevel == LogLevel_Debug){
			Log.i(SdkRoot.Tag, "call Android Jni pay:::info="+info);
		}
		iSdk.pay(info);
	}
	
	public static void setActivity(IActivity iActivity){
		SdkRoot.iActivity = iActivity;
	}

	public static void setGameSdk(IGameSdk iSdk){
		SdkRoot.iSdk = iSdk;
	}
	
	public static void setLogLevel(int logLevel){
		SdkRoot.logLevel = logLevel;
	}
	
	public static void setPlugin(PluginActivity plugin){
		SdkRoot.plugin = plugin;
	}
	
	/**
	 * The type is only logged; nothing is stored or forwarded.
	 */
	public static void setSdkType(int sdkType){
		if(logLevel == LogLevel_Debug){
			Log.i(SdkRoot.Tag, "call Android Jni setSdkType:::sdkType="+sdkType);
		}
	}
}
