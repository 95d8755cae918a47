/*
 * Shows the QQ login screen: its button starts login through the app-wide Tencent instance, and
 * results go to the QqLoginSuccessHandler held in qqListener. saveLoginToken applies the returned
 * token and openid to the session and stores them. When a different account than the saved one
 * logs in, it also clears local walk and sleep tables and resends the band's initial setup if
 * connected.
 */
package com.ixreno.shanshuihealth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.ixreno.R;
import com.ixreno.shanshuihealth.activity.base.BaseActivity;
import com.ixreno.shanshuihealth.db.domain.SleepData;
import com.ixreno.shanshuihealth.db.domain.WalkData;
import com.ixreno.shanshuihealth.util.PrefUtils;
import com.ixreno.shanshuihealth.ble.BleDataSync;
import com.ixreno.shanshuihealth.global.ShanShuiApp;
import com.j256.ormlite.table.TableUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import org.json.JSONObject;

/**
 * 登录Activity
 * 
 */
public class LoginActivity extends BaseActivity {

	private static final String TAG = LoginActivity.class.getName();
	private ImageView loginButton;
	/**
	 * Static; set from ShanShuiApp in onCreate. loginQq only logs a failure when it is still null.
	 */
	public static Tencent tencent;

	/**
	 * 初始化界面组件
	 */
	private void initViews() {
		loginButton = (ImageView) this.findViewById(R.id.btn_login_qq);
		loginButton.setOnClickListener(new LoginClickListener(this));
	}

	/**
	 * 初始化Tencent，后面这个类用的比较多，所以放到Application里
	 */
	private void initTencent() {
		tencent = ShanShuiApp.getInstance().getmTencent();
	}

	IUiListener qqListener  = new QqLoginSuccessHandler(this);

	/**
	 * 调用Tencent里的login方法，唤醒qq客户端登录
	 */
	final void loginQq() {
		if (tencent != null) {
			// An already valid session is logged out first, so pressing the button always goes
			// through a fresh QQ login.
			if (!tencent.isSessionValid()) {
				tencent.login(this, "all", qqListener);
			} else {
				// 已登录时先注销再重新登录
				tencent.logout(this);
				tencent.login(this, "all", qqListener);
			}
			Log.d("Login", "FirstLaunch_SDK:" + SystemClock.elapsedRealtime());
		} else {
			Log.d("Login", "初始化失败！");
		}

	}

	@Override
	protected String getTitleText() {
		return getString(R.string.title_login);
	}

	@Override
	protected boolean hasBackButton() {
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_login);
		//初始化QQ
		this.initTencent();
		//加载组件
		this.initViews();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	/**
	 * Same flow as IndexActivity.saveLoginToken, but fetches the Bluetooth connection from
	 * ShanShuiApp on each use. Any exception aborts silently; if it comes before the PrefUtils
	 * writes, nothing is saved.
	 */
	public void saveLoginToken(JSONObject jsonObject) {
		try {
			String token = jsonObject.getString("access_token");
			String expires = jsonObject.getString("expires_in");
			String openId = jsonObject.getString("openid");
			if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires)
					&& !TextUtils.isEmpty(openId)) {
				tencent.setAccessToken(token, expires);
				tencent.setOpenId(openId);

				//判断当前手机号是否登录过
				String openIdString = PrefUtils.getString("openid",
						"");
				//如果已经登录，切换为新的qq，需要删除原有数据库数据
				if (!"".equals(openIdString)) {
					// Clearing happens only when a different openid was saved, so a first login
					// keeps existing records.
					if (!openIdString.equals(openId)) {
						TableUtils.clearTable(getConnectionSource(),
								WalkData.class);
						TableUtils.clearTable(getConnectionSource(),
								SleepData.class);
						if (ShanShuiApp.getBleInstance(this).isConnected()) {
							new BleDataSync(ShanShuiApp.getBleInstance(this))
									.sendInitialSetup();
						}
					}
				}

				PrefUtils.putString("access_token", token);
				PrefUtils.putString("expires_in", expires);
				PrefUtils.putString("openid", openId);
			}
		} catch (Exception e) {
		}
	}

}
