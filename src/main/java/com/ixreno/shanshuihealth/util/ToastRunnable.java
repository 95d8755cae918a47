/*
 * Shows a short toast and first cancels the one held in UiHelper.toast, so only the latest message
 * stays visible.
 */
package com.ixreno.shanshuihealth.util;

import android.app.Activity;

/**
 * Must run on the UI thread; logAndShowToast posts it with runOnUiThread.
 */
class ToastRunnable implements Runnable {
	private final Activity activity;
	private final String message;

	ToastRunnable(Activity act, String message) {
		this.activity = act;
		this.message = message;
	}

	@Override
	public void run() {

		if (UiHelper.toast != null) {
			UiHelper.toast.cancel();
			UiHelper.toast = null;
		}
		UiHelper.toast =
				android.widget.Toast.makeText(activity, message, android.widget.Toast.LENGTH_SHORT);
		UiHelper.toast.show();
	}
}
