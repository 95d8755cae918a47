/*
 * Stand-in for the QQ sign-in SDK: the session of the signed-in account
 * (access token, openid, expiry), as Tencent.getQQToken returns it.
 */
package com.tencent.connect.auth;

import android.os.SystemClock;

public class QQToken {

	private final String appId;

	private String accessToken;

	private String openId;

	// SystemClock.elapsedRealtime() at which the token runs out
	private long expireTime;

	public QQToken(String appId) {
		this.appId = appId;
	}

	/**
	 * expiresIn: seconds the token lasts, counted from now.
	 */
	public void setAccessToken(String accessToken, String expiresIn) {
		this.accessToken = accessToken;
		this.expireTime = SystemClock.elapsedRealtime() + Long.parseLong(expiresIn) * 1000;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public String getOpenId() {
		return openId;
	}

	public boolean isSessionValid() {
		return accessToken != null && openId != null
				&& SystemClock.elapsedRealtime() < expireTime;
	}
}
