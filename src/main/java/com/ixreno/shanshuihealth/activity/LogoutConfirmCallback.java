/*
 * Logs out of the shared tencent session and resets the app's login state when the user confirms.
 */
package com.ixreno.shanshuihealth.activity;

import com.ixreno.shanshuihealth.global.ShanShuiApp;
import com.ixreno.shanshuihealth.util.PrefUtils;
import com.ixreno.component.dialog.DialogItemListener;

/**
 * 退出QQ登录确认弹出回调实现
 */
class LogoutConfirmCallback implements DialogItemListener {
	
	final LogoutClickListener owner;
	
	LogoutConfirmCallback(LogoutClickListener listener) {
		this.owner = listener;
	}

	@Override
	public void onItemClick() {
		// Does nothing unless a session exists and is still valid.
		if (null != MenuActivity.tencent && MenuActivity.tencent.isSessionValid()) {
			MenuActivity.tencent.logout(owner.owner);
			// isLogin is cleared before refreshLoginState is called.
			ShanShuiApp.isLogin = false;
			owner.owner.refreshLoginState();
			// The stored token, expiry and openid are set to null, and IndexActivity.hasConnected
			// is reset as well.
			PrefUtils.putString("access_token", null);
			PrefUtils.putString("expires_in", null);
			PrefUtils.putString("openid", null);
			IndexActivity.hasConnected = false;
		}
	}
}
