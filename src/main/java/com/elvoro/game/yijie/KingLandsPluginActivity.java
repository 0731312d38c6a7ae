/*
 * Plugs the SFOnline SDK into the plugin activity framework. InitSdk registers this activity with
 * SdkRoot, starts the SDK and fetches the LoginHelper, and setGameSdk installs a GameSdk. Each
 * lifecycle override calls super and then passes the same event to SFOnlineHelper. The icon and
 * name getters return null or 0.
 */
package com.elvoro.game.yijie;

import android.graphics.drawable.Drawable;
import android.widget.Toast;

import com.elvoro.game.sdk.yj.GameSdk;
import com.belsanex.cn.ganga.helper.SFOnlineHelper;
import com.belsanex.cn.ganga.helper.SFOnlineUser;
import com.teltenor.game.sdk.SdkRoot;
import com.teltenor.game.sdk.base.IActivity;
import com.teltenor.game.sdk.base.PluginActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class KingLandsPluginActivity extends PluginActivity implements IActivity {
	
	/**
	 * Static and null until InitSdk sets it, so createLoginURL only shows the toast before then.
	 */
	static LoginHelper helper = null;
	
	//生成登录参数字符串
	private String createLoginURL() throws UnsupportedEncodingException{
		// Builds "?app=P&sdk=C&uin=U&sess=T" from the logged-in user, URL-encoding only the user
		// id and token as UTF-8; returns null after a toast when there is no user.
		String url = null;
		if(helper != null && helper.getOnlineUser() != null)
		{
			SFOnlineUser tempUser = helper.getOnlineUser();
			//商品编号
			url ="?app="+tempUser.getProductCode();
			//渠道名称
			url = url+"&sdk="+tempUser.getChannelId();
			//用户id
			url = url+"&uin="+URLEncoder.encode(tempUser.getChannelUserId(),"utf-8");
			//授权码
			url = url+"&sess="+URLEncoder.encode(tempUser.getToken(), "utf-8");
		}
		else{
			Toast.makeText(this, "未登录", Toast.LENGTH_SHORT).show();
		}
		return url;
	}


	@Override
	public void InitSdk() {
		// The activity is registered with SdkRoot before SFOnlineHelper.onCreate runs and before
		// the helper is fetched.
		SdkRoot.setActivity(this);
		SFOnlineHelper.onCreate(this);
		helper = LoginHelper.instance();
	}

	@Override
	public void setGameSdk() {
		SdkRoot.setGameSdk(new GameSdk());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		SFOnlineHelper.onDestroy(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		SFOnlineHelper.onPause(this);
	}

	@Override
	public void onRestart() {
		super.onRestart();
		SFOnlineHelper.onRestart(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		SFOnlineHelper.onResume(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		SFOnlineHelper.onStop(this);
	}

	@Override
	public Drawable getAppIcon() {
		return null;
	}

	@Override
	public String getAppName() {
		return null;
	}

	@Override
	public int getAppIconId() {
		return 0;
	}

	@Override
	public Drawable getInfoIcon() {
		return null;
	}

}
