/*
 * Checks a server for a newer app build, downloads it and installs it, reporting each outcome to
 * the Unity object named VersionController as a JSON message with a result code. checkVersion
 * fetches and parses the server reply on a worker thread and stores the new version, download
 * address, tips and must-update flag in static fields. updateVersion and finishDownload read those
 * fields later, so checkVersion has to have completed first. updateVersion either shows the
 * install prompt for a file already present or starts a download. The install prompt checks the
 * file's signature against the running app before handing it to the system installer.
 */
package com.teltenor.game.sdk;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.teltenor.game.sdk.base.PluginActivity;
import com.teltenor.game.sdk.net.DownloadAsyncTask;
import com.teltenor.game.sdk.net.NetworkManager;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionController
{
	/**
	 * not need to update
	 */
	private static final int CODE_NOT_NEED = 101;
	/**
	 * need to update, but not compulse
	 */
	private static final int CODE_NEED = 102;
	/**
	 * must update
	 */
	private static final int CODE_MUST = 103;
	/**
	 * download error
	 */
	private static final int CODE_ERROR_DOWNLOAD = 201;
	/**
	 * install error
	 */
	private static final int CODE_ERROR_INSTALL = 202;
	/**
	 * other error
	 */
	private static final int CODE_ERROR_UPDATE = 203;
	
	/**
	 * user finish operation
	 */
	private static final int CODE_FINISH = 300;
	/**
	 * user cancel operation
	 */
	private static final int CODE_CANCEL = 301;
	
	/**
	 * Keys recognized in the version reply; checkVersion compares them ignoring case.
	 */
	private static final String APK_URL = "url";

	private static final String TIP_1 = "tip1";

	private static final String TIP_2 = "tip2";

	private static final String VERSION = "version";

	private static final String MIN_VERSION = "minVersion";

	private static final String IMPERATIVE = "imperative";

	private static final String TAG = "VersionController";
	
	/**
	 * Shared state written by checkVersion on its worker thread and read by updateVersion,
	 * finishDownload, the install prompt and every message sent to Unity.
	 */
	private static String updateUrl;
	private static String updateVersion;
	private static boolean isMustUpdate = false;
	
	private static String updateTip1 = null;
	private static String updateTip2 = null;
	
	

	private VersionController() {
		
	}
	
	/**
	 * 
	 * @param checkUpdateUrl
	 *            url string in which "#" is replaced by the publisherId
	 */
	public static void checkVersion(String checkUpdateUrl) {
		// Reset first so a must-update result from an earlier check cannot keep the cancel button
		// hidden or turn a failed check into a forced update.
		isMustUpdate = false;
		try {
			int publisherId = SdkRoot.getPublisherId();
			String currentVersion = SdkRoot.getVersionName(null);
			// Every "#" is replaced: with publisherId 7, "check?p=#" becomes "check?p=7".
			final String requestUrl = checkUpdateUrl.replace("#", String.valueOf(publisherId));

			Log.i(TAG, "publisherId="+publisherId);
			Log.i(TAG, "currentVersion="+currentVersion);
			Log.i(TAG, "checkUpdateUrl="+requestUrl);

			// Read on the calling thread and captured for the worker, which builds its
			// NetworkManager from it.
			final PluginActivity plugin = SdkRoot.getPlugin();
			new Thread (new Runnable() {
				
				@Override
				public void run() {
					NetworkManager netMgr = new NetworkManager(plugin);
					String response = null;
					synchronized (netMgr) {
						try{
							response = netMgr.SendAndWaitResponse(null, requestUrl);
						}catch(Exception e){
							// showMessage posts the toast to the UI thread, since this runs on the
							// worker thread.
							showMessage("网络异常");
							unity3dSendMessage(CODE_ERROR_UPDATE, null, null);
							return;
						}
					}
					
					Log.i(TAG, "response=" + response);
					
					// A null or empty response holds no version, so it is answered with CODE_NOT_NEED.
					if (null != response && response.length() > 0) {
						// The expected body is one key=value per line, ending in "\n" or "\r\n". Keys
						// match case-insensitively, the value runs to the end of the line, lines
						// without "=" and unknown keys are ignored, and a repeated key keeps its last
						// value.
						String[] versionInfoArray = response.split("\r?\n");
						
						String version = null;
						boolean imperative = false;
						String apkUrl = null;
						String minVersion = "1.0.0";
						String tip1 = null;
						String tip2 = null;
						
						for (String line : versionInfoArray)
						{
							Log.i(TAG, "t=" + line);
							String[] keyValue = line.split("=", 2);
							if(keyValue.length < 2){
								continue;
							}
							Log.i(TAG, "t0=" + keyValue[0] + "--" + keyValue[0].length());
							Log.i(TAG, "t1=" + keyValue[1]);
							
							if(keyValue[0].equalsIgnoreCase(VERSION)){
								version = keyValue[1];
							}else if(keyValue[0].equalsIgnoreCase(IMPERATIVE)){
								imperative = Boolean.parseBoolean(keyValue[1]);
							}else if(keyValue[0].equalsIgnoreCase(APK_URL)){
								apkUrl = keyValue[1];
							}else if(keyValue[0].equalsIgnoreCase(MIN_VERSION)){
								minVersion = keyValue[1];
							}else if(keyValue[0].equalsIgnoreCase(TIP_1)){
								tip1 = keyValue[1];
							}else if(keyValue[0].equalsIgnoreCase(TIP_2)){
								tip2 = keyValue[1];
							}
						}
						
						// Stored even when the version turns out not to be newer, so later
						// messages carry this version.
						updateVersion = version;
						updateUrl = apkUrl;
						updateTip1 = tip1;
						updateTip2 = tip2;
						
						Log.i(TAG, "version="+version);
						Log.i(TAG, "imperative="+imperative);
						Log.i(TAG, "apkUrl="+apkUrl);
						Log.i(TAG, "minVersion="+minVersion);
						Log.i(TAG, "tip1="+tip1);
						Log.i(TAG, "tip2="+tip2);
						
						// A version segment that is not a number answers CODE_ERROR_UPDATE.
						try {
							if(null != version && version.length() > 0){
								// Equal strings, ignoring case, skip the numeric comparison
								// entirely.
								if(!currentVersion.equalsIgnoreCase(version)){
									int compareResult = compareVersion(version, currentVersion);
									Log.i(TAG, "compareResult="+compareResult);
									// Below 1 means the server version is not newer. For example "1.0"
									// against "1.0.0" compares as -1.
									if(compareResult < 1){
										Log.i(TAG, "need not update apk");
										showMessage("已是最新版本");
										unity3dSendMessage(CODE_NOT_NEED, null, null);
									}else{
										// Forced when the current version is at or below
										// minVersion, or when imperative parses as true, which
										// only "true" in any case does. With the default
										// minVersion "1.0.0", a current "1.0.0" is forced, while
										// "1.1" compares as -1 and is not.
										isMustUpdate = (compareVersion(minVersion, currentVersion) >= 0) || imperative;
										Log.i(TAG, "isMustUpdate="+isMustUpdate);
										unity3dSendMessage(isMustUpdate? CODE_MUST : CODE_NEED, updateTip1, updateTip2);
									}
								}else{
									unity3dSendMessage(CODE_NOT_NEED, null, null);
								}
							}else{
								unity3dSendMessage(CODE_NOT_NEED, null, null);
							}
						} catch (NumberFormatException e) {
							e.printStackTrace();
							unity3dSendMessage(CODE_ERROR_UPDATE, null, null);
						}
					}else{
						unity3dSendMessage(CODE_NOT_NEED, null, null);
					}
				}
			}).start();
		} catch (Exception e) {
			e.printStackTrace();
			unity3dSendMessage(CODE_ERROR_UPDATE, null, null);
		}
	}
	
	/**
	 * Builds one command string, which Runtime.exec splits at whitespace, so a path containing
	 * spaces becomes several arguments. The process is started without waiting for it to finish or
	 * reading its result.
	 */
	static void chmod(String permission, String path) {  
        try {  
            String command = "chmod " + permission + " " + path;  
            Runtime runtime = Runtime.getRuntime();  
            runtime.exec(command);  
        } catch (IOException e) {  
            e.printStackTrace();  
        }  
    }

    /**
     * @return 1 if version1 is newer than version2, -1 if older, 0 if equal
     */
	private static int compareVersion(String version1, String version2) {
		// Segments are split at dots and all parsed before any comparison, so a non-numeric or
		// empty segment in either string throws NumberFormatException even if the first segments
		// differ.
		String[] t1 = version1.split("\\.");
		String[] t2 = version2.split("\\.");
		
		int l1 = t1.length;
		int l2 = t2.length;
		int [] l1Version = new int[l1];
		int [] l2Version = new int[l2];
		
		int result = 0;
		
		for(int i=0; i<l1; i++){
			l1Version[i] = Integer.parseInt(t1[i]);
		}
		
		for(int i=0; i<l2; i++){
			l2Version[i] = Integer.parseInt(t2[i]);
		}
		
		// Compares numerically over the shared length: "1.10" against "1.9" gives 1 because 10 >
		// 9.
		for(int i=0; i<l1; i++){
			if(i >= l2){
				break;
			}
			if(l1Version[i] > l2Version[i]){
				result = 1;
				break;
			}else if(l1Version[i] < l2Version[i]){
				result = -1;
				break;
			}
		}
		
		// On an equal prefix the longer version is newer: "1.2.0" against "1.2" gives 1, and "1.2"
		// against "1.2.0" gives -1.
		if(result == 0 && l1Version.length > l2Version.length){
			result = 1;
		}else if(result == 0 && l1Version.length < l2Version.length){
			result = -1;
		}
		
		return result;
		
	}
	
	public static void finishDownload(){
		// Uses the same path updateVersion checks, so both find the same file for the same
		// updateVersion.
		String filePath = getApkPath(updateVersion);
		if(isDownloadedApk(filePath)){
			showInstallConfirmDialog(SdkRoot.getPlugin(), filePath);
		}else{
			unity3dSendMessage(CODE_ERROR_DOWNLOAD, null, null);
		}
	}

	private static String getApkPath(String version) {
		String filePath = null;
		// Only the last path component of the version is used, so separators in the server's
		// version cannot move the file out of the chosen directory; a null version becomes
		// "app-null.apk".
		version = new File(String.valueOf(version)).getName();
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			filePath = Environment.getExternalStorageDirectory().getAbsolutePath();
			filePath = filePath + File.separator + SdkRoot.getPlugin().getPackageName() + File.separator;
			File file = new File(filePath);
			if(!file.exists()){
				// mkdir creates only this final directory under the storage root.
				file.mkdir();
			}
			filePath = filePath + "app-" + version + ".apk";
		}else{
			// Without mounted external storage the file goes to the app's private files directory.
			filePath = SdkRoot.getPlugin().getFilesDir().getAbsolutePath() + "/app-" + version + ".apk";
		}
		return filePath;
	}
	
	private static boolean hasAppSignature(Context context, String apkPath) {
		try {
			PackageManager pm = context.getPackageManager();
			// The archive must parse, carry signatures and have the running app's package name.
			PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
			if (archive == null || archive.signatures == null || archive.signatures.length == 0
					|| !context.getPackageName().equals(archive.packageName)) {
				return false;
			}
			PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			// Arrays.equals needs the same signatures in the same order; any exception counts as a
			// mismatch.
			return Arrays.equals(installed.signatures, archive.signatures);
		} catch (Exception e) {
			return false;
		}
	}
	
	private static boolean isDownloadedApk(String fileFullName) {
		File file = new File(fileFullName);
		// Only existence is checked, not size or content; the signature check in the install
		// prompt rejects an unusable file later.
		if(null != file && file.exists()){
			return true;
		}
		return false;
	}
	
	public static boolean isMustUpdateApk(){
		return isMustUpdate;
	}
	
	private static void showInstallConfirmDialog(final Context context, final String fileFullName){
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				// Gives this worker thread a message queue for the dialog's events; the thread
				// stays in loop() while the dialog is open.
				Looper.prepare();
				AlertDialog.Builder adb = new AlertDialog.Builder(context);
				adb.setIcon(0);
				adb.setTitle("确认");
				adb.setMessage("已下载新的安装包，确定进行更新？");
				// Not cancelable, so in a must-update the install button is the only way out of
				// the dialog.
				adb.setCancelable(false);
				adb.setPositiveButton("确定", new OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if(null != fileFullName && fileFullName.length() > 0) {
							File apkFile = new File(fileFullName);
							// A file that fails the check is deleted, so the next updateVersion
							// downloads again instead of reusing it.
							if(!hasAppSignature(context, apkFile.getAbsolutePath())){
								apkFile.delete();
								dialog.dismiss();
								unity3dSendMessage(CODE_ERROR_INSTALL, null, null);
								return;
							}
							Intent intent = new Intent(Intent.ACTION_VIEW);
							intent.setDataAndType(Uri.parse("file://" + apkFile.toString()),
									"application/vnd.android.package-archive");
							context.startActivity(intent);
							dialog.dismiss();
							unity3dSendMessage(CODE_FINISH, null, null);
							// After the installer is launched and Unity is told CODE_FINISH, the
							// plugin activity is finished.
							SdkRoot.getPlugin().finish();
							SdkRoot.getPlugin().forceFinish();
						}
					}
				});
				
				if(!isMustUpdate){
					adb.setNegativeButton("取消", new OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							unity3dSendMessage(CODE_CANCEL, null, null);
						}
					});
				}
				// Either button dismisses the dialog, which ends this thread's loop.
				adb.setOnDismissListener(new DialogInterface.OnDismissListener() {
					
					@Override
					public void onDismiss(DialogInterface dialog) {
						Looper.myLooper().quitSafely();
					}
				});
				adb.show();
				Looper.loop();
			}
		}).start();
	}
	
	private static void showMessage(final String msg){
		// Posted to the UI thread because callers run on worker threads and toasts need a looper.
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				Toast.makeText(UnityPlayer.currentActivity, msg, Toast.LENGTH_LONG).show();
			}
		});
		
	}

	static void unity3dSendMessage(int code, String str1, String str2)
	{
		try
		{
			JSONObject json = new JSONObject();
			// The message looks like {"code":102,"version":"1.2.0","import":tip1,"other":tip2}.
			// Empty tips are left out, and a null updateVersion leaves out the version key, since
			// JSONObject.put with a null value drops it.
			json.put("code", code);
			json.put("version", updateVersion);
			if(null != str1 && str1.length() > 0){
				json.put("import", str1);
			}
			
			if(null != str2 && str2.length() > 0){
				json.put("other", str2);
			}
			
			System.out.println("send unity3d message=" + json.toString());
			
			UnityPlayer.UnitySendMessage("VersionController", "OnUpdateVersionCallbackJson", json.toString());
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
	
	private static void updateNewVersion(final String url, final String version){
		
		// Runs on the UI thread, where the progress dialog is created and the AsyncTask started.
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				String filePath = getApkPath(version);
				Log.i(TAG, "filePath=" + filePath);
				String tempPath = filePath + ".tmp";
				ProgressDialog progressDialog = new ProgressDialog(SdkRoot.getPlugin());
				progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				progressDialog.setMessage("正在下载最新安装包，请稍候.....");
				progressDialog.setCancelable(false);
				
				DownloadAsyncTask task = new DownloadAsyncTask(progressDialog);
				// The task gets the download address, a temporary path ending in ".tmp" and the
				// final APK path, in that order.
				task.execute(new String[]{url,tempPath,filePath});
			}
		});
	}
	
	public static void updateVersion(){
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				Looper.prepare();
				String filePath = getApkPath(updateVersion);
				Log.i(TAG, "filePath=" + filePath);
				// An APK already saved for this version skips the download and goes straight to
				// the install prompt.
				if(isDownloadedApk(filePath)){
					showInstallConfirmDialog(SdkRoot.getPlugin(), filePath);
				}else{
					updateNewVersion(updateUrl, updateVersion);
				}
				// Nothing is posted to this thread's looper, so it quits and loop returns at once.
				Looper.myLooper().quitSafely();
				Looper.loop();
			}
		}).start();
	}
}
