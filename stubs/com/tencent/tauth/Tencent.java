/*
 * Stand-in for the QQ sign-in SDK (com.tencent.tauth.Tencent): signs in one
 * local account on this device, without a QQ client and without any network.
 * login answers on the main looper, as the SDK does once the user has signed
 * in, with access_token (new at each sign-in), expires_in and openid (always
 * the same for this account). The app stores them itself through
 * setAccessToken / setOpenId; the session is valid while both are set and
 * expires_in seconds since setAccessToken have not run out.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class Tencent {

	// openid of the local account
	private static final String OPEN_ID = "6F1D2E7A9C3B4F8E8D5A0B1C2D3E4F50";

	// 90 days
	private static final String EXPIRES_IN = "7776000";

	private final QQToken token;

	private Tencent(String appId) {
		token = new QQToken(appId);
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId);
	}

	public void setAccessToken(String accessToken, String expiresIn) {
		token.setAccessToken(accessToken, expiresIn);
	}

	public void setOpenId(String openId) {
		token.setOpenId(openId);
	}

	public String getAccessToken() {
		return token.getAccessToken();
	}

	public String getOpenId() {
		return token.getOpenId();
	}

	public QQToken getQQToken() {
		return token;
	}

	public boolean isSessionValid() {
		return token.isSessionValid();
	}

	public void login(Activity activity, String scope, IUiListener listener) {
		Map<String, String> values = new HashMap<String, String>();
		values.put("access_token", UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.US));
		values.put("expires_in", EXPIRES_IN);
		values.put("openid", OPEN_ID);
		final JSONObject response = new JSONObject(values);
		new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(response));
	}

	public void logout(Context context) {
		token.setAccessToken(null, "0");
		token.setOpenId(null);
	}
}
