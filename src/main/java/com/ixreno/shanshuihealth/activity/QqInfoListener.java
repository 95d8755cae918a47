/*
 * Hands the user info response to the menu activity. The whole object goes to its handler as what
 * 0, and a FigureUrlThread is started to send the avatar URL as what 1. Cancel and error are
 * ignored.
 */
package com.ixreno.shanshuihealth.activity;

import android.os.Message;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * 用户信息请求回调监听器实现
 */
class QqInfoListener implements IUiListener {
	
	final MenuActivity owner;
	
	QqInfoListener(MenuActivity activity) {
		this.owner = activity;
	}

	@Override
	public void onCancel() {
		
	}

	@Override
	public void onComplete(Object response) {
		Message msg = new Message();
		msg.obj = response;
		msg.what = 0;
		owner.handler.sendMessage(msg);
		new FigureUrlThread(this, response).start();
	}

	@Override
	public void onError(UiError e) {
		
	}
	
	
}
