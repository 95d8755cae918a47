/*
 * Consumes countdown messages such as those from CountdownTask. Positive values only log the
 * remaining seconds, and a value of 0 or below closes the progress dialog if it is still showing.
 */
package com.ixreno.shanshuihealth.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class ProgressDialogHandler extends Handler {

	final IndexActivity activity;

	ProgressDialogHandler(IndexActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what > 0) {
			Log.v("time", String.valueOf(msg.what));
		} else if (activity.progressDialog != null
				&& activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		super.handleMessage(msg);
	}

}
