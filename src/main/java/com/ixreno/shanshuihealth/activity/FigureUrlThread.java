/*
 * Pulls the avatar URL out of the user info response on a worker thread and posts it to the menu
 * activity's handler.
 */
package com.ixreno.shanshuihealth.activity;

import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 异步加载头像子线程
 */
class FigureUrlThread extends Thread {
	
	final QqInfoListener owner;
	private final Object response;

	FigureUrlThread(QqInfoListener listener, Object response) {
		this.owner = listener;
		this.response = response;
	}

	@Override
	public void run() {
		JSONObject object = (JSONObject) response;
		// Only responses with a figureurl key are used. The value sent is the figureurl_qq_2
		// field, as message what 1, the code UserInfoHandler treats as an image URL.
		if (object.has("figureurl")) {
			try {
				Message msg = new Message();
				msg.obj = object.getString("figureurl_qq_2");
				msg.what = 1;
				owner.owner.handler.sendMessage(msg);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}
}
