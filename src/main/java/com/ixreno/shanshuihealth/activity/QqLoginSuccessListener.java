/*
 * Handles a successful QQ login result handed in by the QqLoginListener base. It logs a timestamp,
 * clears the first-run preference, shows a toast, has IndexActivity save the login token from the
 * JSON, and then sets the global login flag.
 */
package com.ixreno.shanshuihealth.activity;

import android.os.SystemClock;
import android.util.Log;
import android.widget.Toast;

import com.ixreno.shanshuihealth.global.ShanShuiApp;
import com.ixreno.shanshuihealth.util.PrefUtils;

import org.json.JSONObject;

class QqLoginSuccessListener extends QqLoginListener {

	final IndexActivity indexActivity;

	QqLoginSuccessListener(IndexActivity activity) {
		super(activity);
		indexActivity = activity;
	}

	@Override
	protected void handleLoginResult(JSONObject obj) {
		Log.d("SDKQQAgentPref", "AuthorSwitch_SDK:"
				+ SystemClock.elapsedRealtime());

		PrefUtils.putBoolean("is_first", false);

		Toast.makeText(indexActivity, "QQ登录成功！", Toast.LENGTH_SHORT).show();
		indexActivity.saveLoginToken(obj);
		ShanShuiApp.isLogin = true;
	}

}
