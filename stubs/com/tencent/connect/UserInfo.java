/*
 * Stand-in for the QQ sign-in SDK (com.tencent.connect.UserInfo): the profile
 * of the local account, answered on the main looper without any network:
 * nickname, gender ("男"/"女") and the avatar URLs figureurl / figureurl_qq_2.
 * The avatar URL points at this machine (loopback), never beyond it.
 */
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class UserInfo {

	private static final String NICKNAME = "QQ用户";

	private static final String GENDER = "男";

	private static final String FIGURE_URL = "http://127.0.0.1/qq/figure_qq_2.png";

	private final Context context;

	private final QQToken token;

	public UserInfo(Context context, QQToken token) {
		this.context = context;
		this.token = token;
	}

	public void getUserInfo(IUiListener listener) {
		Map<String, String> values = new HashMap<String, String>();
		values.put("nickname", NICKNAME);
		values.put("gender", GENDER);
		values.put("figureurl", FIGURE_URL);
		values.put("figureurl_qq_2", FIGURE_URL);
		final JSONObject response = new JSONObject(values);
		new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(response));
	}
}
