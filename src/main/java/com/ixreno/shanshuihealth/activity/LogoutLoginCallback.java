/*
 * Logs out of the current session, immediately starts a fresh login, and then sets
 * IndexActivity.hasConnected. Any exception is swallowed, and if logout or login throws,
 * hasConnected is left unchanged.
 */
package com.ixreno.shanshuihealth.activity;

import com.ixreno.component.dialog.DialogItemListener;

class LogoutLoginCallback implements DialogItemListener {
	final IndexActivity activity;

	LogoutLoginCallback(IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick() {
		try {
			IndexActivity.tencent.logout(activity);
			IndexActivity.tencent.login(activity, "all", activity.qqListener);
			IndexActivity.hasConnected = true;
		} catch (Exception e) {
		}
	}
}
