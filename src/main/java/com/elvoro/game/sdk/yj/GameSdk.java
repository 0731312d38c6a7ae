/*
 * Bridges the game's IGameSdk calls to the SFOnlineHelper channel SDK, running each SDK call
 * inside a Runnable on the Unity activity's UI thread. A successful login stores the channel id,
 * channel user id and token in fields, and getExtraValue later returns them. enterUI parses role
 * data from JSON, keeps it in fields and uploads it. pay parses JSON, multiplies the amount by 100
 * and caps it before paying. exitSdk, its callbacks and onResume share one flag so only one exit
 * prompt runs at a time.
 */
package com.elvoro.game.sdk.yj;

import android.util.Log;
import android.widget.Toast;

import com.belsanex.cn.ganga.helper.SFOnlineExitListener;
import com.belsanex.cn.ganga.helper.SFOnlineHelper;
import com.belsanex.cn.ganga.helper.SFOnlineLoginListener;
import com.belsanex.cn.ganga.helper.SFOnlinePayResultListener;
import com.belsanex.cn.ganga.helper.SFOnlineUser;
import com.teltenor.game.sdk.SdkTypeConstant;
import com.teltenor.game.sdk.base.IGameSdk;
import com.teltenor.game.sdk.base.SdkCallback;
import com.unity3d.player.UnityPlayer;

import java.io.InputStream;

import org.apache.http.util.EncodingUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class GameSdk implements IGameSdk {
	
	public static final int ExtraValueType_OPENID = 101;
	
	public static final int ExtraValueType_INFO = 102;
	
	public static final int ExtraValueType_SIGN = 103;
	
	/**
	 * Cleared when an exit prompt opens and set again by either exit callback or by onResume;
	 * while it is false, exitSdk does nothing.
	 */
	public boolean isGetExitUI = true;
	/**
	 * These three stay null until onLoginSuccess fills them; getExtraValue reads them.
	 */
	String userName;
	String token;
	String uid;//角色ID
	String servername;//服务器名称
	String rolename;//角色名称
	String rolelevel;//角色等级
	String serverId;//服务器ID
	String channelId;
	/**
	 * Holds the scaled pay amount, which the UI-thread Runnable reads after pay has returned.
	 */
	int mount;
	@Override
	public void initSdk(String data) {
	}

	@Override
	public void login(String data) {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SFOnlineHelper.login(UnityPlayer.currentActivity,"Login");
				// The listener is registered inside the same UI-thread task, right after the login
				// request.
				SFOnlineHelper.setLoginListener(UnityPlayer.currentActivity, new SFOnlineLoginListener() {
					
					@Override
					public void onLoginSuccess(SFOnlineUser user, Object customParams) {
						// Keep the channel data for getExtraValue before reporting success with
						// code 10.
						channelId = user.getChannelId();
						userName = user.getChannelUserId();
						token = user.getToken();
						Log.i("GameSdk", "userName = " + userName + "channelId="+channelId);
						SdkCallback.doLoginCallback(10, "登陆成功");
					}
					
					@Override
					public void onLoginFailed(String reason, Object customParams) {
						SdkCallback.doLoginCallback(12, "登陆失败");
					}
					
					@Override
					public void onLogout(Object customParams) {
						SdkCallback.doLogoutCallback(10, "登出成功");
					}
				});
			}
		});

	}
	
	@Override
	public void pay(String data) {
		try {
			JSONObject obj = new JSONObject(data);
			final String tradeNo = obj.getString("tradeNo");
			mount = obj.getInt("mount");
			// Example: mount 150 becomes 15000; an input of 20000 becomes exactly 2000000 and is
			// still accepted.
			mount = mount*100;
			UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Log.i("GameSdk", "支付=" + mount + "==" + tradeNo);
					// The check uses the scaled value, so any input above 20000 gets only a toast
					// and no pay call.
					if(mount > 2000000){
						Toast.makeText(UnityPlayer.currentActivity, "充值金额不能大于2W", Toast.LENGTH_LONG).show();
					}else{
						// Passes the scaled amount, the item label, the fixed 1, the game's trade
						// number and the payment address; the listener below only logs, and no
						// SdkCallback is made for payment results.
						SFOnlineHelper.pay(UnityPlayer.currentActivity,mount,"元宝",1,tradeNo,GameConstant.url, new SFOnlinePayResultListener() {
							
							@Override
							public void onSuccess(String result) {
								Log.i("GameSdk", "支付成功=" + result);
							}
							
							@Override
							public void onOderNo(String orderNo) {
								Log.i("GameSdk", "orderNo=" + orderNo);
							}
							
							@Override
							public void onFailed(String result) {
								Log.i("GameSdk", "支付失败=" + result);
							}
						});
					}
				}
			});

		} catch (JSONException e) {
			// Reached when data is not JSON or lacks tradeNo or an int mount; no payment starts.
			SdkCallback.doDialogCallback(3, "初始化参数设置错误!");
		}
	}

	@Override
	public void logout() {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SFOnlineHelper.logout(UnityPlayer.currentActivity,"LoginOut");
			}
		});

	}

	@Override
	public void exitSdk() {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.i("GameSdk", "exitSdk=" + isGetExitUI);
				// The flag is cleared before the SDK call, so a second exitSdk call waits until a
				// callback or onResume sets it again.
				if(isGetExitUI){
					isGetExitUI = false;
					Log.i("GameSdk", "exitSdk=" + isGetExitUI);
					SFOnlineHelper.exit(UnityPlayer.currentActivity, new SFOnlineExitListener() {
						
						@Override
						public void onSDKExit(boolean isExit) {
							// Set again even when the user cancels, so a later exitSdk can reopen
							// the prompt; only isExit true reports the exit.
							isGetExitUI = true;
							if(isExit){
								Log.i("GameSdk", "exitSdk=" + isGetExitUI);
								SdkCallback.doExitSdkCallback(10, "退出游戏");
							}
						}
						
						@Override
						public void onNoExiterProvide() {
							// With no channel exit UI, the exit is reported at once with the same
							// code as a confirmed exit.
							isGetExitUI = true;
							Log.i("GameSdk", "exitSdk=" + isGetExitUI);
							SdkCallback.doExitSdkCallback(10, "退出游戏");
						}
					});
				}
			}
		});

	}

	@Override
	public void onResume() {
		// Returning to the foreground allows exitSdk again even if no exit callback arrived.
		isGetExitUI = true;
	}

	@Override
	public void onPause() {
		
	}
	
	@Override
	public void onDestroy() {
		
	}

	@Override
	public int getSdkType() {
		return SdkTypeConstant.SdkType_yijie;
	}

	@Override
	public String getExtraValue(int rtype) {
			String result = null;
			// OPENID gives "userName&channelId", e.g. "u7&c3", or "null&null" before login; INFO
			// gives the token; any other type gives null.
			switch (rtype) {
			case ExtraValueType_OPENID:
				Log.i("GameSdk", "userName = " + userName + "=channelId="+channelId);
				result = userName + "&" + channelId;
				break;
			case ExtraValueType_INFO:
				Log.i("GameSdk", "token requested");
				result = token;
			default:
				break;
			}
			return result;
	}
	
	@Override
	public void enterUI(final String data) {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					JSONObject obj = new JSONObject(data);
					
					int uiType = obj.getInt("uiType");
					Log.i("GameSdk", "uiType=" + uiType);
					switch (uiType) {
					case 201:
						// roleName and level use optString and become "" when absent; serverName,
						// serverId and uid are required and throw into the catch below.
						rolename = obj.optString("roleName");
						servername = obj.getString("serverName");
						rolelevel = obj.optString("level");
						serverId = obj.getString("serverId");
						uid = obj.getString("uid");
						Log.i("GameSdk", "上传角色信息");
						SFOnlineHelper.setRoleData(UnityPlayer.currentActivity, uid,rolename,rolelevel,serverId,servername);
						break;
					default:
						break;
					}
					
				} catch (JSONException e) {
					SdkCallback.doDialogCallback(3, "初始化参数设置错误!");
				}
			}
		});
	}
	String getPacketId(){
		// getFromAssets returns "" when the asset is missing, so the empty check also covers a
		// missing file and falls back to the fixed id.
		String str =  getFromAssets("cw_packetid.txt");
		if(str == null || str.length() == 0){
			return "15180";
		}else{
			return str;
		}
	}
	public String getFromAssets(String fileName){ 
        String result=""; 
        try { 
            InputStream in = UnityPlayer.currentActivity.getResources().getAssets().open(fileName); 
            //获取文件的字节数
            int length = in.available();
            //创建byte数组
            byte[]  buffer = new byte[length];
            //将文件中的数据读到byte数组中
            in.read(buffer);
            in.close();
            // Any failure, such as a missing asset, is printed and leaves result as the empty
            // string.
            result = EncodingUtils.getString(buffer, "UTF-8");
          } catch (Exception e) { 
              e.printStackTrace(); 
          }         
          return result; 
    }
}
