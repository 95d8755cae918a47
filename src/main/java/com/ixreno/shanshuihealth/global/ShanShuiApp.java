/*
 * Application subclass that sets up app-wide state once per process. onCreate stores the static
 * instance, opens preferences, builds and initializes the BLE connection, then creates the Tencent
 * client. PrefUtils.init must run first, because initQQLogin reads saved login data from
 * preferences. Theme colours are looked up from a stored index.
 */
package com.ixreno.shanshuihealth.global;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.ixreno.shanshuihealth.ble.BluetoothLeConnect;
import com.ixreno.shanshuihealth.util.PrefUtils;
import com.tencent.tauth.Tencent;

public class ShanShuiApp extends Application {

	private static BluetoothLeConnect bluetoothService;

	public static ShanShuiApp getInstance() {
		return instance;
	}

	// 实例对象
	private static ShanShuiApp instance;

	// APPID
	public static String appId = "YOUR_QQ_APP_ID";

	public static boolean isLogin = false;

	/**
	 * 
	 * 主題選擇數組
	 */
	public static String[] THEM_COLOR_STR = { "典雅红", "清新绿", "紫色", "天蓝", "活力橙" };
	/**
	 * Matched by index with THEM_COLOR_STR, so both arrays must keep the same order and length.
	 */
	public static String[] THEM_COLOR = { "#E9573F", "#8CC152", "#9B59B6", "#4A89DC", "#F39C12" };

	/**
	 * Creates the client on demand if it is still null, so callers never get null from here.
	 */
	public Tencent getmTencent() {
		if (mTencent == null) {
			initQQLogin(this);
		}
		return mTencent;
	}

	public void setmTencent(Tencent mTencent) {
		this.mTencent = mTencent;
	}

	private Tencent mTencent;

	private void bleConnectInit() {
		bluetoothService = new BluetoothLeConnect(this);
		bluetoothService.initialize();
	}

	/**
	 * Returns the connection built in onCreate once that has run; otherwise builds one here
	 * without calling initialize.
	 */
	public static BluetoothLeConnect getBleInstance(Context context) {
		if (bluetoothService == null) {
			bluetoothService = new BluetoothLeConnect(context);
		}
		return bluetoothService;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		PrefUtils.init(this);
		bleConnectInit();
		initQQLogin(this);
	}

	public static String getThemColor() {
		// An out-of-range stored index falls back to the first colour: a value of 7 is not below
		// 5, so "#E9573F" is returned.
		int themColor = PrefUtils.getInt("thme_color", 0);
		if (themColor < THEM_COLOR.length) {
			return THEM_COLOR[themColor];
		} else {
			return THEM_COLOR[0];
		}
	}

	public void initQQLogin(Context context) {
		Log.i("ShanShuiApp", "=========initQQLogin==========");
		if (mTencent == null) {
			mTencent = Tencent.createInstance(appId, context);
			String token = PrefUtils.getString("access_token", null);
			String expires = PrefUtils.getString("expires_in", null);
			String openId = PrefUtils.getString("openid", null);
			// A session is restored only when both token and open id were saved; expires may still
			// be null.
			if (token != null && openId != null) {
				mTencent.setAccessToken(token, expires);
				mTencent.setOpenId(openId);
			}
		}
	}
}
