/*
 * Dialog action behind the disconnect warning's reconnect item. It clears IndexActivity.hasSynced
 * and reopens DeviceScanActivity through the receiver's IndexActivity without the autoLink extra,
 * so the scan does not connect on its own.
 */
package com.ixreno.shanshuihealth.activity;

import android.content.Intent;

import com.ixreno.component.dialog.DialogItemListener;

class ReconnectCallback implements DialogItemListener {

	final ActivityBroadcastReceiver receiver;

	ReconnectCallback(ActivityBroadcastReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public void onItemClick() {
		IndexActivity.hasSynced = false;
		Intent intent = new Intent(receiver.activity,
				DeviceScanActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		receiver.activity.startActivityForResult(intent, 0);
	}

}
