/*
 * Disconnects the shared band connection after the user confirms.
 */
package com.ixreno.shanshuihealth.activity;

import com.ixreno.component.dialog.DialogItemListener;

class DisconnectConfirmCallback implements DialogItemListener {

	final DeviceConnectClickListener clickListener;

	DisconnectConfirmCallback(DeviceConnectClickListener listener) {
		clickListener = listener;
	}

	@Override
	public void onItemClick() {
		// hasSynced is set first, so when ActivityBroadcastReceiver handles a disconnect it shows
		// the warning dialog instead of opening the scan screen.
		IndexActivity.hasSynced = true;
		IndexActivity.bleConnect.disconnect();
	}

}
