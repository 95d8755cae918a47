/*
 * On exit confirmation, calls goToHome() while the band is connected instead of ending. Otherwise
 * System.exit(0) ends the whole process.
 */
package com.ixreno.shanshuihealth.activity;

import com.ixreno.component.dialog.DialogItemListener;

class ExitConfirmCallback implements DialogItemListener {

	final IndexActivity activity;

	ExitConfirmCallback(IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick() {
		if (IndexActivity.bleConnect.isConnected()) {
			activity.goToHome();
		} else {
			System.exit(0);
		}
	}

}
