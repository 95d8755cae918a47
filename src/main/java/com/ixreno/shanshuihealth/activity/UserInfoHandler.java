/*
 * Applies user info messages to the menu. A what of 0 carries the response JSON, and a what of 1
 * carries an avatar URL; other codes are ignored.
 */
package com.ixreno.shanshuihealth.activity;

import android.os.Handler;
import android.os.Message;

import com.ixreno.shanshuihealth.util.PrefUtils;
import com.ixreno.shanshuihealth.util.UiHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户信息加载Handler消息处理
 */
class UserInfoHandler extends Handler {
	
	final MenuActivity owner;
	
	UserInfoHandler(MenuActivity activity) {
		this.owner = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			JSONObject response = (JSONObject) msg.obj;
			// Without a nickname key nothing is set. A gender of "男" stores person_sex as true and
			// anything else as false. A missing gender throws JSONException after the nickname is
			// shown, so person_name is not saved.
			if (response.has("nickname")) {
				try {
					owner.personName.setText(response.getString("nickname"));
					PrefUtils.putBoolean("person_sex", response.getString("gender").equals("男") ? true : false);
					PrefUtils.putString("person_name", response.getString("nickname"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}else if (msg.what == 1) {
			UiHelper.loadImage(owner, msg.obj.toString(), owner.personFace);
		}
	}
}
