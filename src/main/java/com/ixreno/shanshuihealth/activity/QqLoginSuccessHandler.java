/*
 * Success handler for QQ login on LoginActivity: it confirms with a toast, clears the first-run
 * flag, saves the token through the activity, marks the app as logged in and closes the login
 * screen.
 */
package com.ixreno.shanshuihealth.activity;

import android.os.SystemClock;
import android.util.Log;
import android.widget.Toast;

import com.ixreno.shanshuihealth.util.PrefUtils;
import com.ixreno.shanshuihealth.global.ShanShuiApp;

import org.json.JSONObject;

class QqLoginSuccessHandler extends LoginUiListener {
    final LoginActivity loginActivity;

    QqLoginSuccessHandler(LoginActivity activity) {
        super(activity);
        this.loginActivity = activity;
    }

    @Override
    protected void onLoginResult(JSONObject response) {
        Log.d("SDKQQAgentPref", "AuthorSwitch_SDK:" + SystemClock.elapsedRealtime());
        Toast.makeText(loginActivity, "QQ登录成功！", Toast.LENGTH_SHORT).show();
        //标记不是第一次开机
        PrefUtils.putBoolean("is_first", false);
        loginActivity.saveLoginToken(response);

        // The global flag is set before finish, so it is already true by the time the login screen
        // closes.
        ShanShuiApp.isLogin = true;
        loginActivity.finish();
    }
}
