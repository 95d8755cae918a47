/*
 * Timer task that counts down from 10 and posts the remaining seconds to a handler on every run.
 */
package com.ixreno.shanshuihealth.activity;

import android.os.Handler;
import android.os.Message;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
	final IndexActivity activity;
	private final Handler handler;
	int totalSeconds;

	CountdownTask(IndexActivity activity, Handler handler) {
		super();
		totalSeconds = 10;
		this.activity = activity;
		this.handler = handler;
	}

	@Override
	public void run() {
		// The count stops at 0: the first run sends 9, the tenth sends 0, and every later run
		// keeps sending 0.
		if (totalSeconds > 0)
			totalSeconds--;
		Message message = new Message();
		message.what = totalSeconds;
		handler.sendMessage(message);
	}

}
