/*
 * Dialog action that starts a login with the "all" scope on the static login client, with the
 * result reported to IndexActivity.qqListener.
 */
package com.ixreno.shanshuihealth.activity;

import com.ixreno.component.dialog.DialogItemListener;

class LoginCallback implements DialogItemListener {
	final IndexActivity activity;

	LoginCallback(IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick() {
		IndexActivity.tencent.login(activity, "all", activity.qqListener);
	}
}
