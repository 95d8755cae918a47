/*
 * Starts a login on the static client, logging out first when the current session is still valid,
 * and then sets IndexActivity.hasConnected. If any call throws, the exception is swallowed and
 * hasConnected stays unchanged.
 */
package com.ixreno.shanshuihealth.activity;

import com.ixreno.component.dialog.DialogItemListener;

class ReloginCallback implements DialogItemListener {
	final IndexActivity activity;

	ReloginCallback(IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick() {
		try {
			if (!IndexActivity.tencent.isSessionValid()) {
				IndexActivity.tencent.login(activity, "all", activity.qqListener);
			} else {
				IndexActivity.tencent.logout(activity);
				IndexActivity.tencent.login(activity, "all", activity.qqListener);
			}

			IndexActivity.hasConnected = true;
		} catch (Exception e) {
		}
	}
}
